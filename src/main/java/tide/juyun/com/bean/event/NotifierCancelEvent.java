package tide.juyun.com.bean.event;

/**
 * 取消通知栏播放通知
 */
public class NotifierCancelEvent {
}
