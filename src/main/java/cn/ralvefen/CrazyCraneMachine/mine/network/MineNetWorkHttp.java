/*
 * Builds and sends the form requests behind the account screens: charge history, item lists and
 * details, addresses, notices, feedback, game records and appeals, rankings, settings, exchanges,
 * recharges, sign-in and version checks. Every public method follows one pattern. It creates a
 * fresh HttpParams and fills in an api_name selector. In all but getTwoNumberMsg and getVersion,
 * it also adds the session token, read from UserHelper at call time. It then hands the endpoint,
 * the params, the response bean class and the caller's callback to the inherited post. The class
 * declares no fields, so calls need no particular order, and results reach the caller only through
 * the callback.
 */
package cn.ralvefen.CrazyCraneMachine.mine.network;

import android.text.TextUtils;
import android.util.Log;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.http.WrapHttpProtocol;
import cn.ralvefen.CrazyCraneMachine.home.bean.PaypalBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.WxPaybean;
import cn.ralvefen.CrazyCraneMachine.home.bean.ZfbPaybean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddAddBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AllWayBillBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AppealListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.BodyNumListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeMoneyBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeRecordBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.CompanyInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ConvertListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ConvertNumBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DeleteAddBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GameRecordDetailBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GameRecordListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetConvertListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetFaqBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetGiftListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetHeadingBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftConvertBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.KnowBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.LevelAndExpBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MailGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MessageCenterBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MessageCentreDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyBillBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildDetailBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildItemBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildTopBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyCodeBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.PayBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SameGfitListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ScoreBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SendChildBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SignBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.TipsBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.UserAgreementBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.UserCodeBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.VersionBean;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol.Callback;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * Extends WrapHttpProtocol to reuse its post helper. Because it holds no per-call state, one
 * shared instance from get() can serve every screen at once.
 */
public class MineNetWorkHttp extends WrapHttpProtocol {

    /**
     * Returns the instance held by InstanceHolder. The holder class is initialized on the first
     * call, and the JVM's class-initialization lock makes concurrent first calls see the same
     * object.
     */
    public static MineNetWorkHttp get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * Lazy holder idiom: sProtocol is built when this nested class is first loaded. That happens
     * on the first get(), not when MineNetWorkHttp itself is loaded.
     */
    private static class InstanceHolder {
        private static final MineNetWorkHttp sProtocol = new MineNetWorkHttp();
    }

