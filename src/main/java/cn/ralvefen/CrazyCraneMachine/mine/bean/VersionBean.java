/*
 * Holds a text code and message plus update details: the package path, an integer version number,
 * a version name and an HTML description of the changes.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class VersionBean {

    public String code;

    /**
     * 后台操作数据返回信息
     */
    public String msg;

    public DataBean data;

    public static class DataBean {

        /**
         * apk更新包路径
         */
        public String apk_url;

        /**
         * apk 版本号
         */
        public int apk_ver;

        public String app_ver_name;

        /**
         * app更新内容描述 html
         */
        public String app_update_content;
    }
}
