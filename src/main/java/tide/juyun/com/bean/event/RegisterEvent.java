package tide.juyun.com.bean.event;

/**
 * 注册成功（关闭登录页）
 */
public class RegisterEvent {
}
