package tide.juyun.com.bean.event;

/**
 * 悬浮球显示状态变化
 */
public class FloatBallEvent {
}
