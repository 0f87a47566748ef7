package tide.juyun.com.bean.event;

/**
 * 短视频滑到下一个
 */
public class VideoScrollNextEvent {
}
