/*
 * Singleton client for the app's home and room HTTP APIs. Each method builds form params: an
 * api_name selecting the server action, the current user's token, and any ids or paging values. It
 * then posts them through the inherited post helper, together with the bean class the response
 * maps to and the caller's callback. Several actions share one URL and differ only by api_name.
 * Methods keep no state, so they can be called in any order. The token is read afresh from the
 * user helper on every call, so a changed login is picked up automatically.
 */
package cn.ralvefen.CrazyCraneMachine.home;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.http.WrapHttpProtocol;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceDetailBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceListBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceWawaBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.CansendBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.GetKeywordBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.GetQuickBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.HomeHotBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.IndexListBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.NewNoticeBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.ServiceSwitchBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.PersonServiceBean;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lzy.okgo.model.HttpParams;

public class CommonProto extends WrapHttpProtocol {
    /**
     * Private so that the holder's instance is the only one.
     */
    private CommonProto() {
    }

    /**
     * Holder idiom: the instance is created on the first get() call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final CommonProto sProtocol = new CommonProto();
    }

    public static CommonProto get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * 房间列表
     *
     */
    public void indexList(int page,int pagesize, HttpProtocol.Callback<IndexListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "roomList");
        params.put("token", UserHelper.get().getToken());
        // Paging values are sent unchecked; no default or lower bound is applied here.
        params.put("page", page);
        params.put("size", pagesize);

        post("https://cranegame.example/api/mywawa/api", params, IndexListBean.class, callback);
    }

    /**
     * 首页热门推荐
     */
    public void homeHot(HttpProtocol.Callback<HomeHotBean> callback) {
        // Unlike every other call here, this sends no params and no token; the action is chosen by
        // the query on the URL instead of api_name.
        post("https://cranegame.example/api/public/?service=Home.getHot", null, HomeHotBean.class, callback);
    }

    /**
     * 获取最新公告
     */
    public void get_new_notice(HttpProtocol.Callback<NewNoticeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_new_notice");
        params.put("token", UserHelper.get().getToken());

        post("https://cranegame.example/api/notice/api", params, NewNoticeBean.class, callback);
    }
    /**
     *观众列表
     *
     */
    public void game_audience(String roomId, HttpProtocol.Callback<AudienceListBean> callback) {
        // Sends no page or size, unlike the overload below that uses the same action.
        HttpParams params = new HttpParams();
        params.put("api_name", "game_audience");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", roomId);

        post("https://cranegame.example/api/mywawa/api", params, AudienceListBean.class, callback);
    }
    /**
     *观众列表
     *
     */
    public void game_audience(int page,int size ,String roomId, HttpProtocol.Callback<AudienceListBean> callback) {
        // Same action and URL as the overload above, adding page and size for paged loading.
        HttpParams params = new HttpParams();
        params.put("api_name", "game_audience");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", roomId);
        params.put("page", page);
        params.put("size", size);

        post("https://cranegame.example/api/mywawa/api", params, AudienceListBean.class, callback);
    }
    /**
     *观众详情
     */
    public void audience_detail(String userid, HttpProtocol.Callback<AudienceDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "audience_detail");
        params.put("token", UserHelper.get().getToken());
        // Identifies the audience member by user id only; no room id is sent.
        params.put("user_id", userid);

        post("https://cranegame.example/api/mywawa/api", params, AudienceDetailBean.class, callback);
    }
    /**
     *观众的娃娃
     *
     */
    public void audience_wawa( String user_id,int page,HttpProtocol.Callback<AudienceWawaBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "audience_wawa");
        params.put("token", UserHelper.get().getToken());
        // Sends a page but no size, unlike the paged audience list.
        params.put("page", page);
        params.put("user_id", user_id);

        post("https://cranegame.example/api/mywawa/api", params, AudienceWawaBean.class, callback);
    }
    /**
     *发送留言
     *
     */
    public void sendPersonService(String roomId,String serviceTextId,HttpProtocol.Callback<BaseBean> callback ) {

        // The reply is parsed only as the shared base bean, so callers get status fields but no
        // payload of their own type.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_service");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", roomId);
        params.put("service_text_id", serviceTextId);
        post("https://cranegame.example/api/room/api", params, BaseBean.class, callback);
    }
    /**
     *常用服务
     *
     */
    public void getPersonServiceList( HttpProtocol.Callback<PersonServiceBean> callback ) {

        // Takes no arguments beyond the token; the server decides which entries to return.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_service_text");
        params.put("token", UserHelper.get().getToken());
        post("https://cranegame.example/api/room/api", params, PersonServiceBean.class, callback);
    }
    /**
     *可赠送列表
     *
     */
    public void canSendList( HttpProtocol.Callback<CansendBean> callback ) {

        HttpParams params = new HttpParams();
        params.put("api_name", "my_donation_wawa");
        params.put("token", UserHelper.get().getToken());
        post("https://cranegame.example/api/mywawa/api", params, CansendBean.class, callback);
    }
    /**
     *娃娃赠送
     *
     */
    public void sendChild( String  w_list,
                           String to_user_id,
                          String  msg,
                            HttpProtocol.Callback<BaseBean> callback ) {

        // w_list and msg are forwarded as given strings, so any formatting of the item list is the
        // caller's job.
        HttpParams params = new HttpParams();
        params.put("api_name", "donation_wawa");
        params.put("token", UserHelper.get().getToken());
        params.put("w_list", w_list);
        params.put("to_user_id", to_user_id);
        params.put("msg", msg);
        post("https://cranegame.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    public void get_quick( HttpProtocol.Callback<GetQuickBean> callback ) {

        // Uses the settings URL, the same one as get_keyword below.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_quick");
        params.put("token", UserHelper.get().getToken());
        post("https://cranegame.example/api/set/api", params, GetQuickBean.class, callback);
    }
    /**
     *获取服务开关
     *
     */
    public void get_service_switch( HttpProtocol.Callback<ServiceSwitchBean> callback ) {

        // Shares the room URL with the two person-service calls above.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_service_switch");
        params.put("token", UserHelper.get().getToken());
        post("https://cranegame.example/api/room/api", params, ServiceSwitchBean.class, callback);
    }

    /**
     *获取聊天过滤
     *
     */
    public void get_keyword( HttpProtocol.Callback<GetKeywordBean> callback ) {

        // Settings endpoint with api_name get_keyword; the response maps to GetKeywordBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_keyword");
        params.put("token", UserHelper.get().getToken());
        post("https://cranegame.example/api/set/api", params, GetKeywordBean.class, callback);
    }

    /**
     *房间人数
     *
     */
    public void checkRoomPeopleMax( String roomId, HttpProtocol.Callback<BaseBean> callback ) {

        HttpParams params = new HttpParams();
        // Action before_into_room on the shared mywawa URL; only base bean fields come back to the
        // callback.
        params.put("api_name", "before_into_room");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://cranegame.example/api/mywawa/api", params, BaseBean.class, callback);
    }

}
