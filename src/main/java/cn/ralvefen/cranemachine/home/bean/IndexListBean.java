/*
 * Holds a room-list response: a result code, a message and a list of DataBean rooms. DataBean maps
 * the raw server fields onto the HomeItem accessors that the adapter and fragment use. It can also
 * travel through a Parcel, writing and reading its nine fields in the same order.
 */
package cn.ralvefen.cranemachine.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralvefen.cranemachine.home.bean.intfc.HomeItem;

import java.util.List;

public class IndexListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * One room entry. getName returns giftname rather than room_name, and getCover returns
     * gifticon.
     */
    public static class DataBean implements HomeItem, Parcelable {

        public String room_name;
        public String room_id;
        /**
         * Holds one of the HomeItem STATUS_ codes. setStatus overwrites it in place when a live
         * message arrives.
         */
        public int status;
        public String wawa_type_id;
        public String giftname;
        public int spendcoin;
        public String gifticon;
        public String label;
        /**
         * The number of people waiting in the room's queue, read by getQueue and overwritten by
         * setQueue.
         */
        public int wait_nums;

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public String getCover() {
            return gifticon;
        }

        @Override
        public String getTag() {
            return label;
        }

        @Override
        public String getName() {
            return giftname;
        }

        @Override
        public int getPrice() {
            return spendcoin;
        }

        @Override
        public int getQueue() {
            return wait_nums;
        }

        @Override
        public String getRoomId() {
            return room_id;
        }

        @Override
        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public void setQueue(int num) {
            this.wait_nums = num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order must match the Parcel constructor exactly, because Parcel values are
         * read back by position. A new field has to go at the same spot in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.room_name);
            dest.writeString(this.room_id);
            dest.writeInt(this.status);
            dest.writeString(this.wawa_type_id);
            dest.writeString(this.giftname);
            dest.writeInt(this.spendcoin);
            dest.writeString(this.gifticon);
            dest.writeString(this.label);
            dest.writeInt(this.wait_nums);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.room_name = in.readString();
            this.room_id = in.readString();
            this.status = in.readInt();
            this.wawa_type_id = in.readString();
            this.giftname = in.readString();
            this.spendcoin = in.readInt();
            this.gifticon = in.readString();
            this.label = in.readString();
            this.wait_nums = in.readInt();
        }

        /**
         * Lets Android rebuild single DataBean instances and typed arrays from a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
