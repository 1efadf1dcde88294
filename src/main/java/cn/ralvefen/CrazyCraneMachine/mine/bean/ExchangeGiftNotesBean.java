/*
 * Holds a name, an image, a time and a string list that starts as an empty ArrayList, so it is not
 * null on a new instance.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGiftNotesBean{
    public String name;//礼品名称
    public String imgUrl;//图片
    public List<String> data = new ArrayList<>();//部位数字
    public String time;//时间
}
