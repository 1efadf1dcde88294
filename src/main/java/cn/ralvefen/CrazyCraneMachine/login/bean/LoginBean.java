package cn.ralvefen.CrazyCraneMachine.login.bean;

import cn.ralvefen.CrazyCraneMachine.home.bean.FuckTheBodyBean;

/**
 * Reply of the login and registration calls: the envelope plus the full user record (data.id,
 * data.token, data.tim_uid, data.tim_pwd, ...), the shape FuckTheBodyBean already describes.
 */
public class LoginBean extends FuckTheBodyBean {
}
