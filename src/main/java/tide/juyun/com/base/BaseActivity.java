/*
 * Sets the order in which subclass screens are built. onCreate stores the activity and its saved
 * state, inflates the layout id from setLayoutId, binds ButterKnife views and applies the status
 * bar. It then calls init, initView, initData and initListener in that order. Binding happens
 * before the hooks, so bound fields are usable in all four. attachBaseContext wraps the context
 * with Calligraphy so its font handling applies to this activity.
 */
package tide.juyun.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import tide.app.zstl.R;
import tide.juyun.com.utils.StatusBarUtil;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity基类：设置布局、绑定控件，然后依次调用 init、initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Computed per instance from the runtime class, so log tags show the concrete subclass name.
     */
    protected String TAG = getClass().getSimpleName();
    public Activity mContext;
    public Bundle mSavedInstanceState;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 字体
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        setContentView(setLayoutId());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        setStatusBar();
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * Called once in onCreate, before binding, to get the layout resource to inflate.
     */
    public abstract int setLayoutId();

    public abstract void init();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * 状态栏：默认标题栏颜色。界面自己设置状态栏时重写 needOtherstatusbarSet / needUserDefinedStatusBar 返回 true
     */
    public void setStatusBar() {
        // If either override returns true, the default colour is skipped, so a screen's own
        // settings made in init are not overwritten.
        if (needOtherstatusbarSet() || needUserDefinedStatusBar()) {
            return;
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_title_word_color));
    }

    /**
     * 界面另有状态栏设置（如沉浸式、SystemBarTintManager）
     */
    public boolean needOtherstatusbarSet() {
        return false;
    }

    /**
     * 状态栏颜色由界面自己定义（在 init 中设置）
     */
    public boolean needUserDefinedStatusBar() {
        return false;
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void showToast(String msg) {
        // mContext is assigned only in onCreate, so call this after that point.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
