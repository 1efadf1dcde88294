/*
 * Wraps the app's account-area server calls in one shared instance. Each request method builds a
 * new HttpParams form and fills it with the call's own arguments. Most forms also carry an
 * api_name selector and the login token, which is read from UserHelper at call time. The URL,
 * form, result class and callback then go to the inherited post method. No request state is kept
 * between calls, so the methods need no call order, and results reach the caller only through the
 * typed callback. Several URLs are shared by many methods and told apart only by api_name. The
 * user-field updates instead send their change as a JSON string in a fields parameter.
 */
package cn.ralvefen.cranemachine.mine.network;

import android.text.TextUtils;
import android.util.Log;

import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.http.WrapHttpProtocol;
import cn.ralvefen.cranemachine.home.bean.PaypalBean;
import cn.ralvefen.cranemachine.home.bean.WxPaybean;
import cn.ralvefen.cranemachine.home.bean.ZfbPaybean;
import cn.ralvefen.cranemachine.mine.bean.AddAddBean;
import cn.ralvefen.cranemachine.mine.bean.AddListBean;
import cn.ralvefen.cranemachine.mine.bean.AllWayBillBean;
import cn.ralvefen.cranemachine.mine.bean.AppealListBean;
import cn.ralvefen.cranemachine.mine.bean.BodyNumListBean;
import cn.ralvefen.cranemachine.mine.bean.ChargeDetailsBean;
import cn.ralvefen.cranemachine.mine.bean.ChargeMoneyBean;
import cn.ralvefen.cranemachine.mine.bean.ChargeRecordBean;
import cn.ralvefen.cranemachine.mine.bean.CompanyInfoBean;
import cn.ralvefen.cranemachine.mine.bean.ConvertListBean;
import cn.ralvefen.cranemachine.mine.bean.ConvertNumBean;
import cn.ralvefen.cranemachine.mine.bean.DeleteAddBean;
import cn.ralvefen.cranemachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.cranemachine.mine.bean.GameRecordDetailBean;
import cn.ralvefen.cranemachine.mine.bean.GameRecordListBean;
import cn.ralvefen.cranemachine.mine.bean.GetConvertListBean;
import cn.ralvefen.cranemachine.mine.bean.GetFaqBean;
import cn.ralvefen.cranemachine.mine.bean.GetGiftListBean;
import cn.ralvefen.cranemachine.mine.bean.GetHeadingBean;
import cn.ralvefen.cranemachine.mine.bean.GetInfoBean;
import cn.ralvefen.cranemachine.mine.bean.GiftConvertBean;
import cn.ralvefen.cranemachine.mine.bean.GiftDetailsBean;
import cn.ralvefen.cranemachine.mine.bean.KnowBean;
import cn.ralvefen.cranemachine.mine.bean.LevelAndExpBean;
import cn.ralvefen.cranemachine.mine.bean.MailGiftBean;
import cn.ralvefen.cranemachine.mine.bean.MessageCenterBean;
import cn.ralvefen.cranemachine.mine.bean.MessageCentreDetailsBean;
import cn.ralvefen.cranemachine.mine.bean.MyBillBean;
import cn.ralvefen.cranemachine.mine.bean.MyChildDetailBean;
import cn.ralvefen.cranemachine.mine.bean.MyChildItemBean;
import cn.ralvefen.cranemachine.mine.bean.MyChildTopBean;
import cn.ralvefen.cranemachine.mine.bean.MyCodeBean;
import cn.ralvefen.cranemachine.mine.bean.PayBean;
import cn.ralvefen.cranemachine.mine.bean.SameGfitListBean;
import cn.ralvefen.cranemachine.mine.bean.ScoreBean;
import cn.ralvefen.cranemachine.mine.bean.SendChildBean;
import cn.ralvefen.cranemachine.mine.bean.SignBean;
import cn.ralvefen.cranemachine.mine.bean.TipsBean;
import cn.ralvefen.cranemachine.mine.bean.UserAgreementBean;
import cn.ralvefen.cranemachine.mine.bean.UserCodeBean;
import cn.ralvefen.cranemachine.mine.bean.VersionBean;
import cn.ralvefen.cranemachine.utils.helper.UserHelper;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * Declares no instance fields, so the one object from get() carries nothing from one call to the
 * next; all per-request data lives in the local HttpParams each method creates.
 */
