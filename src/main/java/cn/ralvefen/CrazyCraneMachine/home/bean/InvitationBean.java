/*
 * Serializable reply holding is_recharge as a String and data as a list of unknown element type.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:充值过返回
 */
public class InvitationBean implements Serializable{

    public int code;
    public String msg;
    public String is_recharge;
    public List<?> data;
}
