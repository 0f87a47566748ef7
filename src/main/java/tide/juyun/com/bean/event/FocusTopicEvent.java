package tide.juyun.com.bean.event;

/**
 * 关注话题变化
 */
public class FocusTopicEvent {
}