public class MineNetWorkHttp extends WrapHttpProtocol {

    /**
     * Returns the object held by InstanceHolder. The JVM initializes that holder class on the
     * first call to get(), so the instance is created lazily and exactly once, even if several
     * threads call get() at the same moment.
     */
    public static MineNetWorkHttp get() {
        return InstanceHolder.sProtocol;
    }
    //获取金额数量列表
    public void getChargerMoneyList(HttpProtocol.Callback<ChargeMoneyBean> callback){
        // The token is fetched from UserHelper at this moment rather than stored, so a call made
        // after login or logout sends whatever token is current then; the same holds for every
        // method here that sends a token.
        HttpParams params=new HttpParams();
        params.put("api_name","gold");
        params.put("token", UserHelper.get().getToken());
        // This URL is shared with the record, convert, gift, recharge, pay-list and level calls
        // further down, so api_name is the only field that tells the server which operation is
        // meant; changing that string changes the operation, not just a label.
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,ChargeMoneyBean.class,callback);
    }
    //充值记录
    public void getChargerRecordList(int page,int size,HttpProtocol.Callback<ChargeRecordBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","recordList");
        params.put("token", UserHelper.get().getToken());
        // The page and size values are forwarded unchanged with no range check here, so zero,
        // negative or very large values reach the server exactly as the caller passed them.
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,ChargeRecordBean.class,callback);
    }
    /**
     * Fetches one record by o_id on the same URL as the list call above, selected by
     * recordDetails; a null or empty o_id is not checked before the request goes out.
     */
    public void getChargerRecordDetail(String o_id,HttpProtocol.Callback<ChargeDetailsBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","recordDetails");
        params.put("token", UserHelper.get().getToken());
        params.put("o_id",o_id);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,ChargeDetailsBean.class,callback);
    }
    //获取个人账单内容
    public void getChildBills(int page,int size,HttpProtocol.Callback<MyBillBean> callback){
        HttpParams params=new HttpParams();
        // Same URL and paging keys as getChargerRecordList; only the api_name bodyBill and the
        // result class MyBillBean differ.
        params.put("api_name","bodyBill");
        params.put("token", UserHelper.get().getToken());
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,MyBillBean.class,callback);
    }
    //我的娃娃信息
    public void getChildTop(HttpProtocol.Callback<MyChildTopBean> callback){
        // Uses a URL shared with the tips, child list, child detail, game record, appeal, coin
        // exchange and mail calls, each picked out by its own api_name.
        HttpParams params=new HttpParams();
        params.put("api_name","get_info");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/api/mywawa/api",params,MyChildTopBean.class,callback);
    }
    public void getChildTopTips(HttpProtocol.Callback<TipsBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","wawalist_text");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/api/mywawa/api",params,TipsBean.class,callback);
    }
    //获取我的娃娃列表
    public void getChildList(String status,int page,int size,HttpProtocol.Callback<MyChildItemBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","my");
        params.put("token", UserHelper.get().getToken());
        params.put("status",status);
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/api/mywawa/api",params,MyChildItemBean.class,callback);
    }
    public void getChildDetail(String wawa_id,HttpProtocol.Callback<MyChildDetailBean> callback ){
        HttpParams params=new HttpParams();
        params.put("api_name","wawa_detail");
        params.put("token", UserHelper.get().getToken());
        params.put("wawa_id",wawa_id);
        post("https://app-server.example/api/mywawa/api",params,MyChildDetailBean.class,callback);
    }
    //获取二维码
    public void getTwoNumber(HttpProtocol.Callback<UserCodeBean> callback){
        // Needs the current token, unlike getTwoNumberMsg below, which shares the URL and result
        // class but sends only an api_name.
        HttpParams params=new HttpParams();
        params.put("api_name","get_code");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/api/usercode/api",params,UserCodeBean.class,callback);
    }
    public void getTwoNumberMsg(HttpProtocol.Callback<UserCodeBean> callback){
        // No token is added, so the request does not depend on whether UserHelper holds a login;
        // getVersion is the only other method here without a token.
        HttpParams params=new HttpParams();
        params.put("api_name","get_code_config");
        post("https://app-server.example/api/usercode/api",params,UserCodeBean.class,callback);
    }
    //修改性别或昵称
    public void getSexOrName(String fields,HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("fields",fields);
        post("https://app-server.example/api/public/?service=user.updateFields",params,BaseBean.class,callback);
    }
    /**
     * The single change is wrapped in a Gson JsonObject so the server receives the same fields
     * format as getNickname and setUmengPushToken. For example, sex = 1 turns fields into
     * {"sex":1}, with the value as a JSON number rather than a quoted string.
     */
    public void getSex(int sex, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("uid",UserHelper.get().getId());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sex", sex);
        params.put("fields",jsonObject.toString());
        // Writes the JSON at error level under the tag print on each call, before the request is
        // posted.
        Log.e("print",""+jsonObject);
        post("https://app-server.example/api/public/?service=user.updateFields",params,BaseBean.class,callback);
    }
    public void getNickname(String nickname, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("uid",UserHelper.get().getId());
        JsonObject jsonObject = new JsonObject();
        // Gson quotes and escapes the text, so a nickname of abc becomes {"user_nicename":"abc"};
        // quotes or backslashes inside the nickname are escaped and do not break the JSON.
        jsonObject.addProperty("user_nicename", nickname);
        params.put("fields",jsonObject.toString());
        post("https://app-server.example/api/public/?service=user.updateFields",params,BaseBean.class,callback);
    }
    /**
     * Uploads a new avatar; the result arrives as GetHeadingBean rather than the plain BaseBean
     * used by the other field updates.
     */
    public void getHeading(File heading, HttpProtocol.Callback<GetHeadingBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("uid",UserHelper.get().getId());
        // OkGo's HttpParams stores a File value as a file parameter rather than a text field, so
        // this request carries the file contents along with token and uid.
        params.put("file",heading);
        post("https://app-server.example/api/public/?service=user.updateAvatar",params,GetHeadingBean.class,callback);
    }
    //消息列表
    public void getMyMessageList(int page,int pagesize, HttpProtocol.Callback<MessageCenterBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","get_notice_list");
        params.put("page",page);
        params.put("pagesize",pagesize);
        post("https://app-server.example/api/notice/api",params,MessageCenterBean.class,callback);
    }
    public void getMyMessageDetail(String id, HttpProtocol.Callback<MessageCentreDetailsBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","get_notice_info");
        params.put("id",id);
        post("https://app-server.example/api/notice/api",params,MessageCentreDetailsBean.class,callback);
    }
    //意见反馈
    public void commentIdea(String content,String contact,String version, int appversion, String model, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","feedback");
        params.put("content",content);
        params.put("contact",contact);
        params.put("version",version);
        params.put("appversion",appversion);
        params.put("model",model);
        post("https://app-server.example/api/feedback/api",params,BaseBean.class,callback);
    }
