/*
 * Abstract placeholder container that stacks loading, error and empty views and shows only the one
 * that matches the current state. show() switches to the loading state and runs onLoad on a
 * ThreadManager pool thread, then posts the returned ResultState to the UI thread, where it
 * becomes the state and showPage refreshes the views. The success view is built lazily by the
 * subclass on the first success and then only shown or hidden. Subclasses supply the load work,
 * the success view, the empty hint text and image, and the back and empty-tap actions.
 */
package tide.juyun.com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.manager.ThreadManager;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

public abstract class LoadingPage extends FrameLayout {

    private static final String Tag = "LoadingPage";
    /**
     * 未加载：初始化
     */
    public static final int STATE_UNLOAD = 0;
    /**
     * 加载中的状态
     */
    public static final int STATE_LOADING = 1;
    /**
     * 加载失败状态
     */
    public static final int STATE_LOAD_ERROR = 2;
    /**
     * 加载空的状态
     */
    public static final int STATE_LOAD_EMPTY = 3;
    /**
     * 加载成功的状态
     */
    public static final int STATE_SUCCESSED = 4;


    /**
     * 当前页面的状态
     */
    private int state = STATE_UNLOAD;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View successedView;
    /**
     * Guards the one-time creation of the success view and the onSuccessed call for each instance.
     */
    private boolean initSuccessView;
    private Activity mActivity;
    private RelativeLayout rl_load_head, rl_error_head, rl_empty_head;
    private ImageView iv_load_back, iv_error_back, iv_empty_back, iv_empty;
    private TextView hintTV;

    /**
     * Called when the empty-state image is tapped.
     */
    public abstract void onEmptyClick();

    /**
     * Called by the back icon in each placeholder header.
     */
    public abstract void finish();

    /**
     * Read each time a loading view is inflated, to show or hide its progress area. Because it is
     * first called from this class's constructor, an override runs before the subclass's own
     * fields are initialised.
     */
    public abstract boolean getLoadVisible();

    /**
     * 在后台线程中加载数据
     */
    public abstract ResultState onLoad();

    /**
     * 用于创建加载成功的View
     */
    public abstract View onCreateSuccessedView();

