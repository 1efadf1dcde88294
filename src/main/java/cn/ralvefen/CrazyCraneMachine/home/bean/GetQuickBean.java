/*
 * Holds a list of plain strings under data, beside code and msg.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.util.List;

public class GetQuickBean {
    public int code;
    public String msg;
    public List<String> data;
}
