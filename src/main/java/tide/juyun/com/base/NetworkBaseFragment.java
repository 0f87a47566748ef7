/*
 * Fills in the two loading hooks of NetworkSuperFragment. onLoadFirst runs in the background,
 * fetches setUrl() through one shared OkHttpClient, keeps the body in string, and lets
 * onSubLoadFirst turn it into a page state. A non-2xx reply or any exception returns STATE_ERROR
 * without calling onSubLoadFirst. onCreateSuccessView then inflates and binds the layout and runs
 * the init hooks, so subclasses can read string there.
 */
package tide.juyun.com.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tide.juyun.com.ui.view.LoadingPage;
import tide.juyun.com.utils.LogUtil;

/**
 * 首屏数据来自网络的Fragment基类：后台请求 setUrl() 的地址，返回内容放在 string 里，
 * 由子类在 onSubLoadFirst 中解析并给出页面状态；成功后加载布局，依次调用 init、initView、initData、initListener
 */
public abstract class NetworkBaseFragment extends NetworkSuperFragment {

    /**
     * Created lazily once and shared by every subclass instance. The synchronized getter stops two
     * concurrent loads from creating two clients.
     */
    private static OkHttpClient sClient;

    // 首次请求返回的内容
    public String string;

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    @Override
    public LoadingPage.ResultState onLoadFirst() {
        String url = setUrl();
        LogUtil.e(TAG, "首次加载：" + url);
        try {
            // execute is synchronous and blocks the calling thread until the reply arrives.
            Response response = getClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // isSuccessful holds only for codes 200–299. Other codes return here, and string
                // keeps whatever it held before.
                if (!response.isSuccessful()) {
                    return LoadingPage.ResultState.STATE_ERROR;
                }
                string = response.body().string();
            } finally {
                // Closing in finally frees the response both after the early error return and
                // after the body is read.
                response.close();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "首次加载失败：" + e.getMessage());
            return LoadingPage.ResultState.STATE_ERROR;
        }
        // Reached only after this load's body was stored in string, so onSubLoadFirst parses the
        // current content.
        return onSubLoadFirst();
    }

    @Override
    public View onCreateSuccessView() {
        View view = LayoutInflater.from(mContext).inflate(setLayoutId(), null);
        ButterKnife.bind(this, view);
        init();
        initView();
        initData();
        initListener();
        return view;
    }

    /**
     * 首屏数据的地址
     */
    public abstract String setUrl();

    /**
     * 解析 string，返回页面状态（后台线程）
     */
    public abstract LoadingPage.ResultState onSubLoadFirst();

    public abstract int setLayoutId();

    public abstract void init();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
