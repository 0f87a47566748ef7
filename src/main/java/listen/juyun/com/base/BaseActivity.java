/*
 * Fixes the startup order of SDK activities: content view first, then four subclass hooks in a set
 * sequence.
 */
package listen.juyun.com.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 听书 SDK 的 Activity 基类：设置布局，然后依次调用 init、initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before any hook so findViewById works in initView; init runs first so
        // fields it reads from the Intent are ready for initView and initData.
        setContentView(setLayoutId());
        init();
        initView();
        initData();
        initListener();
    }

    public abstract int setLayoutId();

    public abstract void init();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
