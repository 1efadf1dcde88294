/*
 * Holds four strings: numble, sysNumble, imgUrl and title.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class ExchangeGiftBean   {
    public String numble;

    public String sysNumble;
    public String imgUrl;
    public String title;
}