    public LoadingPage(Context context) {
        super(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        initSuccessView = false;
        initView();
    }

    /**
     * 初始化placeholderview
     */
    private void initView() {

        //添加加载界面
        loadingView = onCreateLodingView();
        // Header and back-icon references are kept so hideHead, showHead and the back-icon methods
        // can change them later.
        rl_load_head = (RelativeLayout) loadingView.findViewById(R.id.rl_load_head);
        iv_load_back = (ImageView) loadingView.findViewById(R.id.iv_load_back);
        iv_load_back.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The placeholders are added in the order loading, error, empty. The success view is added
        // later, so it sits above them.
        addView(loadingView);
        errorView = onCreateErrorView();
        rl_error_head = (RelativeLayout) errorView.findViewById(R.id.rl_error_head);
        iv_error_back = (ImageView) errorView.findViewById(R.id.iv_error_back);
        iv_error_back.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LogUtil.e(Tag, "imageview点击了");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Retry removes the earlier loading view, then inflates a fresh loading view and adds it.
        ImageView click_again = (ImageView) errorView.findViewById(R.id.click_load_again);
        click_again.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The new loading view takes its header and back-icon visibility from
                // Constants.ISHASHEAD and ISHASHEADBACK, not from earlier hideHead or showHead
                // calls. rl_load_head and iv_load_back now point to the new view, so those methods
                // act on it from here on.
                errorView.setVisibility(View.GONE);
                removeView(loadingView);
                //添加加载界面
                loadingView = onCreateLodingView();


                if (!Constants.ISHASHEAD) {
                    rl_load_head = (RelativeLayout) loadingView.findViewById(R.id.rl_load_head);
                    rl_load_head.setVisibility(View.GONE);
                } else {
                    rl_load_head = (RelativeLayout) loadingView.findViewById(R.id.rl_load_head);
                    rl_load_head.setVisibility(View.VISIBLE);

                    if (!Constants.ISHASHEADBACK) {
                        iv_load_back = (ImageView) loadingView.findViewById(R.id.iv_load_back);
                        iv_load_back.setVisibility(View.GONE);
                    } else {
                        iv_load_back = (ImageView) loadingView.findViewById(R.id.iv_load_back);
                        iv_load_back.setVisibility(View.VISIBLE);
                    }

                    // A back listener is only attached to the new loading view when ISHASHEAD is
                    // set.
                    iv_load_back.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }

                addView(loadingView);
                // The state is still the error state here, so show() switches to loading,
                // refreshes the views and starts a new load.
                show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addView(errorView);

        emptyView = onCreateEmptyView();
        iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        hintTV = (TextView) emptyView.findViewById(R.id.loading_empty_tv);
        rl_empty_head = (RelativeLayout) emptyView.findViewById(R.id.rl_empty_head);
        iv_empty_back = (ImageView) emptyView.findViewById(R.id.iv_empty_back);
        iv_empty_back.setOnClickListener(new OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Only the empty image is clickable; what a tap does is left to the subclass.
        iv_empty.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onEmptyClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addView(emptyView);
    }

    /**
     * 显示不同状态的页面
     */
    private void showPage() {
        // Each placeholder is visible only when the state equals its own constant, so any other
        // value hides all three.
        if (loadingView != null) {
            if (state == STATE_LOADING) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

        if (errorView != null) {
            if (state == STATE_LOAD_ERROR) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }

        if (emptyView != null) {
            if (state == STATE_LOAD_EMPTY) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // The empty hint text and image are taken from the subclass on every call, whatever
            // the state.
            if (emptyView != null) {
                LogUtil.e(Tag, "走为空了");
                emptyView.setVisibility(state == STATE_LOAD_EMPTY ? View.VISIBLE : View.GONE);
                hintTV.setText(setEmptyHintText());
                iv_empty.setBackgroundResource(setEmtptyHintImage());
            }


            if (state == STATE_SUCCESSED) {
                if (!initSuccessView) {
                    LogUtil.e(Tag, "走成功了");
                    // Drops any earlier success view before creating one, so at most one is
                    // attached.
                    removeView(successedView);
                    successedView = onCreateSuccessedView();
                    if (successedView != null) {
                        addView(successedView);
                    }
                    initSuccessView = true;
                    onSuccessed();
                }
            }
            // Once created, the success view stays attached and is only hidden in other states.
            // Example: a success followed by changeStatePage(STATE_ERROR) hides it and shows the
            // error view.
            if (successedView != null) {
                LogUtil.e(Tag, "走成功了222222");
                successedView.setVisibility(state == STATE_SUCCESSED ? View.VISIBLE : View.GONE);
            }


        }

    }

    /**
     * Hook called once, right after the success view is first added. It does nothing unless
     * overridden.
     */
    public void onSuccessed() {

    }


    /**
     * 获取当前页面状态
     */
    public int getResultState() {
        return this.state;
    }

    /**
     * 切换到加载状态并在后台加载数据
     */
    public void show() {
        // Any state other than loading is moved to loading and the views are refreshed. If the
        // state is already loading, the refresh is skipped but another load task is still
        // submitted.
        if (state == STATE_LOAD_EMPTY || state == STATE_LOAD_ERROR || state == STATE_SUCCESSED || state == STATE_UNLOAD) {
            state = STATE_LOADING;
            showPage();//刷新ui
        }
        if (state == STATE_LOADING) {
            ThreadManager.ThreadProxyPool threadPool = ThreadManager.getThreadProxyPool();
            threadPool.execute(new RunnableTask());
        }

    }

    /**
     * Calls onLoad off the UI thread and applies its result on the UI thread, so showPage always
     * runs on the UI thread.
     */
    class RunnableTask implements Runnable {

        @Override
        public void run() {
            final ResultState resultState = onLoad();
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resultState != null) {
                        state = resultState.getState();
                        showPage();
                    }
                }
            });
        }
    }

    /**
     * The integers match the STATE_ constants of the page, and there is no loading value. Example:
     * ResultState.STATE_UNLOAD sets state 0, and showPage then hides every placeholder and the
     * success view.
     */
    public enum ResultState {
        STATE_UNLOAD(0),
        STATE_ERROR(2),
        STATE_EMPTY(3),
        STATE_SUCCESSED(4);

        private int state;

        ResultState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Applies a state directly, with no load. Use it to show a result that was obtained elsewhere.
     */
    public void changeStatePage(ResultState resultState) {
        state = resultState.getState();
        showPage();
    }

    /**
     * Read on every showPage call, and used as the background resource of the empty image.
     */
    public abstract int setEmtptyHintImage();

    public abstract String setEmptyHintText();

    private View onCreateEmptyView() {
        return View.inflate(getContext(), R.layout.layout_empty, null);
    }

    private View onCreateErrorView() {
        return View.inflate(getContext(), R.layout.layout_error, null);
    }

    private View onCreateLodingView() {

        // Inflated without a parent; the caller adds the view to this container.
        View loadView = View.inflate(getContext(), R.layout.layout_loading, null);
        loadView.findViewById(R.id.rl_pro).setVisibility(getLoadVisible() ? VISIBLE : GONE);
        return loadView;
    }

    /**
     * Affects only the views referenced at call time. A loading view rebuilt by retry takes its
     * header state from Constants instead.
     */
    public void hideHead() {
        if (rl_load_head != null) rl_load_head.setVisibility(GONE);
        if (rl_error_head != null) rl_error_head.setVisibility(GONE);
        if (rl_empty_head != null) rl_empty_head.setVisibility(GONE);
    }

    public void showHead() {
        if (rl_load_head != null) rl_load_head.setVisibility(VISIBLE);
        if (rl_error_head != null) rl_error_head.setVisibility(VISIBLE);
        if (rl_empty_head != null) rl_empty_head.setVisibility(VISIBLE);
    }

    public void hideHeadBack() {
        if (iv_load_back != null) iv_load_back.setVisibility(GONE);
        if (iv_error_back != null) iv_error_back.setVisibility(GONE);
        if (iv_empty_back != null) iv_empty_back.setVisibility(GONE);
    }

    public void showHeadBack() {
        if (iv_load_back != null) iv_load_back.setVisibility(VISIBLE);
        if (iv_error_back != null) iv_error_back.setVisibility(VISIBLE);
        if (iv_empty_back != null) iv_empty_back.setVisibility(VISIBLE);
    }
}
