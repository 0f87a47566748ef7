package tide.juyun.com.bean.event;

/**
 * 短视频滑到上一个
 */
public class VideoScrollLastEvent {
}