    public void getChargerMoneyList(Callback<ChargeMoneyBean> callback) {
        // Only api_name and token are sent. The trailing true on each put asks HttpParams to
        // replace, not append to, a value already stored under that key; it matters only if a key
        // is put twice.
        HttpParams params = new HttpParams();
        params.put("api_name", "gold", true);
        params.put("token", UserHelper.get().getToken(), true);
        // Many methods below post to this same Record address and differ only in api_name and
        // their extra fields. A copied method that keeps this api_name repeats this exact call.
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, ChargeMoneyBean.class, callback);
    }

    public void getChargerRecordList(int page, int size, Callback<ChargeRecordBean> callback) {
        // page and size are passed straight through with no range check. For example, page 0 and
        // size 20 go out as page=0 and size=20, and negative numbers are sent unchanged too.
        HttpParams params = new HttpParams();
        params.put("api_name", "recordList", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, ChargeRecordBean.class, callback);
    }

    /**
     * 获取充值详情
     *
     * @param o_id
     * @param callback
     */
    public void getChargerRecordDetail(String o_id, Callback<ChargeDetailsBean> callback) {
        // Same Record address as the list call: recordDetails selects the single-record action,
        // and o_id names which record.
        HttpParams params = new HttpParams();
        params.put("api_name", "recordDetails", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("o_id", o_id, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, ChargeDetailsBean.class, callback);
    }


    /**
     * 我的负债接口
     */
    public void getChildBills(int page, int size, Callback<MyBillBean> callback) {
        // Paged the same way as getChargerRecordList, with the same page and size keys, but with
        // api_name bodyBill and a MyBillBean response.
        HttpParams params = new HttpParams();
        params.put("api_name", "bodyBill", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, MyBillBean.class, callback);
    }


    /**
     * 获取我的界面头部信息
     */
    public void getChildTop(Callback<MyChildTopBean> callback) {
        // Posts to the mywawa address, which getChildTopTips, getChildList, getChildDetail and the
        // game-record and appeal calls also use. Here get_info is only an api_name value; it is
        // unrelated to getInfo further down, which posts to the base-info service instead.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_info", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/api/mywawa/api", params, MyChildTopBean.class, callback);
    }


    /**
     * 获取我的界面头部提示文字
     *
     * @param callback
     */
    public void getChildTopTips(Callback<TipsBean> callback) {
        // Token-only request; nothing besides the selector and the session token is sent.
        HttpParams params = new HttpParams();
        params.put("api_name", "wawalist_text", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/api/mywawa/api", params, TipsBean.class, callback);
    }

    /**
     * 获取我的公仔列表
     *
     * @param status   状态
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getChildList(String status, int page, int pageSize, Callback<MyChildItemBean> callback) {
        // status is forwarded as an opaque string and is not checked here. The pageSize argument
        // goes out under the key size, so page 2 with pageSize 10 is sent as page=2 and size=10.
        HttpParams params = new HttpParams();
        params.put("api_name", "my", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("status", status, true);
        params.put("page", page, true);
        params.put("size", pageSize, true);
        post("https://crane.example/api/mywawa/api", params, MyChildItemBean.class, callback);
    }

    /**
     * 获取公仔详情
     *
     * @param wawa_id
     * @param callback
     */
    public void getChildDetail(String wawa_id, Callback<MyChildDetailBean> callback) {
        // wawa_id is forwarded under the same key name and is not validated.
        HttpParams params = new HttpParams();
        params.put("api_name", "wawa_detail", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("wawa_id", wawa_id, true);
        post("https://crane.example/api/mywawa/api", params, MyChildDetailBean.class, callback);
    }


    /**
     * 获取兑换码
     *
     * @param callback
     */
    public void getTwoNumber(Callback<UserCodeBean> callback) {
        // The response goes into UserCodeBean, the same type getTwoNumberMsg uses, so one bean
        // class carries both responses.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_code", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/api/usercode/api", params, UserCodeBean.class, callback);
    }

    /**
     * 二维码提示信息
     */
    public void getTwoNumberMsg(Callback<UserCodeBean> callback) {
        // Unlike its neighbour, this sends no token, so nothing in this request depends on a
        // session; only api_name selects the action.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_code_config", true);
        post("https://crane.example/api/usercode/api", params, UserCodeBean.class, callback);
    }


    /**
     * 修改资料字段
     *
     * @param fields
     * @param callback
     */
    public void updateFields(String fields, Callback<BaseBean> callback) {
        // fields is sent exactly as supplied, and no uid is added. updateSex and updateNickname
        // instead build fields as a JSON object and add uid, so callers of this method must supply
        // the fields format themselves.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("fields", fields, true);
        post("https://crane.example/api/public/?service=user.updateFields", params, BaseBean.class, callback);
    }

    public void updateSex(int sex, Callback<BaseBean> callback) {
        // The int is wrapped as a one-property JSON object. Because addProperty receives an int,
        // sex 1 is sent as fields={"sex":1} with the number unquoted.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        // uid and token are both read from UserHelper when the method runs, so a later login
        // change affects the next call, not earlier ones.
        params.put("uid", UserHelper.get().getId(), true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sex", sex);
        params.put("fields", jsonObject.toString(), true);
        Log.e("print", jsonObject + "");
        post("https://crane.example/api/public/?service=user.updateFields", params, BaseBean.class, callback);
    }

    /**
     * 修性名字
     */
    public void updateNickname(String nickname, Callback<BaseBean> callback) {
        // The key user_nicename must stay exactly as written. JsonObject escapes quotes and
        // backslashes, so a nickname containing a quote still forms one valid JSON string inside
        // fields.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("uid", UserHelper.get().getId(), true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_nicename", nickname);
        params.put("fields", jsonObject.toString(), true);
        post("https://crane.example/api/public/?service=user.updateFields", params, BaseBean.class, callback);
    }

    /**
     * 上传头像
     *
     * @param file
     * @param callback
     */
    public void updateAvatar(File file, Callback<GetHeadingBean> callback) {
        // The file uses the File overload of put, without the replace flag, so it travels as a
        // file part rather than a text field. The response type is GetHeadingBean rather than
        // BaseBean.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("uid", UserHelper.get().getId(), true);
        params.put("file", file);
        post("https://crane.example/api/public/?service=user.updateAvatar", params, GetHeadingBean.class, callback);
    }

    /**
     * 获取消息列表
     *
     * @param page
     * @param pageSize
     */
    public void getMyMessageList(int page, int pageSize, Callback<MessageCenterBean> callback) {
        // Unlike most paged calls here, the page size goes under the key pagesize instead of size;
        // getAllWayBillList is the only other method that does this.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "get_notice_list", true);
        params.put("page", page, true);
        params.put("pagesize", pageSize, true);
        post("https://crane.example/api/notice/api", params, MessageCenterBean.class, callback);

    }

    /**
     * 获取消息详情
     */
    public void getMyMessageDetail(String id, Callback<MessageCentreDetailsBean> callback) {
        // id is sent as a string under the key id, together with the get_notice_info selector.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "get_notice_info", true);
        params.put("id", id, true);
        post("https://crane.example/api/notice/api", params, MessageCentreDetailsBean.class, callback);
    }

    /**
     * 意见反馈接口
     */

    public void commentIdea(String content, String contact, String version, int appversion, String model, Callback<BaseBean> callback) {
        // All five feedback values are forwarded untouched. version is a string and appversion an
        // int, so for example version 2.1.0 and appversion 21 go out as two separate fields.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "feedback", true);
        params.put("content", content, true);
        params.put("contact", contact, true);
        params.put("version", version, true);
        params.put("appversion", appversion, true);
        params.put("model", model, true);
        post("https://crane.example/api/feedback/api", params, BaseBean.class, callback);
    }

    /**
     * 游戏记录接口
     */
    public void getgamerecordlist(int page, int pagesize, Callback<GameRecordListBean> callback) {
        // The pagesize parameter is sent under the key size here, unlike getMyMessageList, which
        // keeps the key pagesize.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "game_history", true);
        params.put("page", page, true);
        params.put("size", pagesize, true);
        post("https://crane.example/api/mywawa/api", params, GameRecordListBean.class, callback);
    }

    /**
     * 获取游戏记录详情
     */
    public void getgamerecorddetail(String hid, Callback<GameRecordDetailBean> callback) {
        // hid picks the record; gamerecordapply sends a field under the same hid key.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "game_detail", true);
        params.put("hid", hid, true);
        post("https://crane.example/api/mywawa/api", params, GameRecordDetailBean.class, callback);
    }

    /**
     * 获取申诉理由列表
     */
    public void getAppealList(Callback<AppealListBean> callback) {
        // Token-only request to the same mywawa address that gamerecordapply posts its appeal to.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "appeal_list", true);
        post("https://crane.example/api/mywawa/api", params, AppealListBean.class, callback);
    }


    /**
     * 申诉接口
     */

    public void gamerecordapply(String hid, String appeal_type, Callback<BaseBean> callback) {
        // There is no dedicated response type, only BaseBean. hid and appeal_type are both strings
        // forwarded without validation.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "add_appeal", true);
        params.put("hid", hid, true);
        params.put("appeal_type", appeal_type, true);
        post("https://crane.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    /**
     * 获取个人资料
     *
     * @param callback
     */
    public void getInfo(String uid, Callback<GetInfoBean> callback) {
        // uid comes from the caller, not from UserHelper, so a uid other than the current user's
        // can be requested while still sending the current session token.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("uid", uid, true);
        post("https://crane.example/api/public/?service=User.getBaseInfo", params, GetInfoBean.class, callback);
    }

    /**
     * 获取全部订单列表
     *
     * @param page
     * @param pagesize
     * @param callback
     */
    public void getAllWayBillList(int page, int pagesize, Callback<AllWayBillBean> callback) {
        // Uses the pagesize key, like getMyMessageList, and shares the waybill address with
        // sureGet.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "waybill_list", true);
        params.put("page", page, true);
        params.put("pagesize", pagesize, true);
        post("https://crane.example/api/waybill/api", params, AllWayBillBean.class, callback);
    }


    /**
     * 获取兑换公仔列表
     *
     * @param callback
     */
    public void getWawaList(String type, Callback<DialogExchangeGiftBean> callback) {
        // type is forwarded as a string. The result is parsed into DialogExchangeGiftBean rather
        // than a list bean named after the action.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "get_wawa_list", true);
        params.put("type", type, true);
        post("https://crane.example/api/mywawa/api", params, DialogExchangeGiftBean.class, callback);
    }

    /**
     * 兑换接口
     *
     * @param w_list
     * @param callback
     */
    public void exchangecoins(String w_list, Callback<BaseBean> callback) {
        // w_list is a single string sent unchanged. SendWawaAdress, sendChild and exchangeGift
        // take their w_list the same way.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "set_coin", true);
        params.put("w_list", w_list, true);
        post("https://crane.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    /**
     * 获取我的兑换码
     */
    public void getMyCode(int page, int size, Callback<MyCodeBean> callback) {
        // Shares the scoreconvert address with scoreConvertList and scoreConvert at the end of the
        // class; this one selects the record listing and pages with page and size.
        HttpParams params = new HttpParams();
        params.put("api_name", "score_convert_record", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/api/scoreconvert/api", params, MyCodeBean.class, callback);
    }


    /**
     * 获取我的地址
     *
     * @param callback
     */
    public void getAddList(Callback<AddListBean> callback) {
        // The addr address is shared with addAddress, changeAddress and deleteAddress, each told
        // apart only by api_name.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "addr_list", true);
        post("https://crane.example/api/addr/api", params, AddListBean.class, callback);
    }


    /**
     * 功  能: 获取排行 状态
     */
    public void getPaihangStatus(Callback<SeniorityListBean> callback) {
        // Posts to a Ranking path of its own yet still sends an api_name, and the response goes
        // into SeniorityListBean.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "seniory_list", true);
        post("https://crane.example/index.php/Api/Ranking/returnRankStatus", params, SeniorityListBean.class, callback);
    }

    /**
     * 功  能: 获取排行榜
     */
    public void getPaihangAndGift(int type, int status, Callback<SeniorityBean> callback) {
        // type and status are ints here and are sent as their decimal text. getGiftDetail takes
        // its type as a String instead.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "seniory_gift_list", true);
        params.put("type", type, true);
        params.put("status", status, true);
        post("https://crane.example/index.php/Api/Ranking/Ranking", params, SeniorityBean.class, callback);
    }

    /**
     * 功  能: 获取礼物详情
     */
    public void getGiftDetail(String type, String id, Callback<SeniorityGiftBean> callback) {
        // Uses a third Ranking path; both arguments are strings forwarded without checks.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "seniory_gift_detail", true);
        params.put("type", type, true);
        params.put("status", id, true);
        post("https://crane.example/index.php/Api/Ranking/getGiftInfo", params, SeniorityGiftBean.class, callback);
    }

    /**
     * 新增地址
     *
     * @param username
     * @param mobile
     * @param addr
     * @param addr_info
     * @param callback
     */
    public void addAddress(String username, String mobile, String addr,
                           String addr_info, Callback<AddAddBean> callback) {
        // No id is sent, which is what separates an add from changeAddress. The four text fields
        // are forwarded without any checks.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "addr_add", true);
        params.put("username", username, true);
        params.put("mobile", mobile, true);
        params.put("addr", addr, true);
        params.put("addr_info", addr_info, true);
        post("https://crane.example/api/addr/api", params, AddAddBean.class, callback);
    }

    /**
     * 修改地址
     *
     * @param addr_id
     * @param username
     * @param mobile
     * @param addr
     * @param addr_info
     * @param callback
     */
    public void changeAddress(String addr_id, String username, String mobile, String addr, String addr_info
            , Callback<AddAddBean> callback) {
        // Sends the same fields as addAddress plus addr_id, and expects the same AddAddBean
        // response type.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "addr_update", true);
        params.put("addr_id", addr_id, true);
        params.put("username", username, true);
        params.put("mobile", mobile, true);
        params.put("addr", addr, true);
        params.put("addr_info", addr_info, true);
        post("https://crane.example/api/addr/api", params, AddAddBean.class, callback);
    }

    /**
     * 删除地址
     *
     * @param addr_id
     * @param callback
     */
    public void deleteAddress(String addr_id, Callback<DeleteAddBean> callback) {
        // Only addr_id identifies what to remove; the response type DeleteAddBean is used by this
        // call alone.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "addr_del", true);
        params.put("addr_id", addr_id, true);
        post("https://crane.example/api/addr/api", params, DeleteAddBean.class, callback);
    }

    /**
     * 兑换码兑换
     *
     * @param code
     * @param callback
     */
    public void exchangeCode(String code, Callback<BaseBean> callback) {
        // Posts the code to the usercode address, alongside getTwoNumber, getTwoNumberMsg and
        // getVersion, each told apart by api_name.
        HttpParams params = new HttpParams();
        params.put("api_name", "convert_code", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("code", code, true);
        post("https://crane.example/api/usercode/api", params, BaseBean.class, callback);
    }


    /**
     * Maps its two constants to the strings 1 and 2. setTrans, setBgmusic and setYX send that
     * string as type, so taking a Trans limits those three calls to exactly these two values.
     */
    public enum Trans {
        ONE("1"), TWO("2");
        /**
         * Assigned only in the constructor; no other code shown writes it.
         */
        private String stirng;

        Trans(String s) {
            stirng = s;
        }

        /**
         * Returns 1 for ONE and 2 for TWO, the text put into the type field.
         */
        public String getStirng() {
            return stirng;
        }
    }

    /**
     * 设置中英文
     *
     * @param type
     * @param callback
     */
    public void setTrans(Trans type, Callback<BaseBean> callback) {
        // type must not be null. getStirng is called on it directly, so a null argument throws
        // NullPointerException before anything is posted.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "trans", true);
        params.put("type", type.getStirng(), true);
        post("https://crane.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 中英文切换
     *
     * @param type
     * @param callback
     */
    public void changeLangue(String type, Callback<BaseBean> callback) {
        // Sends the same trans action as setTrans but takes type as a free string, so values other
        // than 1 and 2 can be sent; no check is applied.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "trans", true);
        params.put("type", type, true);
        post("https://crane.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 设置背景音乐
     *
     * @param type
     * @param callback
     */
    public void setBgmusic(Trans type, Callback<BaseBean> callback) {
        // Same shape as setTrans with api_name bgmusic; a null type likewise throws before
        // posting.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "bgmusic", true);
        params.put("type", type.getStirng(), true);
        post("https://crane.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 功  能：设置音效
     */
    public void setYX(Trans type, Callback<BaseBean> callback) {
        // Same shape as setBgmusic with api_name yx; the log line reads the same type value that
        // is put into params.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "yx", true);
        params.put("type", type.getStirng(), true);
        LogPlus.e("setYX trans.getStirng() = " + type.getStirng());
        post("https://crane.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 功  能：获取常见问题列表
     */
    public void getFaq(Callback<GetFaqBean> callback) {
        // The set address is shared with setTrans, changeLangue, setBgmusic, setYX, getAgreement,
        // getCompanyInfo and getKnow.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "get_faq", true);
        post("https://crane.example/api/set/api", params, GetFaqBean.class, callback);
    }

    /**
     * 功  能：获取用户协议（打开WEB详情）
     */
    public void getAgreement(Callback<UserAgreementBean> callback) {
        // Token-only request; the agreement data comes back in UserAgreementBean.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "get_user_agreement", true);
        post("https://crane.example/api/set/api", params, UserAgreementBean.class, callback);
    }

    /**
     * 获取可兑换公仔碎片数量
     *
     * @param callback
     */
    public void getConvertNum(Callback<ConvertNumBean> callback) {
        // Token-only request to the Record address with api_name convertNum.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken(), true);
        params.put("api_name", "convertNum", true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, ConvertNumBean.class, callback);
    }

    /**
     * 获取我的兑换列表
     *
     * @param callback
     */
    public void getConvertList(String type, String page, String size, Callback<ConvertListBean> callback) {
        // This overload takes type and sends giftList, expecting ConvertListBean. The two-argument
        // overload below sends convertList and expects GetConvertListBean, so dropping type
        // changes both the action and the response type. page and size are strings here, sent as
        // given.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftList", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("type", type, true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, ConvertListBean.class, callback);
    }


    /**
     * 礼品邮寄
     *
     * @param callback
     */
    public void getConvertMailGift(String addressId, String giftId, String remark,
                                   Callback<MailGiftBean> callback) {
        // The keys here are address_id and gift_id, unlike addr_id used by the address calls and
        // SendWawaAdress. remark is forwarded as passed.
        HttpParams params = new HttpParams();
        params.put("api_name", "mailGift", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("address_id", addressId, true);
        params.put("gift_id", giftId, true);
        params.put("remark", remark, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, MailGiftBean.class, callback);
    }


    /**
     * 获取碎片公仔兑换列表
     *
     * @param callback
     */
    public void giftConverList(int page, int size, Callback<GetGiftListBean> callback) {
        // Paged with int page and size, unlike the String paging of the getConvertList overloads.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConverList", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, GetGiftListBean.class, callback);
    }

    /**
     * 获取兑换列表
     *
     * @param callback
     */
    public void getConvertList(String page, String size, Callback<GetConvertListBean> callback) {
        // Sends only page and size, both as strings, with api_name convertList.
        HttpParams params = new HttpParams();
        params.put("api_name", "convertList", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, GetConvertListBean.class, callback);
    }

    /**
     * 获取公仔碎片兑换礼品详情
     *
     * @param callback
     */
    public void getGiftDetails(String id, Callback<GiftDetailsBean> callback) {
        // The parameter id is sent under the key gift_id.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftDetails", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("gift_id", id, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, GiftDetailsBean.class, callback);
    }

    /**
     * 获取兑换同款礼物列表
     *
     * @param callback
     */
    public void getSameGfitList(String gift_id, String page, String size, Callback<SameGfitListBean> callback) {
        // gift_id narrows the list, and page and size are strings sent unchanged.
        HttpParams params = new HttpParams();
        params.put("api_name", "sameGfitList", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("gift_id", gift_id, true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, SameGfitListBean.class, callback);
    }

    /**
     * 获取公仔组合数量
     *
     * @param callback
     */
    public void getBodyNum(String gift_id, Callback<BodyNumListBean> callback) {
        // Sends one gift_id with api_name bodyNum to the Record address.
        HttpParams params = new HttpParams();
        params.put("api_name", "bodyNum", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("gift_id", gift_id, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, BodyNumListBean.class, callback);
    }

    /**
     * 
     * 公仔碎片抵扣
     * gift_id  礼品id
     * body_id  公仔组合id
     * body_num  兑换数量
     *
     * @param callback
     */
    public void giftConvert(String gift_id, String body_id,String body_num, Callback<GiftConvertBean> callback) {
        // Shares api_name giftConvert and the Record address with exchangeGift. This form sends
        // body_id and body_num and expects GiftConvertBean, while exchangeGift sends w_list and
        // expects BaseBean. The put order does not match the parameter order, but each value goes
        // under its own key, so order has no effect.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConvert", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("body_id", body_id, true);
        params.put("gift_id", gift_id, true);
        params.put("body_num", body_num, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, GiftConvertBean.class, callback);
    }


    /**
     * 获取线上券寄到某个地址
     *
     * @param callback
     */
    public void SendWawaAdress(String w_list, String addr_id, String remark,
                               Callback<BaseBean> callback) {
        // Uses the set_mail action on the mywawa address with addr_id, remark and w_list;
        // sendChild posts the same w_list with a different action.
        HttpParams params = new HttpParams();
        params.put("api_name", "set_mail", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("addr_id", addr_id, true);
        params.put("remark", remark, true);
        params.put("w_list", w_list, true);
        post("https://crane.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    /**
     * 获取线上寄件列表
     *
     * @param callback
     */
    public void sendChild(String w_list, Callback<SendChildBean> callback) {
        // Sends the same w_list string as SendWawaAdress, but with action mail and a SendChildBean
        // response.
        HttpParams params = new HttpParams();
        params.put("api_name", "mail", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("w_list", w_list, true);
        post("https://crane.example/api/mywawa/api", params, SendChildBean.class, callback);
    }

    /**
     * 确认领取
     *
     * @param waybillno
     * @param callback
     */
    public void sureGet(String waybillno, Callback<BaseBean> callback) {
        // waybillno is forwarded to the waybill address that getAllWayBillList also uses.
        HttpParams params = new HttpParams();
        params.put("api_name", "confirm", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("waybillno", waybillno, true);
        post("https://crane.example/api/waybill/api", params, BaseBean.class, callback);
    }

    /**
     * 兑换礼物礼物
     *
     * @param giftId
     * @param w_list
     * @param callback
     */
    public void exchangeGift(String giftId, String w_list, Callback<BaseBean> callback) {
        // Second giftConvert form: gift_id plus a w_list string, with only a BaseBean result.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConvert", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("gift_id", giftId, true);
        params.put("w_list", w_list, true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, BaseBean.class, callback);
    }

    /**
     * 微信充值
     *
     * @param coinId
     * @param callback
     */
    public void WXcharge(String coinId, Callback<WxPaybean> callback) {
        // The three recharge methods differ only in the hard-coded type and the bean class handed
        // to post: 1 here, 2 in ZFBcharge and 3 in paypalRecharge. coinId goes under coin_id in
        // each.
        HttpParams params = new HttpParams();
        params.put("api_name", "recharge", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("coin_id", coinId, true);
        params.put("type", "1", true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, WxPaybean.class, callback);
    }

    /**
     * 支付宝充值
     *
     * @param coinId
     * @param callback
     */
    public void ZFBcharge(String coinId, Callback<ZfbPaybean> callback) {
        // Same request as WXcharge except type 2 and a ZfbPaybean response.
        HttpParams params = new HttpParams();
        params.put("api_name", "recharge", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("coin_id", coinId, true);
        params.put("type", "2", true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, ZfbPaybean.class, callback);
    }

    /**
     * paypal充值
     *
     * @param coinId
     * @param callback
     */

    public void paypalRecharge(String coinId, Callback<PaypalBean> callback) {
        // Same request as WXcharge except type 3 and a PaypalBean response.
        HttpParams params = new HttpParams();
        params.put("api_name", "recharge", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("coin_id", coinId, true);
        params.put("type", "3", true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, PaypalBean.class, callback);
    }

    /**
     * 获取公司信息
     *
     * @param callback
     */
    public void getCompanyInfo(Callback<CompanyInfoBean> callback) {
        // Token-only request to the set address with api_name get_company_name.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_company_name", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/api/set/api", params, CompanyInfoBean.class, callback);
    }


    /**
     * 获取须知
     *
     * @param callback
     */
    public void getKnow(Callback<KnowBean> callback) {
        // Token-only request to the set address with api_name get_know.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_know", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/api/set/api", params, KnowBean.class, callback);
    }

    /**
     * 获取支付列表 类型，微信方式， 支付宝方式
     *
     * @param callback
     */
    public void getPayList(Callback<PayBean> callback) {
        // Token-only request to the Record address with api_name get_paytype_list.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_paytype_list", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, PayBean.class, callback);
    }


    /**
     * 设置友盟的 token
     *
     * @param token    友盟返回的 token
     * @param callback 回调函数
     */
    public void setUmengPushToken(String token, Callback<BaseBean> callback) {
        // The session values are read once into locals, so the emptiness check and the request use
        // the same token and uid.
        String usertoken = UserHelper.get().getToken();
        String uid = UserHelper.get().getId();
        // TextUtils.isEmpty is true for null or zero length. If either value is empty, the method
        // returns without posting and without calling the callback, so callers cannot rely on the
        // callback to learn of this.
        if (TextUtils.isEmpty(usertoken) || TextUtils.isEmpty(uid)) {
            return;
        }

        // An empty or null push token is dropped the same way, again with no callback.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", usertoken, true);
        params.put("uid", uid, true);
        // Uses the same fields JSON shape as updateSex, with the push token under androidtoken,
        // for example fields={"androidtoken":"abc"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("androidtoken", token);
        params.put("fields", jsonObject.toString(), true);
        post("https://crane.example/api/public/?service=user.updateFields", params, BaseBean.class, callback);
    }

    /**
     * 获取版本号
     *
     * @param callback 回调函数
     */
    public void getVersion(Callback<VersionBean> callback) {
        // No token is added, so this version request works whether or not a session exists.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_version", true);
        post("https://crane.example/api/usercode/api", params, VersionBean.class, callback);
    }

    /**
     * 签到接口
     *
     * @param callback
     */
    public void sign(Callback<SignBean> callback) {
        // Token-only request to the sign address, which no other method in this class uses.
        HttpParams params = new HttpParams();
        params.put("api_name", "sign", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/api/sign/api", params, SignBean.class, callback);
    }

    /**
     * 获取等级经验
     *
     * @param callback
     */
    public void getLevelAndExp(Callback<LevelAndExpBean> callback) {
        // Token-only request to the Record address with api_name get_recharge_level.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_recharge_level", true);
        params.put("token", UserHelper.get().getToken(), true);
        post("https://crane.example/index.php?g=Api&m=Record&a=api", params, LevelAndExpBean.class, callback);
    }

    /**
     * 获取可兑换的兑换码列表
     *
     * @param page
     * @param size
     * @param callback
     */
    public void scoreConvertList(int page, int size, Callback<ScoreBean> callback) {
        // Paged with int page and size on the scoreconvert address, next to getMyCode and
        // scoreConvert.
        HttpParams params = new HttpParams();
        params.put("api_name", "score_convert_list", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("page", page, true);
        params.put("size", size, true);
        post("https://crane.example/api/scoreconvert/api", params, ScoreBean.class, callback);
    }


    public void scoreConvert(String rulesId, Callback<BaseBean> callback) {
        // rulesId is sent under the key rules_id, and the result is a plain BaseBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "score_convert", true);
        params.put("token", UserHelper.get().getToken(), true);
        params.put("rules_id", rulesId, true);
        post("https://crane.example/api/scoreconvert/api", params, BaseBean.class, callback);
    }
}
