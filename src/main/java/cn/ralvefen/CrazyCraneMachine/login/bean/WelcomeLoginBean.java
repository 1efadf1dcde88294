/*
 * Plain data holder with an int status code, a message and a string payload.
 */
package cn.ralvefen.CrazyCraneMachine.login.bean;

public class WelcomeLoginBean {

    public int code;
    public String msg;
    public String data;

}
