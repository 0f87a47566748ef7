/*
 * Serves only as a namespace for FocusCountItemBean, whose public int and String fields are set
 * directly, with no accessors.
 */
package tide.juyun.com.bean;

/**
 * 关注/粉丝列表
 */
public class FocusCountResponse {

    public static class FocusCountItemBean {
        public String avatar;
        public String username;
        public String companyid;
        public String level;
        public int gender;
        public int watchcount;
        public int watchflag;
    }
}
