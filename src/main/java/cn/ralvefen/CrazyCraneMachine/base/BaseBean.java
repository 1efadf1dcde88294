package cn.ralvefen.CrazyCraneMachine.base;

/**
 * The reply envelope every API call carries: code 1 means success, msg is the server's text.
 */
public class BaseBean {

    public int code;
    public String msg;
}
