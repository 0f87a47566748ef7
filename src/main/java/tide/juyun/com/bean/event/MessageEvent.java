/*
 * Event holding one message string, set once by its constructor.
 */
package tide.juyun.com.bean.event;

/**
 * 消息已读
 */
public class MessageEvent {
    private String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
