/*
 * Holds the reply to starting a game; CmdSender.configFactors copies the machine id, timing
 * values, machine type, TCP host and port from its data before any connection is made.
 */
package cn.ralvefen.CrazyCraneMachine.game.bean;

public class StartGameBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String room_id;
        public String user_id;
        public String video;
        public String fac_id;
        public String mactype;
        public String img;
        public String success;
        public String usetime;
        public String ctime;
        public String gametime;
        public String move_time;
        public String top_time;
        public String name;
        public String tcpIP;
        public int tcpPort;
    }
}
