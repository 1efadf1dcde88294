/*
 * Plain data holder with a string status code, a message and a string payload.
 */
package cn.ralvefen.CrazyCraneMachine.login.bean;

public class AppUrlBean {

    public String code;
    public String msg;
    public String data;

}
