/*
 * Holds a numeric code, a message and a data list whose element type is left open.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class DeleteAddBean {
    public int code;
    public List<?> data;
    public String msg;
}
