/*
 * Every configuration value, switches and flags included, is kept as a String, so callers compare
 * or parse the text themselves.
 */
package tide.juyun.com.bean;

/**
 * 应用配置 config/appconfig.json
 */
public class AppconfigBean {
    /**
     * All fields are public and start as null.
     */
    public String background;
    public String photo;
    public String background_photo;
    public String background_color;
    public String showcommunity;
    public String showread;
    public String juxiancreate;
    public String allowcomment;
    public String function_switch;
    public String tv_background_photo;
    public String bugly;
    public String sensitive_word;
    public String Audit_avator;
    public String Audit_nickname;
    public String listType;
    public String tongji;
    public String baidu_tongji;
    public String third_option;
}