//    游戏记录列表
    public void getgamerecordlist(int page,int size, HttpProtocol.Callback<GameRecordListBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","game_history");
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/api/mywawa/api",params,GameRecordListBean.class,callback);

    }
//    游戏记录详情
    public void getgamerecorddetail(String hid, HttpProtocol.Callback<GameRecordDetailBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","game_detail");
        params.put("hid",hid);
        post("https://app-server.example/api/mywawa/api",params,GameRecordDetailBean.class,callback);
    }
//    获取申诉理由列表
    public void getAppealList( HttpProtocol.Callback<AppealListBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","appeal_list");
        post("https://app-server.example/api/mywawa/api",params,AppealListBean.class,callback);
    }
//    填报申诉
    public void gamerecordapply(String hid ,String cause, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","add_appeal");
        params.put("hid",hid);
        params.put("appeal_type",cause);
        post("https://app-server.example/api/mywawa/api",params,BaseBean.class,callback);
    }
//    获取用户信息
    public void getInfo(String uid, HttpProtocol.Callback<GetInfoBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("uid",uid);
        post("https://app-server.example/api/public/?service=User.getBaseInfo",params,GetInfoBean.class,callback);
    }
//    运单列表
    public void getAllWayBillList(int page,int pagesize, HttpProtocol.Callback<AllWayBillBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","waybill_list");
        params.put("page",page);
        params.put("pagesize",pagesize);
        post("https://app-server.example/api/waybill/api",params,AllWayBillBean.class,callback);
    }
