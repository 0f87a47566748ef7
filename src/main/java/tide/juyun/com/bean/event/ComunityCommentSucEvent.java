/*
 * Event object holding one int status, set once by its constructor.
 */
package tide.juyun.com.bean.event;

/**
 * 短视频评论成功
 */
public class ComunityCommentSucEvent {
    private int status;

    public ComunityCommentSucEvent(int status) {
        this.status = status;
    }
}
