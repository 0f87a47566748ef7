package tide.juyun.com.base;

/**
 * 带音频播放服务的Activity基类：绑定播放服务成功后回调 onServiceBound
 */
public abstract class SupportBaseActivity extends BaseActivity {

    /**
     * 播放服务已绑定
     */
    protected void onServiceBound() {
    }
}
