/*
 * Holds a list of NewNotice entries under data, beside code and msg.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.util.List;

public class NewNoticeBean {

    public int code;
    public String msg;
    public List<NewNotice> data;
}
