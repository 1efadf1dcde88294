/*
 * Holds one entry's name, phone and address text, plus an isCheck boolean that starts false.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class AddressBean {
    public String name;
    public String phone;
    public String address;
    public boolean isCheck;

}
