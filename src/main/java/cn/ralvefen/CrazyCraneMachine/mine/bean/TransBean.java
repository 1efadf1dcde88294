/*
 * Holds an integer code, a message and a list of untyped elements.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class TransBean {

    public int code;
    public String msg;
    public List<?> data;
}
