/*
 * Event with a message string and an optional session id. Only the message has a getter.
 */
package tide.juyun.com.bean.event;

/**
 * 登录状态变化：login_success / logout_success / bind_success / find_password
 */
public class LoginEventBean {
    private String msg;
    private String sessionid;

    /**
     * The one-argument form leaves sessionid null.
     */
    public LoginEventBean(String msg) {
        this.msg = msg;
    }

    public LoginEventBean(String msg, String sessionid) {
        this.msg = msg;
        this.sessionid = sessionid;
    }

    public String getMsg() {
        return msg;
    }
}
