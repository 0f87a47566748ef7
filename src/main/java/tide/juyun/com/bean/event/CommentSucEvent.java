/*
 * Event object carrying one int status, fixed when the event is created.
 */
package tide.juyun.com.bean.event;

/**
 * 评论成功
 */
public class CommentSucEvent {
    private int status;

    public CommentSucEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
