/*
 * Defines the room status codes 0 to 4, plus the getters and setters that a home room entry
 * exposes for display and for live updates.
 */
package cn.ralvefen.cranemachine.home.bean.intfc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface HomeItem {

    int STATUS_ONLINE = 0;
    int STATUS_ADD = 1;
    int STATUS_MAINTENANCE = 2;
    int STATUS_GAMING = 3;
    int STATUS_OFFLINE = 4;

    int[] STATUS_ARRAY = {STATUS_ADD, STATUS_ONLINE, STATUS_MAINTENANCE};

    int getStatus();

    String getCover();

    String getTag();

    String getName();

    int getPrice();

    int getQueue();

    String getRoomId();

    void setStatus(int status);

    void setQueue(int num);

    @Retention(RetentionPolicy.SOURCE)
    @interface Status {
    }
}
