package tide.juyun.com.bean.event;

/**
 * 显示直播入口
 */
public class ZbShowEvent {
}
