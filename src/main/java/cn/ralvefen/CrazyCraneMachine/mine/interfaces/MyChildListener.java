package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildItemBean;

/**
 * A tap on a doll row in one of the my-dolls tabs.
 */
public interface MyChildListener {

    void MyChildItemClick(MyChildItemBean.DataBean bean, int position);
}
