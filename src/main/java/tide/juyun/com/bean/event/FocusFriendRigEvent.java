/*
 * Event object holding one int status, set once by its constructor.
 */
package tide.juyun.com.bean.event;

/**
 * 关注/取消关注用户
 */
public class FocusFriendRigEvent {
    private int status;

    public FocusFriendRigEvent(int status) {
        this.status = status;
    }
}
