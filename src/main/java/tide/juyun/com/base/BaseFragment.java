/*
 * Fragment version of the screen base. onAttach stores the host activity. onCreateView inflates
 * the subclass layout without attaching it, binds views, and runs init, initView, initData and
 * initListener in that order before returning the view.
 */
package tide.juyun.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定控件，然后依次调用 init、initView、initData、initListener
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    /**
     * A second name for the same tag value, copied when the instance is created.
     */
    protected String Tag = TAG;
    public Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity rather than the context argument, so mContext holds the host
        // Activity.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the returned view is handed back to the fragment framework
        // instead of being added here.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        initView();
        initData();
        initListener();
        return view;
    }

    public abstract int setLayoutId();

    public abstract void init();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * msg 为空时显示 defaultMsg
     */
    public void showToast(String msg, boolean isLong, String defaultMsg) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, and either case
        // falls back to defaultMsg.
        Toast.makeText(mContext, TextUtils.isEmpty(msg) ? defaultMsg : msg,
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
