/*
 * Wraps one public status string, set through the constructor, and implements Serializable so it
 * can go through Java serialization.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.io.Serializable;

public class GiftDataBean implements Serializable{

    public String status;

    public GiftDataBean(String status) {
        this.status = status;
    }
}
