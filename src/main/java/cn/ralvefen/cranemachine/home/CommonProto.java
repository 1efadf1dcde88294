/*
 * Builds and sends the app's shared HTTP requests. Each method fills an HttpParams with an
 * "api_name" that selects the server operation, the current user's token from UserHelper and its
 * own arguments. It then hands them to the inherited post, together with the bean class expected
 * for the reply and the caller's callback. Several methods share one endpoint and differ only in
 * api_name. Nothing is returned; results arrive through the callback. A single instance exists,
 * reached through get().
 */
package cn.ralvefen.cranemachine.home;

import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.http.WrapHttpProtocol;
import cn.ralvefen.cranemachine.home.bean.AudienceDetailBean;
import cn.ralvefen.cranemachine.home.bean.AudienceListBean;
import cn.ralvefen.cranemachine.home.bean.AudienceWawaBean;
import cn.ralvefen.cranemachine.home.bean.CansendBean;
import cn.ralvefen.cranemachine.home.bean.GetKeywordBean;
import cn.ralvefen.cranemachine.home.bean.GetQuickBean;
import cn.ralvefen.cranemachine.home.bean.HomeHotBean;
import cn.ralvefen.cranemachine.home.bean.IndexListBean;
import cn.ralvefen.cranemachine.home.bean.NewNoticeBean;
import cn.ralvefen.cranemachine.home.bean.ServiceSwitchBean;
import cn.ralvefen.cranemachine.mine.bean.PersonServiceBean;
import cn.ralvefen.cranemachine.utils.helper.UserHelper;

import com.lzy.okgo.model.HttpParams;

/**
 * 各种全局的一些接口
 */
public class CommonProto extends WrapHttpProtocol {
    /**
     * Private, so the holder's instance is the only one.
     */
    private CommonProto() {
    }

    public static CommonProto get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * Initialization-on-demand holder. The JVM loads this class on the first get() call, and class
     * initialization creates sProtocol exactly once and thread-safely, without explicit locking.
     */
    private static class InstanceHolder {
        private static final CommonProto sProtocol = new CommonProto();
    }

    //首页列表一
    public void indexList(int page, int size, HttpProtocol.Callback<IndexListBean> callback) {
        HttpParams params = new HttpParams();
        // This endpoint serves several operations, so api_name alone tells the server which one is
        // meant.
        params.put("api_name", "room");
        // The token is read on every call, so a login change applies to the next request.
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        // page and size go through unchanged; no range check is made here.
        post("https://crane.example/api/mywawa/api", params, IndexListBean.class, callback);
    }

    //首页列表二
    public void homeHot(HttpProtocol.Callback<HomeHotBean> callback) {
        // Unlike every other method this sends no params, so no token and no api_name; the
        // operation is chosen in the query string instead.
        post("https://crane.example/api/public/?service=Home.getHot", null, HomeHotBean.class, callback);
    }

    //获取最新公告
    public void get_new_notice(HttpProtocol.Callback<NewNoticeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_new_notice");
        params.put("token", UserHelper.get().getToken());

        post("https://crane.example/api/notice/api", params, NewNoticeBean.class, callback);
    }

    //房间观众
    public void game_audience(String roomId, HttpProtocol.Callback<AudienceListBean> callback) {
        // This overload sends no page or size, while the overload below adds both to the same
        // request.
        HttpParams params = new HttpParams();
        params.put("api_name", "game_audience");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", roomId);
        post("https://crane.example/api/mywawa/api", params, AudienceListBean.class, callback);
    }

    //玩家列表
    public void game_audience(int page, int size, String roomId, HttpProtocol.Callback<AudienceListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "game_audience");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", roomId);
        params.put("page", page);
        params.put("size", size);
        post("https://crane.example/api/mywawa/api", params, AudienceListBean.class, callback);
    }

    //玩家详情
    public void audience_detail(String user_id, HttpProtocol.Callback<AudienceDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "audience_detail");
        params.put("token", UserHelper.get().getToken());
        params.put("user_id", user_id);

        // Only the user_id identifies whose details come back; the token identifies the caller.
        post("https://crane.example/api/mywawa/api", params, AudienceDetailBean.class, callback);
    }

    //玩家的娃娃列表
    public void audience_wawa(String user_id, int page, HttpProtocol.Callback<AudienceWawaBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "audience_wawa");
        params.put("token", UserHelper.get().getToken());
        // Only page is sent here, with no size, unlike game_audience.
        params.put("page", page);
        params.put("user_id", user_id);
        post("https://crane.example/api/mywawa/api", params, AudienceWawaBean.class, callback);
    }

    //发送申请服务
    public void sendPersonService(String room_id, String service_text_id, HttpProtocol.Callback<BaseBean> callback) {
        // Both ids are sent as strings exactly as given.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_service");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", room_id);
        params.put("service_text_id", service_text_id);
        post("https://crane.example/api/room/api", params, BaseBean.class, callback);
    }

    //获取服务列表
    public void getPersonServiceList(HttpProtocol.Callback<PersonServiceBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_service_text");
        params.put("token", UserHelper.get().getToken());
        post("https://crane.example/api/room/api", params, PersonServiceBean.class, callback);
    }

    //可赠送列表
    public void canSendList(HttpProtocol.Callback<CansendBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "my_donation_wawa");
        params.put("token", UserHelper.get().getToken());
        post("https://crane.example/api/mywawa/api", params, CansendBean.class, callback);
    }

    //赠送玩偶
    public void sendChild(String w_list, String to_user_id, String msg, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "donation_wawa");
        params.put("token", UserHelper.get().getToken());
        // w_list is sent as one string as given, so any encoding of several items is up to the
        // caller.
        params.put("w_list", w_list);
        params.put("to_user_id", to_user_id);
        params.put("msg", msg);
        post("https://crane.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    //快捷短语
    public void get_quick(HttpProtocol.Callback<GetQuickBean> callback) {
        // Shares its endpoint with get_keyword; the two differ only in api_name.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_quick");
        params.put("token", UserHelper.get().getToken());
        post("https://crane.example/api/set/api", params, GetQuickBean.class, callback);

    }

    //获取总开关状态
    public void get_service_switch(HttpProtocol.Callback<ServiceSwitchBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_service_switch");
        params.put("token", UserHelper.get().getToken());
        // Shares its endpoint with sendPersonService and getPersonServiceList, told apart by
        // api_name.
        post("https://crane.example/api/room/api", params, ServiceSwitchBean.class, callback);
    }

    //获取触发关键字词列表
    public void get_keyword(HttpProtocol.Callback<GetKeywordBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_keyword");
        params.put("token", UserHelper.get().getToken());
        post("https://crane.example/api/set/api", params, GetKeywordBean.class, callback);
    }

    //检查房间是否满人
    public void checkRoomPeopleMax(String roomId, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        // Named before_into_room and answered with only a BaseBean, so the caller receives the
        // generic reply and no room data.
        params.put("api_name", "before_into_room");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://crane.example/api/mywawa/api", params, BaseBean.class, callback);
    }
}
