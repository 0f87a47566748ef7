package tide.juyun.com.bean.event;

/**
 * 关注企业号变化
 */
public class FocusFriendLeftEvent {
}
