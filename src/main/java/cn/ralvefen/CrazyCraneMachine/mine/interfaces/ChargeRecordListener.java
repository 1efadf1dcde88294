package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeRecordBean;

/**
 * A tap on a recharge record row.
 */
public interface ChargeRecordListener {

    void ChargeRecordItemClick(ChargeRecordBean.DataBean dataBean);
}
