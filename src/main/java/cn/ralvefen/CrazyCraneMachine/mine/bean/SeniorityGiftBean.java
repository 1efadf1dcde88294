/*
 * Holds an integer status, a message and a list of gift entries. Each entry can be flattened into
 * an Android Parcel and rebuilt from one, with seven strings kept in one fixed order.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeniorityGiftBean {

    public int status;
    public String msg;
    public List<DataBean> result;

    public static class DataBean implements Parcelable {

        public String gift_id;
        public String gift_name;
        public String type;
        public String status;
        public String place_of_name;
        public String details;
        public String gift_logo;

        /**
         * Sets the name, logo, place and details only. gift_id, type and status stay null, and
         * writeString and readString carry those values through a parcel as null.
         */
        public DataBean(String gift_name, String gift_logo, String place_of_name, String details) {
            this.gift_name = gift_name;
            this.gift_logo = gift_logo;
            this.place_of_name = place_of_name;
            this.details=details;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
         * adding it at the same position in both methods.
         */
        protected DataBean(Parcel in) {
            gift_id = in.readString();
            gift_name = in.readString();
            type = in.readString();
            status = in.readString();
            place_of_name = in.readString();
            details = in.readString();
            gift_logo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gift_id);
            dest.writeString(gift_name);
            dest.writeString(type);
            dest.writeString(status);
            dest.writeString(place_of_name);
            dest.writeString(details);
            dest.writeString(gift_logo);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
