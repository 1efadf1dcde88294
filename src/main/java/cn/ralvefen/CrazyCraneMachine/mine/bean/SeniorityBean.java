/*
 * Holds a reply with an integer status, a message and a result that carries two lists, one of
 * Paihang entries and one of Gift entries. Both element types can be flattened into an Android
 * Parcel and rebuilt from one. Each writes its string fields in one fixed order and reads them
 * back in that same order, so the two methods of a type must change together.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeniorityBean {

    public int status;
    public String msg;
    /**
     * Result object that carries both lists; an absent result leaves this field null.
     */
    public DataBean result;

    /**
     * paihangbang holds Paihang entries and giftlist holds Gift entries.
     */
    public static class DataBean {
        public List<Paihang> paihangbang;
        public List<Gift> giftlist;

    }

    /**
     * One ranked user entry of five strings that can round-trip through a Parcel.
     */
    public static class Paihang implements Parcelable{

        public String user_id;
        public String user_nicename;
        public String avatar;
        public String avatar_thumb;
        /**
         * Filled by setNumb as well as by the response.
         */
        public String numb;// 名次

        /**
         * Reads the five strings in the order writeToParcel writes them. Changing only one of the
         * two orders shifts the values: swapping user_id and avatar in writeToParcel alone would
         * put the user id into avatar.
         */
        protected Paihang(Parcel in) {
            avatar = in.readString();
            avatar_thumb = in.readString();
            user_id = in.readString();
            user_nicename = in.readString();
            numb = in.readString();
        }

        /**
         * Overwrites any numb value already present, including one that came from a parcel.
         */
        public void setNumb(String numb){
            this.numb=numb;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(avatar_thumb);
            dest.writeString(user_id);
            dest.writeString(user_nicename);
            dest.writeString(numb);
        }

        /**
         * Returns 0 because the flattened contents are plain strings with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }


    }

    /**
     * One gift entry of seven strings that can round-trip through a Parcel.
     */
    public static class Gift implements Parcelable {

        public String gift_id;
        public String gift_name;
        public String type;
        public String status;
        public String place_of_name;
        public String details;
        public String gift_logo;

        /**
         * Mirrors writeToParcel field for field, so all seven strings survive a round trip, and
         * null fields come back null.
         */
        protected Gift(Parcel in) {
            gift_id = in.readString();
            gift_name = in.readString();
            type = in.readString();
            status = in.readString();
            place_of_name = in.readString();
            details = in.readString();
            gift_logo = in.readString();
        }

        public Gift(){}


        /**
         * Sets only the name, logo and place; gift_id, type, status and details stay null and are
         * written as null if the object is parcelled.
         */
        public Gift(String gift_name, String gift_logo, String place_of_name) {
            this.gift_name = gift_name;
            this.gift_logo = gift_logo;
            this.place_of_name = place_of_name;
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
