/*
 * Base for sending commands to a machine. configFactors copies the machine id, sysnum, timings,
 * type and server address from a start-game reply. getCmdJson then combines those values with a
 * command code into a signed JSON string. Subclasses supply the transport, so configFactors has to
 * run before connect or sendCmd.
 */
package cn.ralvefen.CrazyCraneMachine.game.cmdsender;

import android.support.annotation.Nullable;

import cn.ralvefen.CrazyCraneMachine.game.bean.StartGameBean;
import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.utils.Md5Util;

import com.google.gson.JsonObject;

public abstract class CmdSender {
    protected String macno;
    protected String sysnum;
    protected String move_time;
    protected String top_time;
    protected String mactype;
    protected String mHost;
    protected int mPort;

    public void configFactors(StartGameBean.DataBean data) {
        // 游戏机地址
        macno = data.fac_id;
        // sysnum comes from the reply's ctime.
        sysnum = data.ctime;
        move_time = data.move_time;
        top_time = data.top_time;
        // 机器标识
        mactype = data.mactype;

        mHost = data.tcpIP;
        mPort = data.tcpPort;
    }

    protected String getCmdJson(Cmd cmd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("macno", macno);
        jsonObject.addProperty("sysnum", sysnum);
        jsonObject.addProperty("type", cmd.getCmd());
        jsonObject.addProperty("move_time", move_time);
        jsonObject.addProperty("top_time", top_time);
        jsonObject.addProperty("mactype", mactype);
        // The sign is the MD5 of the concatenation of macno, a fixed string and the command code.
        // If macno is null, Java concatenation puts the text "null" in its place.
        jsonObject.addProperty("sign", Md5Util.md5(macno + "YOUR_SIGN_SALT" + cmd.getCmd()));

        return jsonObject.toString();
    }

    public abstract void connect();

    public abstract void checkConnect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    /**
     * The listener is optional and is called only after the command has been written.
     */
    public abstract void sendCmd(Cmd cmd, @Nullable CmdListener listener);

    public interface CmdListener {
        void onSendSuccess(Cmd cmd);
    }
}
