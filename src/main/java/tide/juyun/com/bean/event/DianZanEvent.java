/*
 * Event carrying one message string, fixed when the event is created.
 */
package tide.juyun.com.bean.event;

/**
 * 点赞状态变化
 */
public class DianZanEvent {
    private String msg;

    public DianZanEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
