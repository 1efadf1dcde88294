/*
 * Collects shared values: intent extra keys for detail, chat and payment screens, payment type
 * codes, image picking limits and request codes, and Bluetooth UUID strings with fixed hex message
 * strings. Fields marked final are compile-time constants, while the many public static fields
 * without final can be reassigned by any class at runtime. Reassigning a key at runtime would
 * change it for every sender and reader at once.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

/**
 * 项目中的常用的数据定义
 */

public class AppConstant {

    /**
     * 跳转至详情页面
     */
    public static String GAMES_DETAILS_ID="games_details_id";
//    跳转至对战详情
    public static String GAMES_DETAILS_ORDER_ID="games_details_order_id";

    public static String DETAILS_ID="details_id";
    /**
     * 跳转至详情页面
     */
    public static String CICLE_DETAILS_ID="cicle_details_id";
    /**
     * 跳转至详情页面
     */
    public static String CICLE_ID="cicle_id";

    public static String POST_DETAILS_ID="post_details_id";
    /**
     * 支付方式
     */
    public static String Pay_Type="Pay_Type";
    /**
     * Integer codes for payment choices; the three values differ, so a switch on them can tell
     * each choice apart.
     */
    public interface PAY_TYPE{
        int ALIPAY=111;
        int WeChat=222;
        int BankCard=333;
    }
    /**
     * 圈子图片最大长度
     */
    public static int MAXIMGCOUNT=9;
    /**
     * 娃娃详情底栏图像
     */
    public static int MAXITEMIMGCOUNT=4;


    /**
     * 私信聊天头像
     */
    public static final String FROM_AVATAR = "from_avatar";
    /**
     * The two TO_ keys pair with the FROM_ keys so one intent can carry both sides' avatar and
     * nickname.
     */
    public static final String TO_AVATAR = "to_avatar";
    public static final String FROM_NICKNAME = "from_nickname";
    public static final String TO_NICKNAME = "to_nickname";

    /**
     * 最小长度
     */
    public static int MINIMGCOUNT=1;
    /**
     * 请求选择多张图片
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 请求选择多张图片
     */
    public static final int REQUEST_MULTIPLECODE_SELECT = 110;

    /**
     * 请求预览多张图片
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * 表示 item 为 添加图片item
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * qq
     */
    public static String QQ="01";

    /**
     * 系统对应的UUID
     */
    public static String BLE_HEAD="0000";


    /**
     * Concatenated as BLE_HEAD, four hex digits, then BLE_END, these give a full UUID string; for
     * example BLE_HEAD + "1814" + BLE_END yields exactly RSC_SERVER_UUID.
     */
    public static String BLE_END="-0000-1000-8000-00805f9b34fb";

    public static String UPDATE_UUID="00001523-0000-1000-8000-00805f9b34fb";

    //特征
    public static String TELE_UUID="00001526-0000-1000-8000-00805f9b34fb";

    public static String MESSAGE_UUID="00001530-0000-1000-8000-00805f9b34fb";

    public static String ALL_MESSAGE_UUID="00001528-0000-1000-8000-00805f9b34fb";

    public static String RSC_SERVER_UUID ="00001814-0000-1000-8000-00805f9b34fb";

    //readUUID
    public static String RSC_READ_UUID ="00002a53-0000-1000-8000-00805f9b34fb";

    //收集1
    public static String MESSAGE1="0001010101000000000000000000000000000000";

    //收集2

    public static String MESSAGE2="0001000000000000000000000000000000000000";

    //收集3
    public static String MESSAGE3="0000010101000000000000000000000000000000";
    //收集4
    public static String MESSAGE4="0000000000000000000000000000000000000000";

    //拨打电话

    public static String TELE="0100010203040506070809010200000000000000";

    //结束

    public static String MESSAGE_END="01010000000000000000000000000000000000";
}