//    获取换币的可选娃娃
    public void getWawaList(String type,HttpProtocol.Callback<DialogExchangeGiftBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","get_wawa_list");
        params.put("type",type);
        post("https://app-server.example/api/mywawa/api",params,DialogExchangeGiftBean.class,callback);
    }
//换币
    public void exchangecoins(String wawaNumber,HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","set_coin");
        params.put("w_list",wawaNumber);
        post("https://app-server.example/api/mywawa/api",params,BaseBean.class,callback);
    }

    /**
     * Shares its URL with scoreConvertList and scoreConvert; score_convert_record selects the
     * history of past conversions.
     */
    public void getMyCode(int page ,int size,HttpProtocol.Callback<MyCodeBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","score_convert_record");
        params.put("token",UserHelper.get().getToken());
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/api/scoreconvert/api",params, MyCodeBean.class,callback);
    }

    /**
     * Lists saved addresses; the addr_id values used by changeAddress, deleteAddress and
     * SendWawaAdress are sent under that key.
     */
    public void getAddList(HttpProtocol.Callback<AddListBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","addr_list");
        post("https://app-server.example/api/addr/api",params, AddListBean.class,callback);
    }

    /**
     * Sends the four address fields unchecked; changeAddress sends the same four plus addr_id, and
     * both return AddAddBean.
     */
    public void addAddress(String username ,String mobile,String addr,String addr_info, HttpProtocol.Callback<AddAddBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","addr_add");
        params.put("username",username);
        params.put("mobile",mobile);
        params.put("addr",addr);
        params.put("addr_info",addr_info);
        post("https://app-server.example/api/addr/api",params, AddAddBean.class,callback);
    }

    /**
     * Differs from addAddress only by addr_update and the extra addr_id that names the address to
     * overwrite.
     */
    public void changeAddress(String addr_id,String username,String mobile,String addr,String addr_info, HttpProtocol.Callback<AddAddBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","addr_update");
        params.put("addr_id",addr_id);
        params.put("username",username);
        params.put("mobile",mobile);
        params.put("addr",addr);
        params.put("addr_info",addr_info);
        post("https://app-server.example/api/addr/api",params, AddAddBean.class,callback);
    }
    /**
     * Removes the address named by addr_id; the result type DeleteAddBean is specific to this
     * call.
     */
    public void deleteAddress(String addr_id,HttpProtocol.Callback<DeleteAddBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","addr_del");
        params.put("addr_id",addr_id);
        post("https://app-server.example/api/addr/api",params, DeleteAddBean.class,callback);
    }
    //兑换码
    public void exchangeCode(String code, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","convert_code");
        params.put("token",UserHelper.get().getToken());
        params.put("code",code);
        post("https://app-server.example/api/usercode/api",params,BaseBean.class,callback);
    }
    //设置
    public void setTrans(Trans trans,HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","trans");
        params.put("type",trans.getStirng());
        post("https://app-server.example/api/set/api",params,BaseBean.class,callback);
    }

    /**
     * Same request as setTrans except that type is a free string, so values outside 1 and 2 can be
     * sent this way.
     */
    public void changeLangue(String trans,HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","trans");
        params.put("type",trans);
        post("https://app-server.example/api/set/api",params,BaseBean.class,callback);
    }

    /**
     * Shares the settings URL with setTrans and setYX; only api_name bgmusic differs, and the
     * Trans value becomes type.
     */
    public void setBgmusic(Trans trans,HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","bgmusic");
        params.put("type",trans.getStirng());
        post("https://app-server.example/api/set/api",params,BaseBean.class,callback);
    }
    /**
     * Same shape as setBgmusic, with api_name yx.
     */
    public void setYX(Trans trans,HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","yx");
        params.put("type",trans.getStirng());
        // Logs the type value through LogPlus at error level before the request is sent.
        LogPlus.e("setYX trans.getStirng() = "+trans.getStirng());
        post("https://app-server.example/api/set/api",params,BaseBean.class,callback);
    }
    /**
     * FAQ, agreement, company info and know calls all read from the settings URL, each with only
     * token and api_name.
     */
    public void getFaq(HttpProtocol.Callback<GetFaqBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","get_faq");
        post("https://app-server.example/api/set/api",params,GetFaqBean.class,callback);
    }
    public void getAgreement(HttpProtocol.Callback<UserAgreementBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","get_user_agreement");
        post("https://app-server.example/api/set/api",params,UserAgreementBean.class,callback);
    }


    /**
     * Fetches a count with convertNum on the shared record URL; no paging or item id is sent.
     */
    public void getConvertNum(HttpProtocol.Callback<ConvertNumBean> callback){
        HttpParams params=new HttpParams();
        params.put("token",UserHelper.get().getToken());
        params.put("api_name","convertNum");
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,ConvertNumBean.class,callback);
    }

    /**
     * Overload with a leading type argument; it calls giftList and parses ConvertListBean, while
     * the three-argument overload below calls convertList and parses GetConvertListBean. Java
     * picks between them by the number of arguments. Paging values here are strings, not ints.
     */
    public void getConvertList(String type, String page,String size,HttpProtocol.Callback<ConvertListBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","giftList");
        params.put("token",UserHelper.get().getToken());
        params.put("type",type);
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,ConvertListBean.class,callback);
    }

    /**
     * This call names the address key address_id, while the address and mail methods on other URLs
     * use addr_id; the remark is forwarded unchecked.
     */
    public void getConvertMailGift(String address_id ,String gift_id,String remark,HttpProtocol.Callback<MailGiftBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","mailGift");
        params.put("token",UserHelper.get().getToken());
        params.put("address_id",address_id);
        params.put("gift_id",gift_id);
        params.put("remark",remark);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,MailGiftBean.class,callback);
    }

    /**
     * Paging here uses int arguments, unlike the string page and size of the neighbouring convert
     * and same-gift lists.
     */
    public void giftConverList(int page,int size,HttpProtocol.Callback<GetGiftListBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","giftConverList");
        params.put("token",UserHelper.get().getToken());
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,GetGiftListBean.class,callback);
    }
    /**
     * Three-argument overload of getConvertList: no type is sent, and convertList selects a
     * different list and result class than giftList.
     */
    public void getConvertList(String page,String size,HttpProtocol.Callback<GetConvertListBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","convertList");
        params.put("token",UserHelper.get().getToken());
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,GetConvertListBean.class,callback);
    }
    /**
     * Looks up one gift by gift_id; getSameGfitList, getBodyNum and giftConvert take the same
     * gift_id key.
     */
    public void getGiftDetails(String gift_id,HttpProtocol.Callback<GiftDetailsBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","giftDetails");
        params.put("token",UserHelper.get().getToken());
        params.put("gift_id",gift_id);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,GiftDetailsBean.class,callback);
    }

    /**
     * Pages through gifts related to gift_id, with page and size passed as strings.
     */
    public void getSameGfitList(String gift_id,String page,String size,HttpProtocol.Callback<SameGfitListBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","sameGfitList");
        params.put("token",UserHelper.get().getToken());
        params.put("gift_id",gift_id);
        params.put("page",page);
        params.put("size",size);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,SameGfitListBean.class,callback);
    }

    /**
     * Returns BodyNumListBean for gift_id, a list type, even though the api_name is bodyNum.
     */
    public void getBodyNum(String gift_id,HttpProtocol.Callback<BodyNumListBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","bodyNum");
        params.put("token",UserHelper.get().getToken());
        params.put("gift_id",gift_id);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,BodyNumListBean.class,callback);
    }

    /**
     * Sends body_id and body_num with gift_id under api_name giftConvert. exchangeGift below sends
     * the same api_name but passes its count as w_list and has no body_id, so the server sees a
     * different set of fields for what is named as the same operation.
     */
    public void giftConvert(String gift_id,String body_id,String body_num,HttpProtocol.Callback<GiftConvertBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","giftConvert");
        params.put("token",UserHelper.get().getToken());
        params.put("body_id",body_id);
        params.put("gift_id",gift_id);
        params.put("body_num",body_num);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,GiftConvertBean.class,callback);
    }




    //我要转邮
    public void SendWawaAdress(String w_list, String addr_id, String remark, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","set_mail");
        params.put("token",UserHelper.get().getToken());
        params.put("addr_id",addr_id);
        params.put("remark",remark);
        params.put("w_list",w_list);
        post("https://app-server.example/api/mywawa/api",params,BaseBean.class,callback);
    }
    //娃娃转邮
    public void sendChild(String w_list, HttpProtocol.Callback<SendChildBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","mail");
        params.put("token",UserHelper.get().getToken());
        params.put("w_list",w_list);
        post("https://app-server.example/api/mywawa/api",params,SendChildBean.class,callback);
    }


    //确认收货
    public void sureGet(String waybillno, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","confirm");
        params.put("token",UserHelper.get().getToken());
        params.put("waybillno",waybillno);
        post("https://app-server.example/api/waybill/api",params,BaseBean.class,callback);
    }


    //我的娃兑换
    public void exchangeGift(String gift_id, String num, HttpProtocol.Callback<BaseBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","giftConvert");
        params.put("token",UserHelper.get().getToken());
        params.put("gift_id",gift_id);
        params.put("w_list",num);
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,BaseBean.class,callback);
    }
    /**
     * 微信支付
     * @param pay_id
     */
    public void WXcharge(String pay_id, HttpProtocol.Callback<WxPaybean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","recharge");
        params.put("token", UserHelper.get().getToken());
        params.put("coin_id",pay_id);
        params.put("type","1");
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,WxPaybean.class,callback);
    }
    /**
     * 支付宝支付
     * @param pay_id
     */
    public void ZFBcharge(String pay_id, HttpProtocol.Callback<ZfbPaybean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","recharge");
        params.put("token", UserHelper.get().getToken());
        params.put("coin_id",pay_id);
        params.put("type","2");
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,ZfbPaybean.class,callback);
    }
    /**
     * paypal 充值
     * @param pay_id
     */
    public void paypalRecharge(String pay_id, HttpProtocol.Callback<PaypalBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","recharge");
        params.put("token", UserHelper.get().getToken());
        params.put("coin_id",pay_id);
        params.put("type","3");
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,PaypalBean.class,callback);
    }
    //公司信息
    public void getCompanyInfo(HttpProtocol.Callback<CompanyInfoBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","get_company_name");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/api/set/api",params,CompanyInfoBean.class,callback);
    }
    public void getKnow(HttpProtocol.Callback<KnowBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","get_know");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/api/set/api",params,KnowBean.class,callback);
    }
    /**
     * Fetches the list of pay types from the record URL, not the settings URL used by the calls
     * just above.
     */
    public void getPayList(HttpProtocol.Callback<PayBean> callback){
        HttpParams params=new HttpParams();
        params.put("api_name","get_paytype_list");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/index.php?g=Api&m=Record&a=api",params,PayBean.class,callback);
    }
    /**
     * 设置友盟的推送token
     *
     * @param umengPushToken
     * @param callback
     */
    public void setUmengPushToken(String umengPushToken, HttpProtocol.Callback<BaseBean> callback) {
        String userToken = UserHelper.get().getToken();
        String uid = UserHelper.get().getId();
        // If the user token, the uid or the push token is null or empty, the method returns before
        // building a request, and the callback is never called. For example, a caller with no
        // login gets neither success nor failure. Callers must not wait on the callback in that
        // case.
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(umengPushToken)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", userToken);
        params.put("uid", uid);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("androidtoken", umengPushToken);
        params.put("fields", jsonObject.toString());
        post("https://app-server.example/api/public/?service=user.updateFields", params, BaseBean.class, callback);
    }

    //设置-检查更新
    public void getVersion(HttpProtocol.Callback<VersionBean> callback) {
        // Sends only api_name, with no token, so a version check works the same whether or not a
        // user is logged in.
        HttpParams params = new HttpParams();
        params.put("api_name", "get_version");
        post("https://app-server.example/api/usercode/api", params, VersionBean.class, callback);
    }

    //设置-签到
    public void sign(HttpProtocol.Callback<SignBean> callback) {
        // Sign request with only the token and api_name sign; SignBean carries the reply.
        HttpParams params = new HttpParams();
        params.put("api_name", "sign");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/api/sign/api", params, SignBean.class, callback);
    }

    //设置-等级
    public void getLevelAndExp(HttpProtocol.Callback<LevelAndExpBean> callback) {
        HttpParams params = new HttpParams();
        // Level and experience come from the shared record URL under get_recharge_level.
        params.put("api_name", "get_recharge_level");
        params.put("token", UserHelper.get().getToken());
        post("https://app-server.example/index.php?g=Api&m=Record&a=api", params, LevelAndExpBean.class, callback);
    }


    //积分兑换
    public void scoreConvertList(int page, int size, HttpProtocol.Callback<ScoreBean> callback) {
        // Score conversion options, paged with int page and size on the scoreconvert URL.
        HttpParams params = new HttpParams();
        params.put("api_name", "score_convert_list");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        post("https://app-server.example/api/scoreconvert/api", params, ScoreBean.class, callback);
    }

    //兑换
    public void scoreConvert(String rules_id, HttpProtocol.Callback<BaseBean> callback) {
        // Converts by the rule named in rules_id and returns only BaseBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "score_convert");
        params.put("token", UserHelper.get().getToken());
        params.put("rules_id", rules_id);
        post("https://app-server.example/api/scoreconvert/api", params, BaseBean.class, callback);
    }

    //设置宣传、音效、背景音乐
    public enum Trans {
        ONE("1"),
        TWO("2");
        /**
         * Holds the text that goes on the wire; it is set once in the constructor and only read
         * afterwards.
         */
        private String stirng;

        Trans(String string) {
            stirng = string;
        }

        public String getStirng() {
            return stirng;
        }
    }

    /**
     * Lazy-holder idiom: sProtocol is created when get() first touches this class, not when
     * MineNetWorkHttp itself is loaded.
     */
    private static class InstanceHolder {
        private static final MineNetWorkHttp sProtocol = new MineNetWorkHttp();
    }
}
