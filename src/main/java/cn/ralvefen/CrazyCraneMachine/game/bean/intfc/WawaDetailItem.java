/*
 * Price and cover accessors, implemented by WawaDetailBean.
 */
package cn.ralvefen.CrazyCraneMachine.game.bean.intfc;

public interface WawaDetailItem {
    int getPrice();

    String getCover();
}
