/*
 * Holds image, title and time strings, an int status and an isCheck flag that starts false.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class MyGiftBean {
    public String imgUrl;//图片
    public String title;//名称
    public String time;//时间

    public int status;

    public boolean isCheck;
}
