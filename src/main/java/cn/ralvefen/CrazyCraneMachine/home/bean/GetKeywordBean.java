/*
 * Holds a list of plain strings under data, next to code and msg.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.util.List;

public class GetKeywordBean {
    public int code;
    public String msg;
    public List<String> data;
}
