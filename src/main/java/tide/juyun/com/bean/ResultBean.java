/*
 * Minimal reply holder with a numeric status and a message, both read-only.
 */
package tide.juyun.com.bean;

/**
 * 通用 status/message 返回（举报 user_report）
 */
public class ResultBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
