/*
 * Carries a serializable response with a code, a message, a recharge flag string and an untyped
 * data list.
 */
package cn.ralvefen.cranemachine.home.bean;

import java.io.Serializable;
import java.util.List;

public class InvitationBean implements Serializable {

    public int code;
    public String msg;
    public String is_recharge;
    public List<?> data;

}
