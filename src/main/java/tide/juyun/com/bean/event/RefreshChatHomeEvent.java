/*
 * Event object holding one int status, set once by its constructor.
 */
package tide.juyun.com.bean.event;

/**
 * 刷新聊天室
 */
public class RefreshChatHomeEvent {
    private int status;

    public RefreshChatHomeEvent(int status) {
        this.status = status;
    }
}
