package tide.juyun.com.bean.event;

/**
 * 绑定手机成功
 */
public class BindPhoneEvent {
}
