package cn.ralvefen.CrazyCraneMachine.utils.helper;

import android.text.TextUtils;

import cn.ralvefen.CrazyCraneMachine.login.bean.LoginBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetInfoBean;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

/**
 * The logged-in user, kept in the preferences: the session (token, id), the profile the screens
 * show, the invitation code and the user's settings. Switches and settings are stored as the
 * server sends them, "1" for on and "2" for off.
 */
public class UserHelper {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_ID = "user_id";
    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_AVATAR = "user_avatar";
    private static final String KEY_TWO_NUMBER = "user_two_number";
    private static final String KEY_SWITCH_SERVICE = "switch_service";
    private static final String KEY_BG_MUSIC = "setting_bg_music";
    private static final String KEY_YIN_XIAO = "setting_yin_xiao";
    private static final String ON = "1";

    private static final UserHelper sInstance = new UserHelper();

    public static UserHelper get() {
        return sInstance;
    }

    private UserHelper() {
    }

    /**
     * Keeps the session and profile of a successful login or registration.
     */
    public void saveLogin(LoginBean bean) {
        LoginBean.DataBean data = bean.data;
        PrefUtil.putString(KEY_TOKEN, data.token);
        PrefUtil.putString(KEY_ID, data.id);
        PrefUtil.putString(KEY_NICKNAME, data.user_nicename);
        PrefUtil.putString(KEY_AVATAR, data.avatar);
        if (data.user_setting != null) {
            saveBgMusic(data.user_setting.bgmusic);
            saveYinXiao(data.user_setting.yx);
        }
    }

    /**
     * Keeps the profile fields other screens read from a fresh User.getBaseInfo reply.
     */
    public void saveUserInfo(GetInfoBean bean) {
        GetInfoBean.DataBean data = bean.data;
        PrefUtil.putString(KEY_NICKNAME, data.user_nicename);
        PrefUtil.putString(KEY_AVATAR, data.avatar);
        if (data.user_setting != null) {
            saveBgMusic(data.user_setting.bgmusic);
            saveYinXiao(data.user_setting.yx);
        }
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getId());
    }

    /**
     * Forgets the user; the service switch, which is not per user, stays.
     */
    public void logout() {
        PrefUtil.remove(KEY_TOKEN);
        PrefUtil.remove(KEY_ID);
        PrefUtil.remove(KEY_NICKNAME);
        PrefUtil.remove(KEY_AVATAR);
        PrefUtil.remove(KEY_TWO_NUMBER);
        PrefUtil.remove(KEY_BG_MUSIC);
        PrefUtil.remove(KEY_YIN_XIAO);
    }

    public String getToken() {
        return PrefUtil.getString(KEY_TOKEN, "");
    }

    public String getId() {
        return PrefUtil.getString(KEY_ID, "");
    }

    public String getNickname() {
        return PrefUtil.getString(KEY_NICKNAME, "");
    }

    public String getAvatar() {
        return PrefUtil.getString(KEY_AVATAR, "");
    }

    /**
     * The user's own invitation code, shared in links and QR codes.
     */
    public String getTwoNumber() {
        return PrefUtil.getString(KEY_TWO_NUMBER, "");
    }

    public void saveTwoNumber(String code) {
        PrefUtil.putString(KEY_TWO_NUMBER, code);
    }

    public void saveSwitchService(String value) {
        PrefUtil.putString(KEY_SWITCH_SERVICE, value);
    }

    /**
     * Whether the customer service button is offered in rooms.
     */
    public boolean isServiceEnable() {
        return ON.equals(PrefUtil.getString(KEY_SWITCH_SERVICE, ""));
    }

    public void saveBgMusic(String value) {
        PrefUtil.putString(KEY_BG_MUSIC, value);
    }

    public void saveYinXiao(String value) {
        PrefUtil.putString(KEY_YIN_XIAO, value);
    }

    /**
     * Background music plays unless the user turned it off.
     */
    public boolean isBgmEnable() {
        return ON.equals(PrefUtil.getString(KEY_BG_MUSIC, ON));
    }

    /**
     * Sound effects play unless the user turned them off.
     */
    public boolean isSoundEnable() {
        return ON.equals(PrefUtil.getString(KEY_YIN_XIAO, ON));
    }
}
