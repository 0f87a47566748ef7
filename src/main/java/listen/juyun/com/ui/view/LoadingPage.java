/*
 * Frame that stacks a loading, an error and an empty layout, plus a success layout built later by
 * the subclass, and shows just the one that matches the current int state. show() moves the page
 * to the loading state, runs the subclass's onLoad() on a pool thread and, back on the UI thread,
 * applies the returned ResultState through showPage(). The error layout's retry image rebuilds the
 * loading layout and calls show() again, and the back images on the headers call finish().
 * changeStatePage() sets a state directly without loading, and the head and back-button methods
 * toggle the headers of the three built-in layouts.
 */
package listen.juyun.com.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listen.juyun.com.R;
import listen.juyun.com.constants.Constants;
import listen.juyun.com.manager.ThreadManager;
import listen.juyun.com.utils.LogUtil;
import listen.juyun.com.utils.Utils;

/**
 * 用于显示页面基本状态的自定义控件
 * 包括 正在进行中, 成功, 失败和空  四种状态
 * 注意, 使用的时候需要在回调里面处理具体的业务
 */
public abstract class LoadingPage extends FrameLayout {
    private static final String Tag = "LoadingPage";
    /**
     * 未知状态
     */
    public static final int STATE_UNLOAD = 0;

    /**
     * 正在加载状态
     */
    public static final int STATE_LOADING = 1;

    /**
     * 加载失败状态
     */
    public static final int STATE_LOAD_ERROR = 2;

    /**
     * 加载数据为空状态
     */
    public static final int STATE_LOAD_EMPTY = 3;

    /**
     * 加载成功状态
     */
    public static final int STATE_SUCCESSED = 4;
    // 当前状态
    private int state = STATE_UNLOAD;
    // 正在加载状态
    private View loadingView;
    // 失败状态
    private View errorView;
    // 空数据状态
    private View emptyView;
    // 成功状态
    private View successedView;

    //头部区域
    private RelativeLayout rl_load_head,rl_error_head,rl_empty_head;
    private ImageView iv_load_back,iv_error_back,iv_empty_back;
    private ImageView iv_empty;
    private TextView hintTV;
    /**
     * Set once the success layout has been built and never cleared, so onCreateSuccessedView and
     * onSuccessed run at most once per page; later success states only toggle visibility.
     */
    private boolean initSuccessView = false;

