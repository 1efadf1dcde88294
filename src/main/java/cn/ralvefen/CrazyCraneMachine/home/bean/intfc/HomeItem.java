/*
 * Describes one room entry on the home list: its tag, cover, name, price and room id, plus a queue
 * count and a status that can both be changed. The status is one of five int codes, and lint
 * checks this through the source-only Status annotation.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean.intfc;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface HomeItem {

    int STATUS_ONLINE = 0;//房间在线
    int STATUS_ADD = 1; //加入房间
    int STATUS_MAINTENANCE = 2;//房间维护
    int STATUS_GAMING = 3;//游戏中
    int STATUS_OFFLINE = 4;//房间下线

    /**
     * Holds three of the five codes, in the order add, online, maintenance. Gaming and offline are
     * not in it.
     */
    int[] STATUS_ARRAY = new int[]{
            STATUS_ADD,
            STATUS_ONLINE,
            STATUS_MAINTENANCE
    };


    String getTag();

    String getCover();

    String getName();

    int getPrice();

    String getRoomId();

    int getQueue();

    void setQueue(int queue);

    @Status
    int getStatus();

    void setStatus(@Status int status);

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_ADD, STATUS_ONLINE, STATUS_MAINTENANCE, STATUS_GAMING,STATUS_OFFLINE})
    @interface Status {
    }
}
