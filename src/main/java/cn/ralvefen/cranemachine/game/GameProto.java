/*
 * Builds the game-room API requests and sends them all to one shared endpoint, choosing the
 * operation with the api_name field. Each request carries the current user's token, read from
 * UserHelper when the request is built. Each operation is offered as a callback-based post, as an
 * Observable from rxPost, or both, and each call passes the bean class to read the response into.
 * One instance is reached through get().
 */
package cn.ralvefen.cranemachine.game;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.http.WrapHttpProtocol;
import cn.ralvefen.cranemachine.game.bean.RoomHistoryBean;
import cn.ralvefen.cranemachine.game.bean.RoomInfoBean;
import cn.ralvefen.cranemachine.game.bean.StartGameBean;
import cn.ralvefen.cranemachine.game.model.Cmd;
import cn.ralvefen.cranemachine.utils.helper.UserHelper;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.io.File;

public class GameProto extends WrapHttpProtocol {

    /**
     * Private so that get() is the only way to obtain the protocol object.
     */
    private GameProto() {
        super();
    }

    /**
     * Holder idiom: InstanceHolder is initialized on the first call, and JVM class initialization
     * creates sProtocol exactly once, even if several threads call get() at the same time.
     */
    public static GameProto get() {
        return InstanceHolder.sProtocol;
    }

    private static class InstanceHolder {
        private static final GameProto sProtocol = new GameProto();
    }

    /**
     * 获取房间信息
     */
    public void room_info(String room_id, HttpProtocol.Callback<RoomInfoBean> callback) {
        // Sends api_name, room_id and token, and the callback receives the reply read as
        // RoomInfoBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://game-server.example/api/room/api", params, RoomInfoBean.class, callback);
    }

    /**
     * 获取房间信息（rx）
     */
    public Observable<RoomInfoBean> rx_room_info(String room_id) {
        // Same fields as room_info, but the result comes back as an Observable instead of through
        // a callback.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://game-server.example/api/room/api", params, RoomInfoBean.class);
    }

    /**
     * 获取往期记录
     */
    public void room_history(String room_id, HttpProtocol.Callback<RoomHistoryBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://game-server.example/api/room/api", params, RoomHistoryBean.class, callback);
    }

    /**
     * Observable version of room_history with the same fields; the reply is read as
     * RoomHistoryBean.
     */
    public Observable<RoomHistoryBean> rxRoomHistory(String room_id) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://game-server.example/api/room/api", params, RoomHistoryBean.class);
    }

    /**
     * 约玩机台
     */
    public void roomwait_edit(String room_id, HttpProtocol.Callback<BaseBean> callback) {
        // Carries only the room id and token, and the reply is read as the generic BaseBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "roomwait_edit");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://game-server.example/api/room/api", params, BaseBean.class, callback);
    }

    /**
     * 游戏开始
     */
    public void room_game_start(String room_id, HttpProtocol.Callback<StartGameBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://game-server.example/api/room/api", params, StartGameBean.class, callback);
    }

    /**
     * Observable version of room_game_start with identical fields; the reply is read as
     * StartGameBean.
     */
    public Observable<StartGameBean> rx_room_game_start(String room_id) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://game-server.example/api/room/api", params, StartGameBean.class);
    }

    /**
     * 房间游戏操作
     */
    public void room_game_cmd(String room_id, Cmd cmd, HttpProtocol.Callback<BaseBean> callback) {
        // cmd.getCmd() is called while the params are built, so a null cmd throws a
        // NullPointerException before any request is posted.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());
        params.put("cmd", cmd.getCmd());

        post("https://game-server.example/api/room/api", params, BaseBean.class, callback);
    }

    /**
     * rx发送房间游戏操作
     */
    public Observable<BaseBean> rx_room_game_cmd(String room_id, Cmd cmd) {
        // Same request as room_game_cmd, with the same null-cmd rule, but the result comes back as
        // an Observable.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());
        params.put("cmd", cmd.getCmd());

        return rxPost("https://game-server.example/api/room/api", params, BaseBean.class);
    }

    /**
     * 上传文件
     */
    public Observable<BaseBean> room_video_upload(String room_id, String game_id, File file) {
        // Logs at error level; the File is added to the message through its toString, which gives
        // its path.
        LogPlus.e("上传文件,room_id=" + room_id + ",game_id=" + game_id + ",file=" + file);
        HttpParams params = new HttpParams();
        params.put("api_name", "room_video_upload");
        params.put("room_id", room_id);
        params.put("game_id", game_id);

        params.put("token", UserHelper.get().getToken());
        // The file is attached under the video key with the other fields; this upload is offered
        // only in the Observable form.
        params.put("video", file);
        return rxPost("https://game-server.example/api/room/api", params, BaseBean.class);
    }

    /**
     * 退出房间
     */
    public void exit_room(String room_id) {
        // Takes no callback, so the caller learns nothing about whether the exit request
        // succeeded.
        HttpParams params = new HttpParams();
        params.put("api_name", "exit_room");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://game-server.example/api/room/api", params, BaseBean.class, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

            }

            @Override
            public void onFailed(int httpCode, ErrorMsgException e) {

            }
        });
    }

    /**
     * 游戏取消
     */
    public void room_game_cancel(String room_id, HttpProtocol.Callback<BaseBean> callback) {
        // Same room_id and token fields as the other room calls, with the reply read as BaseBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cancel");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://game-server.example/api/room/api", params, BaseBean.class, callback);
    }
}