    /**
     * initView runs here, inside the superclass constructor, so a subclass's getLoadVisible is
     * called before the subclass's own fields are initialised and must not depend on them.
     */
    public LoadingPage(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the three built-in layouts and adds them in the order loading, error, empty, so
     * children added later (a retried loading layout, the success layout) draw above them. No
     * visibility is set here; that waits for show() or changeStatePage().
     */
    private void initView() {
        // 根据当前的状态来处理应该显示哪种布局

        // 特殊的: 未知和加载中,显示的布局文件是同一个
        loadingView = onCreateLodingView();
        rl_load_head = (RelativeLayout)loadingView.findViewById(R.id.rl_load_head);
        iv_load_back = (ImageView)loadingView.findViewById(R.id.iv_load_back);
        iv_load_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addView(loadingView);
        errorView = onCreateErrorView();
        rl_error_head =(RelativeLayout)errorView.findViewById(R.id.rl_error_head);
        iv_error_back = (ImageView)errorView.findViewById(R.id.iv_error_back);
        iv_error_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry replaces the loading layout with a freshly inflated one, so getLoadVisible is
        // asked again, then applies the header flags from Constants to the new layout.
        ImageView click_load_again = (ImageView) errorView.findViewById(R.id.click_load_again);
        click_load_again.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);

                // The old loading layout is removed before the new one is added, and the head and
                // back fields are repointed at the new layout, so hideHead and the other header
                // methods act on what is shown.
                removeView(loadingView);
                loadingView = onCreateLodingView();
                if(!Constants.ISHASHEAD){
                    rl_load_head  = (RelativeLayout) loadingView.findViewById(R.id.rl_load_head);
                    rl_load_head.setVisibility(GONE);
                }else {
                    rl_load_head  = (RelativeLayout) loadingView.findViewById(R.id.rl_load_head);
                    rl_load_head.setVisibility(VISIBLE);
                    if(!Constants.ISHASHEADBACK){
                        iv_load_back = (ImageView)loadingView.findViewById(R.id.iv_load_back);
                        iv_load_back.setVisibility(GONE);
                    }else {
                        iv_load_back = (ImageView)loadingView.findViewById(R.id.iv_load_back);
                        iv_load_back.setVisibility(VISIBLE);
                        iv_load_back.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }
                // Whatever the back-button flags decided above, the back image of the new layout
                // gets a finish() listener here.
                iv_load_back = (ImageView)loadingView.findViewById(R.id.iv_load_back);
                iv_load_back.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Added last, the new loading layout sits above every other child; show() then
                // sets the loading state from the error state and starts onLoad again.
                addView(loadingView);
                show();
            }
        });
        addView(errorView);
        emptyView = onCreateEmptyView();
        iv_empty = (ImageView)emptyView.findViewById(R.id.iv_empty);
        hintTV = (TextView)emptyView.findViewById(R.id.loading_empty_tv);
        rl_empty_head = (RelativeLayout)emptyView.findViewById(R.id.rl_empty_head);
        iv_empty_back = (ImageView)emptyView.findViewById(R.id.iv_empty_back);
        iv_empty_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A click on the empty-state image is handed to the subclass through onEmptyClick.
        iv_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyClick();

            }
        });
        addView(emptyView);

    }

    /**
     * 是否显示进度条
     */
    public abstract boolean getLoadVisible();


    /**
     * 完成销毁最外层view
     */
    public abstract void finish();
    /**
     * 给子布局指定不同界面时的提示文本
     *
     * @return 返回对应文本
     */
    public abstract String setEmptyHintText();

    /**
     * 给子布局指定不同情况的图片
     *
     * @return 返回对应图片
     */
    public abstract int setEmtptyHintImage();

    /**
     * 准备创建成功后布局的回调函数
     * 具体的子类根据自己情况来实现布局创建
     */
    public abstract View onCreateSuccessedView();

    /**
     * 得到状态
     */
    public int getResultState() {
        return state;
    }

    /**
     * 显示页面
     */
    public void show() {
        // Any state other than loading is first switched to loading and drawn, e.g. an error page
        // (2) becomes 1 with the loading layout visible. When the state is already loading this
        // branch is skipped but the task below still starts, so a second call during a load runs
        // onLoad again.
        if (state == STATE_LOAD_EMPTY || state == STATE_LOAD_ERROR ||
                state == STATE_SUCCESSED || state == STATE_UNLOAD) {

            state = STATE_LOADING;
            showPage();
        }
        if (state == STATE_LOADING) {
            // 加载数据:  开启线程
            ThreadManager.ThreadProxyPool threadProxyPool = ThreadManager.getThreadProxyPool();
            threadProxyPool.execute(new RunnableTask());
        }
    }

    /**
     * Calls onLoad on the pool thread, then hands the result to the UI thread, where views may be
     * changed. A null result leaves the state at loading, so the loading layout stays up.
     */
    class RunnableTask implements Runnable {

        @Override
        public void run() {
            final ResultState onLoad = onLoad();
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onLoad != null) {
                        state = onLoad.getState();
                        showPage();
                    }
                }
            });
        }
    }

    /**
     * 成功后界面的初始化   子类如果需要在数据加载成功后做其他的初始化操作 可以重写该方法
     */
    public void onSuccessed() {

    }

    /**
     * Results a subclass may return from onLoad or pass to changeStatePage, each carrying the
     * matching int constant; there is no loading value, so onLoad can keep the page loading only
     * by returning null.
     */
    public enum ResultState {
        // 未知状态 (未来加载数据时的初始化状态)
        STATE_UNLOAD(LoadingPage.STATE_UNLOAD),
        // 失败
        STATE_ERROR(STATE_LOAD_ERROR),
        // 空的
        STATE_EMPTY(STATE_LOAD_EMPTY),
        // 成功
        STATE_SUCCESSED(LoadingPage.STATE_SUCCESSED);
        private int state;

        ResultState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }


    /**
     * Sets each child's visibility from state: exactly one of loading, error and empty is shown
     * for states 1, 2 and 3, and none of them for 0 or 4.
     */
    private void showPage() {

        //首先应该显示加载的页面
        if (loadingView != null) {

            if (state == STATE_LOADING) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
        if (errorView != null) {
            errorView.setVisibility((state == STATE_LOAD_ERROR) ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == STATE_LOAD_EMPTY ? View.VISIBLE : View.GONE);
                // The empty hint text and image are refreshed from the subclass on every call,
                // whatever the state.
                if (emptyView!=null){
                    LogUtil.e(Tag,"走为空了");
                    emptyView.setVisibility(state == STATE_LOAD_EMPTY ? View.VISIBLE : View.GONE);
                    hintTV.setText(setEmptyHintText());
                    iv_empty.setBackgroundResource(setEmtptyHintImage());
                }
            // On the first success the success layout is built, added on top of the other children
            // and onSuccessed is called; a null layout is not added but still counts as built.
            if (state == STATE_SUCCESSED){
                if (!initSuccessView) {
                    LogUtil.e(Tag,"走成功了");
                    removeView(successedView);
                    successedView = onCreateSuccessedView();
                    if (successedView != null) {
                        addView(successedView);
                    }
                    //数据成功加载后进行下面的处理
                    initSuccessView = true;
                    onSuccessed();
                }
            }
            // Once built, the success layout is shown only in state 4, e.g. a later error (2)
            // hides it and shows the error layout instead.
            if (successedView!=null){
                LogUtil.e(Tag,"走成功了222222");
                successedView.setVisibility(state == STATE_SUCCESSED ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * 创建空的布局文件
     */
    private View onCreateEmptyView() {
        View inflate = View.inflate(getContext(), R.layout.jushi_layout_empty, null);
        return inflate;
    }

    /**
     * 创建加载失败的布局文件
     */
    private View onCreateErrorView() {
        View inflate = View.inflate(getContext(), R.layout.jushi_layout_error, null);
        return inflate;
    }

    /**
     * 创建默认(未知状态和加载中同一个)的布局文件
     */
    private View onCreateLodingView() {
        // The progress area is shown or hidden from getLoadVisible each time the layout is
        // inflated, including on retry.
        View inflate = View.inflate(getContext(), R.layout.jushi_layout_loading, null);
        inflate.findViewById(R.id.rl_pro).setVisibility(getLoadVisible()?VISIBLE:GONE);
        return inflate;
    }


    /**
     * Runs off the UI thread inside RunnableTask, so implementations must not touch views; the
     * returned value picks the layout to show.
     */
    public abstract ResultState onLoad();

    public abstract void onEmptyClick();

    /**
     * 隐藏头部
     */
    public void hideHead(){
        // Acts on the current header views; a loading layout rebuilt by retry gets its header set
        // again from the Constants flags, which overrides this call.
        if(rl_load_head!=null){
            rl_load_head.setVisibility(GONE);
        }
        if(rl_error_head!=null){
            rl_error_head.setVisibility(GONE);
        }
        if(rl_empty_head!=null){
            rl_empty_head.setVisibility(GONE);
        }
    }

    /**
     * 显示头部
     */
    public void showHead(){
        if(rl_load_head!=null){
            rl_load_head.setVisibility(VISIBLE);
        }
        if(rl_error_head!=null){
            rl_error_head.setVisibility(VISIBLE);
        }
        if(rl_empty_head!=null){
            rl_empty_head.setVisibility(VISIBLE);
        }
    }
    /**
     * 隐藏头部返回键
     */
    public void hideHeadBack(){
        // Only hides the back images; their finish listeners stay attached.
        if(iv_load_back!=null){
            iv_load_back.setVisibility(GONE);
        }
        if(iv_error_back!=null){
            iv_error_back.setVisibility(GONE);
        }
        if(iv_empty_back!=null){
            iv_empty_back.setVisibility(GONE);
        }
    }

    /**
     * 显示头部返回键
     */
    public void showHeadBack(){
        if(iv_load_back!=null){
            iv_load_back.setVisibility(VISIBLE);
        }
        if(iv_error_back!=null){
            iv_error_back.setVisibility(VISIBLE);
        }
        if(iv_empty_back!=null){
            iv_empty_back.setVisibility(VISIBLE);
        }
    }

    /**
     * 更改页面状态
     */
    public void changeStatePage(ResultState state){
        // Switches state and redraws without running onLoad, for example to show the empty layout
        // after data was loaded elsewhere.
        this.state = state.getState();
        showPage();
    }
}
