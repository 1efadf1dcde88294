/*
 * Holds the address-list reply: a code, a message and the address rows. A row is written to a
 * Parcel as five strings followed by isCheck as a byte, and read back in the same order.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's shipping addresses (addr_list). A row travels to the edit screen and back to a picker
 * as a Parcelable.
 */
public class AddListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Parcelable {

        public String addr_id;
        public String username;
        public String mobile;
        public String addr;
        public String addr_info;
        /**
         * Local selection mark of the choose-address list; the server does not send it.
         */
        public boolean isCheck;

        /**
         * No-argument constructor for building a row field by field.
         */
        public DataBean() {
        }

        /**
         * The read order must match writeToParcel exactly; a field added to one must be added to
         * the other at the same place.
         */
        protected DataBean(Parcel in) {
            addr_id = in.readString();
            username = in.readString();
            mobile = in.readString();
            addr = in.readString();
            addr_info = in.readString();
            // isCheck is stored as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            isCheck = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addr_id);
            dest.writeString(username);
            dest.writeString(mobile);
            dest.writeString(addr);
            dest.writeString(addr_info);
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 means the row holds no file descriptors.
            return 0;
        }

        /**
         * Android finds CREATOR by name to rebuild rows from a Parcel; newArray creates the typed
         * array.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
