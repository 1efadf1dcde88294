package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

/**
 * Called once the server has taken the dolls in exchange for coins.
 */
public interface ExchangeCoinSucessListener {

    void exchangeCoinSucess();
}
