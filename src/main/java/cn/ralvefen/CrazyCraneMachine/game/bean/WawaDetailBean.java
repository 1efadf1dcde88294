/*
 * Gives WawaDetailItem access to a cover image and an integer price.
 */
package cn.ralvefen.CrazyCraneMachine.game.bean;

import cn.ralvefen.CrazyCraneMachine.game.bean.intfc.WawaDetailItem;

public class WawaDetailBean implements WawaDetailItem {

    public String cover;
    public int price;

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getCover() {
        return cover;
    }
}
