/*
 * Singleton client for the room API. Each call builds form parameters with an api_name, the room
 * id and the current user's token, then posts them to one endpoint together with the bean class
 * expected for the reply. Several calls come in two forms: one hands the result to a Callback, the
 * other returns an RxJava Observable from rxPost. Error text and token-error handling come from
 * WrapHttpProtocol. The token is read from UserHelper each time a request is built, never cached
 * here.
 */
package cn.ralvefen.CrazyCraneMachine.game;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.http.WrapHttpProtocol;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomHistoryBean;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.bean.StartGameBean;
import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.io.File;

public class GameProto extends WrapHttpProtocol {

    private GameProto() {
    }

    /**
     * Holder idiom: InstanceHolder is initialized, and the single GameProto built, only on the
     * first get(). JVM class initialization makes this thread-safe without locking.
     */
    private static class InstanceHolder {
        private static final GameProto sProtocol = new GameProto();
    }

    public static GameProto get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * 获取房间信息
     */
    public void room_info(String roomId, Callback<RoomInfoBean> cb) {
        // Same four fields as rx_room_info. Keep the two in step when the request changes.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, RoomInfoBean.class, cb);
    }

    /**
     * Observable form of room_info with the same parameters.
     */
    public Observable<RoomInfoBean> rx_room_info(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://api.example/api/room/api", params, RoomInfoBean.class);
    }

    /**
     * 获取房间历史消息
     */
    public void room_history(String roomId, Callback<RoomHistoryBean> cb) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, RoomHistoryBean.class, cb);
    }

    /**
     * Observable form of room_history. Unlike the other rx methods, its name is camelCase.
     */
    public Observable<RoomHistoryBean> rxRoomHistory(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://api.example/api/room/api", params, RoomHistoryBean.class);
    }

    /**
     * 编辑房间等待
     */
    public void roomwait_edit(String roomId, Callback<BaseBean> cb) {
        // Only a callback form exists, and the reply is read as a plain BaseBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "roomwait_edit");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, BaseBean.class, cb);
    }

    /**
     * 开始游戏
     */
    public void room_game_start(String roomId, Callback<StartGameBean> cb) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, StartGameBean.class, cb);
    }

    /**
     * Observable form of room_game_start with the same parameters.
     */
    public Observable<StartGameBean> rx_room_game_start(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://api.example/api/room/api", params, StartGameBean.class);
    }

    /**
     * 游戏（机器）控制指令
     */
    public void room_game_cmd(String roomId, Cmd cmd, Callback<BaseBean> cb) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        // The cmd field comes from cmd.getCmd(). A null cmd throws here, before any request is
        // made.
        params.put("cmd", cmd.getCmd());

        post("https://api.example/api/room/api", params, BaseBean.class, cb);
    }

    public Observable<BaseBean> rx_room_game_cmd(String roomId, Cmd cmd) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        params.put("cmd", cmd.getCmd());

        return rxPost("https://api.example/api/room/api", params, BaseBean.class);
    }

    /**
     * 上传游戏录像
     */
    public Observable<BaseBean> room_video_upload(String roomId, String gameId, File file) {
        LogPlus.e("上传文件,room_id=" + roomId + ",game_id=" + gameId + ",file=" + file);

        HttpParams params = new HttpParams();
        params.put("api_name", "room_video_upload");
        params.put("room_id", roomId);
        params.put("game_id", gameId);
        params.put("token", UserHelper.get().getToken());

        // Putting a File into okgo HttpParams adds it as a file parameter, not a text field, so
        // the video travels with the text fields.
        params.put("video", file);

        return rxPost("https://api.example/api/room/api", params, BaseBean.class);
    }

    /**
     * The result goes to an empty Callback, so success and failure are both dropped and the caller
     * gets no signal back.
     */
    public void exit_room(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "exit_room");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, BaseBean.class, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }

    /**
     * 取消游戏
     */
    public void room_game_cancel(String roomId, Callback<BaseBean> cb) {
        // Callback-only cancel request, with the same parameters as the other room calls.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cancel");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, BaseBean.class, cb);
    }
}
