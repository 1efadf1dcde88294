/*
 * Holds the home list reply in three levels: a list of categories, each of which may carry a
 * ClassListData page whose entries are rooms. Category and page fields are private with getters
 * and setters, while room fields are public. Each room entry exposes its values under HomeItem
 * names. It can also travel through a Parcel, for example as an Intent extra.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralvefen.CrazyCraneMachine.home.bean.intfc.HomeItem;

import java.util.List;

/**
 * Describe: 首页列表bean
 */
public class IndexListBean {

    public int code;
    public String msg;
    public List<Data> data;


    /**
     * All category fields, class_sort included, are Strings. Sorting by them compares text unless
     * they are parsed first, so "10" sorts before "9".
     */
    public static class Data {
        private String class_ification_id;
        private String class_ification_name;
        private String class_ification_status;
        private String class_sort;

        public String getClass_ification_id() {
            return class_ification_id;
        }

        public void setClass_ification_id(String class_ification_id) {
            this.class_ification_id = class_ification_id;
        }

        public String getClass_ification_name() {
            return class_ification_name;
        }

        public void setClass_ification_name(String class_ification_name) {
            this.class_ification_name = class_ification_name;
        }

        public String getClass_ification_status() {
            return class_ification_status;
        }

        public void setClass_ification_status(String class_ification_status) {
            this.class_ification_status = class_ification_status;
        }

        public String getClass_sort() {
            return class_sort;
        }

        public void setClass_sort(String class_sort) {
            this.class_sort = class_sort;
        }
        /**
         * Not one of the four category values above. It stays null until setClassListData is
         * called.
         */
        private ClassListData classListData;

        public ClassListData getClassListData() {
            return classListData;
        }

        public void setClassListData(ClassListData classListData) {
            this.classListData = classListData;
        }

        /**
         * One page of rooms. totalpage is a String and must be parsed before it is compared with a
         * page number.
         */
        public static class ClassListData {
            public List<DataBean> data;
            private String totalpage;

            public String getTotalpage() {
                return totalpage;
            }

            public void setTotalpage(String totalpage) {
                this.totalpage = totalpage;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Room entry whose HomeItem getters read differently named fields: getCover reads
             * gifticon, getTag reads label, getName reads giftname, getPrice reads spendcoin and
             * getQueue reads wait_nums. status and wait_nums are the only values the interface
             * lets callers change in place.
             */
            public static class DataBean implements HomeItem, Parcelable {
                public String room_name;
                public String room_id;
                public int status;
                public String wawa_type_id;
                public String giftname;
                public int spendcoin;
                public String gifticon;
                public String label;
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

                /**
                 * Writes wait_nums, so a later getQueue returns the new queue length.
                 */
                @Override
                public void setQueue(int queue) {
                    wait_nums = queue;
                }


                /**
                 * 0 means the parcel carries no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes nine fields in a fixed order that the Parcel constructor reads back one
                 * by one. A field added, removed or reordered here must change there in the same
                 * position, or every later value lands in the wrong field.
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

                /**
                 * Public because declaring the Parcel constructor removes the implicit no-argument
                 * one.
                 */
                public DataBean() {
                }

                /**
                 * Reads in exactly the order writeToParcel wrote: room_name, room_id, status, then
                 * the rest. A mismatch shifts values into the wrong fields or types.
                 */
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
                 * Android finds this static field by the name CREATOR to rebuild entries and
                 * arrays from a Parcel, so it must stay public, static and named this way.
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
    }

}
