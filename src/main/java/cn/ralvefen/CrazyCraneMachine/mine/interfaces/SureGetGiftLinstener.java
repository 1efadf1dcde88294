package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

import cn.ralvefen.CrazyCraneMachine.mine.bean.AllWayBillBean;

/**
 * The confirm-receipt button of a shipped waybill row.
 */
public interface SureGetGiftLinstener {

    void sureGet(AllWayBillBean.DataBean data, int position);
}
