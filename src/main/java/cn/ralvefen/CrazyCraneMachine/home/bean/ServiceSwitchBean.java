/*
 * Holds a single String under data rather than an object or list.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

/**
 * Describe: 客服开关
 */
public class ServiceSwitchBean {

    public int code;
    public String msg;
    public String data;
}
