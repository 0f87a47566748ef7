package tide.juyun.com.bean.event;

/**
 * 停止正在播放的视频
 */
public class PlayVideoStopEvent {
}
