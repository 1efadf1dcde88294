package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

/**
 * A tap on a customer-service problem row; id names the problem.
 */
public interface ServiceSendLinstener {

    void sendService(String id);
}
