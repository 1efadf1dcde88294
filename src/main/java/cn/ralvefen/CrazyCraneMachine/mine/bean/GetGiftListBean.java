/*
 * Holds the exchangeable-gift reply: a code, a message and the gift rows. A row is written to a
 * Parcel as six strings and read back in the same order.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gifts that doll pieces can be exchanged for (giftConverList). A row is handed to the gift detail
 * screen as a Parcelable.
 */
public class GetGiftListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Parcelable {

        public String id;
        public String name;
        /**
         * Number of doll pieces the gift costs.
         */
        public String convert_num;
        /**
         * Gifts left in stock.
         */
        public String quantity;
        public String recharge_level;
        public String img;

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
            id = in.readString();
            name = in.readString();
            // Counts stay strings here, so they must be parsed before comparing or doing
            // arithmetic.
            convert_num = in.readString();
            quantity = in.readString();
            recharge_level = in.readString();
            img = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(convert_num);
            dest.writeString(quantity);
            dest.writeString(recharge_level);
            dest.writeString(img);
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
