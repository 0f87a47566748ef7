/*
 * Implements the search screen: it fetches hot keywords into a two-column grid, keeps a local
 * history of past queries in SQLite, and shows paged server results in a swipe-to-refresh list.
 * Every search path (typed query, hot keyword, history item, or a keyword passed in the launching
 * intent) ends in commitSearch. When sensitive-word checking is on, commitSearch first asks the
 * server to approve the word. It then saves the word to history, reloads the history views and
 * calls getSearchData. That call builds or refills serchDataAdapter, and the shared content and
 * page fields then drive onRefresh and onLoadMoreRequested. The scan icon opens a QR/barcode
 * scanner, and a scanned http link opens in the web detail screen.
 */
package tide.juyun.com.ui.activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.zxinglib.zxing.android.CaptureActivity;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.adapter.HistorySearchAdapter;
import tide.juyun.com.adapter.HistorySearchQuickAdapter;
import tide.juyun.com.adapter.HotSearchAdapter;
import tide.juyun.com.adapter.SearchAdapter;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.CheckWordBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.SearchBean;
import tide.juyun.com.db.SearchSqliteDao;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.listenjuxian.ToastUtils;
import tide.juyun.com.log.CreateLogManager;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.view.ClearEditText;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.MyGridView;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.ProgressDialogUtils;
import tide.juyun.com.utils.Utils;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_refresh_hot)
    TextView tv_refresh_hot;

    @BindView(R.id.et_content)
    ClearEditText et_content;

    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;

    @BindView(R.id.ll_hirtory)
    LinearLayout ll_hirtory;

    @BindView(R.id.lv_history_record)
    MyGridView lv_history_record;

    @BindView(R.id.tv_clear_hirstory)
    TextView tv_clear_hirstory;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.iv_scan_gray)
    ImageView iv_scan_gray;

    @BindView(R.id.rl_et_search)
    RelativeLayout rl_et_search;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.history_recyclerview)
    FixedRecyclerView history_recyclerview;

    /**
     * Hot keyword texts shown in hot_recyclerview. Clicks index into it by position, so it must
     * stay in the same order as the adapter built from it in getHotKeys.
     */
    private ArrayList<String> values = new ArrayList<>();
    /**
     * Current query text. onRefresh and onLoadMoreRequested read it, so it must hold the last
     * submitted query when those run.
     */
    private String content = "";
    private SearchSqliteDao dao;
    /**
     * History words read from the search_product table. Both history adapters are built on this
     * list, and the history click handlers index into it.
     */
    private ArrayList<String> list = new ArrayList<>();
    private HistorySearchAdapter adapter;

    private Dialog clearDialog;
    private View footView;
    private TextView tv_footer;
    private HistorySearchQuickAdapter historyQuickAdapter;
    private ProgressDialog dialog;
    private ProgressDialog mUploadDialog;
    private SearchAdapter serchDataAdapter;
    private View notLoadingView;
    /**
     * Result page last requested. A new search and onRefresh reset it to 1, and load-more keeps an
     * increase only when the request succeeds.
     */
    private int page = 1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Time in milliseconds of the last committed typed or clicked search. Zero means no search
     * yet, and doSearch uses it to throttle repeats.
     */
    private long mLastTime;

    /**
     * Same database handle the DAO holds, used by insertDB for direct inserts. It is valid only
     * between init and dao.onClose in onDestroy.
     */
    private SQLiteDatabase db;

    /**
     * 搜索的关键字
     */
    private String keyword = "";

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy, so the application's activity list keeps
        // this screen only while it is alive.
        MyApplication.getInstance().registerActivity(SearchActivity.this);
        // May be null when the screen is opened without a keyword. Later checks use
        // TextUtils.isEmpty, which treats null and "" alike.
        keyword = getIntent().getStringExtra("keyword");

        // Starts in history mode. The results list stays hidden until getSearchData gets a
        // non-empty result.
        ll_hirtory.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.GONE);

        dao = new SearchSqliteDao(SearchActivity.this);
        db = dao.db;

        // Hot keywords load asynchronously, so values stays empty, and hot-keyword clicks do
        // nothing, until the response arrives.
        getHotKeys();

        if ("3".equals("3")) {
            iv_scan_gray.setVisibility(View.VISIBLE);
        } else {
            iv_scan_gray.setVisibility(View.GONE);

        }
    }

    @Override
    public void initView() {
        swipeLayout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);
        hot_recyclerview = (RecyclerView) findView(R.id.hot_recyclerview);
        lv_history_record = (MyGridView) findView(R.id.lv_history_record);
        footView = View.inflate(mContext, R.layout.item_history_record_footer, null);
        tv_footer = footView.findViewById(R.id.tv_footer);
//      从通用查询跳过来的话   自动进入搜索状态
        if (!TextUtils.isEmpty(keyword)) {
            // For a keyword passed in from elsewhere, focus moves to the search container and the
            // edit field drops focus, because initData starts that search at once.
            rl_et_search.setFocusable(true);
            rl_et_search.setFocusableInTouchMode(true);
            et_content.clearFocus();
        }

    }

    @Override
    public void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        history_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));


        // The position < values.size() guard skips clicks that fall outside the list. insertDB
        // runs here and again inside commitSearch, and isExist keeps that second call from adding
        // a duplicate row.
        hot_recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < values.size()) {
                    content = values.get(position);
                    et_content.setText(content);
                    // Only non-blank text is stored. The " " padding cell added in getHotKeys
                    // passes the bounds check but is not saved, and doSearch then rejects it as
                    // empty after trimming.
                    if (!TextUtils.isEmpty(content.trim())) {
                        insertDB(content);
                    }
                    doSearch();

                }

            }
        });


        //初始化数据库
        String dbName = getDBName(0);
        // Index 0 selects the search_product table, the same table insertDB writes to, so reading
        // and writing share one history.
        dao.setTabName(dbName);
        // The history section shows only when rows exist. A null result leaves the visibility set
        // in init unchanged.
        list = dao.getAllData();
        if (list != null) {
            if (list.size() > 0) {
                ll_hirtory.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                lv_history_record.setVisibility(View.VISIBLE);
                history_recyclerview.setVisibility(View.GONE);
                showData();
            } else {
                ll_hirtory.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

        }
//      从通用查询跳过来的话   自动进入搜索状态
        if (!TextUtils.isEmpty(keyword)) {
            content = keyword;
            et_content.setText(keyword);
            insertDB(keyword);
            commitSearch(keyword);
        }

    }

    /**
     * Maps a tab index to a table name: 0 gives search_product, 1 search_meal, 2 search_artical.
     * Any other index gives null. This class only passes 0.
     */
    private String getDBName(int position) {
        String name = null;
        if (position == 0) {
            name = "search_product";
        } else if (position == 1) {
            name = "search_meal";
        } else if (position == 2) {
            name = "search_artical";
        }
        return name;
    }

    private void showData() {
        // The first call builds both history adapters on the same list and attaches them. Later
        // calls only push the new list into the grid adapter, which is the history view this
        // screen makes visible.
        if (adapter == null) {
            adapter = new HistorySearchAdapter(list);
            historyQuickAdapter = new HistorySearchQuickAdapter(list);
            history_recyclerview.setAdapter(historyQuickAdapter);
            lv_history_record.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // Non-empty text that does not start with "http" only shows a toast. Empty or
                // missing content falls to the else branch, just as a URL does.
                if((content != null && !content.isEmpty()) && !content.startsWith("http")){
                    ToastUtils.show("链接无法访问");
                }else{
                    // Wraps the scanned link as an external-link NewsBean with an empty title, so
                    // the web detail screen can open it like a news item.
                    NewsBean newsBean = new NewsBean();
                    newsBean.setContentUrl(content);
                    newsBean.setTitle("");
                    newsBean.setExlink(true);
                    Intent intentnewsBean = new Intent(mContext, NewsDetailX5WebActivity.class);
                    intentnewsBean.putExtra("newsBean", newsBean);
                    intentnewsBean.putExtra("jump", true);
                    startActivity(intentnewsBean);
                }

            }
        }
    }

    @Override
    public void initListener() {
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // open to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Text equal to the package name followed by "api debug" switches on log
                    // creation instead of running a search.
                    if (et_content.getText().toString().equals(MyApplication.getContext().getPackageName() + "api" + " " + "debug")) {
                        CreateLogManager.getInstance().isCreate();
                    } else {
                        doSearch();
                    }

                    et_content.clearFocus();
                }
                return false;
            }
        });

        tv_refresh_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A progress dialog shows only for a manual refresh. getHotKeys cancels it in both
                // the error and response callbacks, so it closes whether the request fails or
                // succeeds.
                dialog = ProgressDialogUtils.creatProgressDialog(mContext,
                        "加载中", true);
                dialog.show();
                getHotKeys();

            }
        });
        // The footer view is inflated in initView but never added to any list in this class, so
        // this handler runs only if some other code attaches footView.
        tv_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空数据库
                String dbName = getDBName(0);
                dao.setTabName(dbName);
                boolean success = dao.deleteAllData();
                if (success) {
                    list.clear();
                    adapter.setNewData(list);
                }
            }
        });
        tv_clear_hirstory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();


            }
        });

        iv_scan_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN);

            }
        });

        // history_recyclerview is hidden whenever history is shown, so in practice history clicks
        // come through lv_history_record below.
        history_recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < list.size()) {
                    content = list.get(position);
                    et_content.setText(content);
                    insertDB(content);
                    doSearch();
                }
            }
        });
        lv_history_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions at or past the end of list, so a click after the
                // history is cleared does nothing.
                if (position >= list.size()) {
                    return;
                }
                content = list.get(position);

                et_content.setText(content);
                insertDB(content);
                doSearch();

            }
        });

        swipeLayout.setOnRefreshListener(this);

        // Opens the tapped result. A bean with a non-empty button list is skipped, and for other
        // beans the first matching rule wins, checked in order.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(final BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                if (newsBean != null && newsBean.getButtonlist() != null && newsBean.getButtonlist().size() > 0) {
                    //移动布局点击事件  不做处理
                    LogUtil.e(TAG, "走没有点击事件了---------");
                } else {
                    if (newsBean != null) {
                        // The "" + prefix turns the doc type into a string, which is never null,
                        // so the CommonUtils.isNull checks below only reject what that helper
                        // treats as empty.
                        String doc_type = "" + newsBean.getDoctype();
                        String jumptype = newsBean.getJumptype();
                        System.out.println("---------" + doc_type + "-------" + newsBean.getTitle());
                        if (!CommonUtils.isNull(doc_type) && "xxxxx".equals(doc_type)) {  //专题跳转
                            Intent intent = new Intent(mContext, ZhuanTiActivity.class);
                            intent.putExtra("list_url", newsBean.getContentUrl());
                            startActivity(intent);
                        } else {
                            if (newsBean != null) {
                                System.out.println("---------" + doc_type + "-------" + newsBean.getTitle());
                                // A jump type of "1" outranks every doc type. The bean is posted
                                // on the EventBus instead of opening a screen here.
                                if (jumptype != null && jumptype.equals("1")) {
                                    EventBus.getDefault().post(newsBean);
                                } else if (!CommonUtils.isNull(doc_type) && "3".equals(doc_type)) {
                                    CategoryMore categoryMore = new CategoryMore();
                                    categoryMore.setChannelID(newsBean.getContentID());
                                    categoryMore.setListUrl(newsBean.getContentUrl());
                                    categoryMore.setTitle(newsBean.getTitle());
                                    categoryMore.setExlink(newsBean.isExlink());
                                    categoryMore.setLinkType(newsBean.getType());
                                    Intent intent = new Intent(mContext, PublicUseFirstActivity.class);
                                    intent.putExtra("category_more", categoryMore);
                                    intent.putExtra("page_login", 20);
                                    mContext.startActivity(intent);
                                } else if (!CommonUtils.isNull(doc_type) && "2".equals(doc_type)) {  //图集
                                    Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                                    intent.putExtra("newsBean", newsBean);
                                    intent.putExtra("type", "news");
                                    intent.putExtra("channelid", newsBean.getContentID());
                                    startActivity(intent);
                                } else if (!CommonUtils.isNull(doc_type) && "1".equals(doc_type)) {  //视频
                                    Intent intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
                                    intent.putExtra("newsBean", newsBean);
                                    intent.putExtra("type", "news");
                                    intent.putExtra("channelid", newsBean.getContentID());
                                    startActivity(intent);
                                } else if (!TextUtils.isEmpty(newsBean.getAllowcomment()) && newsBean.getAllowcomment().equals("1")) { //allow comment
                                    Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
                                    intent.putExtra("newsBean", newsBean);
                                    intent.putExtra("type", "news");
                                    intent.putExtra("channelid", newsBean.getContentID());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
                                    intent.putExtra("newsBean", newsBean);
                                    intent.putExtra("type", "news");
                                    intent.putExtra("channelid", newsBean.getContentID());
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 清空历史搜索记录
     */
    private void showDialog() {
        // Builds a confirmation dialog from the shared clear-cache layout and relabels its button
        // and message for clearing search history.
        clearDialog = new Dialog(mContext, R.style.MyDilogTheme);
        View view = Utils.inflate(R.layout.dialog_sure_clearcache);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("清除");
        clearDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_confirm_delete)).setText("确认清空搜索历史？");
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete. The history section hides only when
                // deleteAllData reports success, so a failed delete leaves the list and views as
                // they were.
                clearDialog.dismiss();
                //清空数据库
                String dbName = getDBName(0);
                dao.setTabName(dbName);
                boolean success = dao.deleteAllData();
                if (success) {
                    list.clear();
                    ll_hirtory.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    adapter.setData(list);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog.dismiss();
            }
        });
        // Touching outside does not close the dialog, so only the two buttons end it.
        clearDialog.setCanceledOnTouchOutside(false);
        clearDialog.show();
    }

    /**
     * Writes the word straight into search_product through the shared db handle, but only when
     * dao.isExist reports it absent. This keeps repeated searches from adding duplicate history
     * rows.
     */
    private void insertDB(String content) {
        ContentValues values = new ContentValues();
        values.put("words", content);
        // The word is read back out of the ContentValues, so the existence check tests exactly the
        // value that would be inserted.
        String str = values.getAsString("words");

        if (!dao.isExist(str)) {
            db.insert("search_product", null, values);
        }

    }

    /**
     * Pull-to-refresh reloads page 1 of the current query. It replaces the adapter data, re-arms
     * load-more with the new page size and drops any "no more data" footer. An empty or unparsable
     * reply keeps the old results and only stops the spinner.
     */
    @Override
    public void onRefresh() {
        page = 1;
        Utils.OkhttpGet().url(NetApi.SEARCH).addParams("keyword", content).addParams("page", "" + page).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，刷新失败");
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(Call call, String s) {
                SearchBean homeCommonBean = Utils.fromJson(s, SearchBean.class);
                if (homeCommonBean != null && homeCommonBean.getResult() != null && homeCommonBean.getResult().getList() != null && homeCommonBean.getResult().getList().size() > 0) {
                    serchDataAdapter.setNewData(homeCommonBean.getResult().getList());
                    // The first page's item count is passed as the page size, for example 10 when
                    // page 1 returned 10 items.
                    serchDataAdapter.openLoadMore(homeCommonBean.getResult().getList().size());
                    serchDataAdapter.removeAllFooterView();
                    swipeLayout.setRefreshing(false);
                } else {
                    showToast("刷新失败");
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The page is raised before the request. Both failure paths lower it again, so with page at 2
     * a failed request leaves it at 2 and the next retry asks for 3 again.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        Utils.OkhttpGet().url(NetApi.SEARCH).addParams("keyword", content).addParams("page", "" + page).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，加载失败");
                page--;
                serchDataAdapter.showLoadMoreFailedView();
            }

            @Override
            public void onResponse(Call call, String s) {
                LogUtil.e(TAG, "加载更多的数据:" + s);
                SearchBean homeCommonBean = Utils.fromJson(s, SearchBean.class);
                if (homeCommonBean.status == 1) {
                    // An empty page ends paging: loadComplete stops further requests and a "no
                    // more data" footer replaces any existing footers. The page number is kept,
                    // since the request itself succeeded.
                    if (homeCommonBean.getResult().getList() != null && homeCommonBean.getResult().getList().size() > 0) {
                        serchDataAdapter.addData(homeCommonBean.getResult().getList());
                    } else {
                        serchDataAdapter.loadComplete();
                        if (notLoadingView == null) {
                            notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerview.getParent(), false);
                        }
                        // The footer view is reused across searches and may still belong to an
                        // earlier parent. A view can have only one parent, so it is detached
                        // before being added again.
                        ViewParent vp = notLoadingView.getParent();
                        if (vp != null) {
                            ViewGroup parent = (ViewGroup) vp;
                            parent.removeView(notLoadingView);
                        }
                        serchDataAdapter.removeAllFooterView();
                        serchDataAdapter.addFooterView(notLoadingView);
                    }

                } else {
                    showToast("加载失败");
                    page--;
                    serchDataAdapter.showLoadMoreFailedView();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing focus first releases the edit field's hold on the input method.
        if (et_content != null) {
            /**
             * 清除焦点，防止弹出inputmethodservice的引用
             */
            et_content.clearFocus();
        }
        // Closing the DAO also ends the shared db handle, so no insertDB call may run after this
        // point.
        if (dao != null) {
            dao.onClose();
        }
        Utils.hideSoftInput(mContext, et_content);

        MyApplication.getInstance().unregisterActivity(SearchActivity.this);
    }


    @OnClick({R.id.rl_back, R.id.tv_search})
    public void onClick(View view) {
        // The back area and tv_search both just close the screen. Searching is started only from
        // the keyboard action or a list click.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                finish();
                break;
        }
    }


    /**
     * Reads and trims the field, so the keyword sent and stored never has outer spaces. Blank
     * input stops here with a toast.
     */
    private void doSearch() {

        content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("搜索内容不能为空");
            return;
        }
        // 防止短时间内多次提交
        if (mLastTime != 0 && System.currentTimeMillis() - mLastTime <= 1500) {
            showToast("搜索太快了，休息一下");
            return;
        }
        commitSearch(content);
        // The time is stamped after commitSearch returns, but the request itself is asynchronous.
        // Refused searches never update it.
        mLastTime = System.currentTimeMillis();
    }

    private void commitSearch(final String content) {

        // With sensitive-word checking on, the word is saved and searched only after the server
        // approves it. A network error, or an exception while parsing, does neither and shows
        // nothing.
        if (MyApplication.isHaveSensitiveWord()) {  //开启敏感词检测
            Utils.OkhttpGet().url(NetApi.CHECK_WORD).addParams("word", content).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(Call call, String response) {
                    try {
                        CheckWordBean checkWordBean = Utils.fromJson(response, CheckWordBean.class);
                        // Approval requires code 200 and type 0. Any other reply shows a toast
                        // naming the word the server flagged.
                        if (checkWordBean.getCode() == 200 && checkWordBean.getType() == 0) {
                            insertDB(content);
                            //初始化数据库
                            String dbName = getDBName(0);
                            dao.setTabName(dbName);
                            // After saving, history is reloaded so the grid shows the new word.
                            // The same steps run in the unchecked branch below.
                            list = dao.getAllData();
                            if (list != null) {
                                if (list.size() > 0) {
                                    ll_hirtory.setVisibility(View.VISIBLE);
                                    divider.setVisibility(View.VISIBLE);
                                    lv_history_record.setVisibility(View.VISIBLE);
                                    history_recyclerview.setVisibility(View.GONE);
                                    showData();
                                } else {
                                    ll_hirtory.setVisibility(View.GONE);
                                    divider.setVisibility(View.GONE);
                                }
                            }
                            getSearchData(content);
                        } else {
                            showToast("检测到包含‘" + checkWordBean.getWord() + "’的敏感词，请重新编辑");
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            insertDB(content);
            //初始化数据库
            String dbName = getDBName(0);
            dao.setTabName(dbName);
            list = dao.getAllData();
            if (list != null) {
                if (list.size() > 0) {
                    ll_hirtory.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    lv_history_record.setVisibility(View.VISIBLE);
                    history_recyclerview.setVisibility(View.GONE);
                    showData();
                } else {
                    ll_hirtory.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
            getSearchData(content);
        }
    }

    private boolean isFirstSearch = true;

    /**
     * Resets paging to page 1 and sends only the keyword, with no page parameter. A blocking
     * progress dialog stays up until the reply or error arrives.
     */
    private void getSearchData(String content) {
        page = 1;
        showProgressDialog();
        Utils.OkhttpGet().url(NetApi.SEARCH).addParams("keyword", content).build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e) {
                dismiss();
                showToast("网络错误");
            }

            @Override
            public void onResponse(Call call, String s) {
                // The dialog is dismissed before parsing, so it closes even if parsing then
                // throws.
                isFirstSearch = false;
                dismiss();
                try {
                    SearchBean recyclerViewMoreBean = Utils.fromJson(s, SearchBean.class);
                    // When the adapter already exists, its data is replaced and old footers are
                    // removed. The first successful search takes the next branch instead and
                    // builds the adapter.
                    if (serchDataAdapter != null && recyclerViewMoreBean.status == 1 && recyclerViewMoreBean.getResult() != null && recyclerViewMoreBean.getResult().getList() != null && recyclerViewMoreBean.getResult().getList().size() > 0) {

                        ll_hirtory.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        serchDataAdapter.setNewData(recyclerViewMoreBean.getResult().getList());
                        serchDataAdapter.removeAllFooterView();

                    } else if (recyclerViewMoreBean.status == 1 && recyclerViewMoreBean.getResult() != null && recyclerViewMoreBean.getResult().getList() != null && recyclerViewMoreBean.getResult().getList().size() > 0) {
                        LogUtil.e("SearchActivity", "走初始化界面。。。。。。。。。");
                        // Created only once. Later searches reuse this adapter through the branch
                        // above, and onRefresh and onLoadMoreRequested rely on it existing.
                        serchDataAdapter = new SearchAdapter(recyclerViewMoreBean.getResult().getList());
                        ll_hirtory.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.GONE);
                        initAdapter(recyclerViewMoreBean);
                    } else {
                        showToast("未搜索到相关内容");
                        swipeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    showToast("未搜索到相关内容");
                    swipeLayout.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Turns on load animation and load-more with the first page's size as the page size, attaches
     * the adapter, and registers this activity as the load-more listener.
     */
    public void initAdapter(SearchBean recyclerViewMoreBean) {

        serchDataAdapter.openLoadAnimation();
        serchDataAdapter.openLoadMore(recyclerViewMoreBean.getResult().getList().size());
        recyclerview.setAdapter(serchDataAdapter);

        serchDataAdapter.setOnLoadMoreListener(this);
    }


    /**
     * The dialog is created once and reused. It is shown only if not already showing, so
     * overlapping searches do not stack dialogs.
     */
    protected void showProgressDialog() {
        if (mUploadDialog == null) {
            mUploadDialog = ProgressDialogUtils.creatProgressDialog(mContext,
                    "加载中...", false);
        }

        if (mUploadDialog != null && !mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }

    protected void dismiss() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches hot keywords as a JSON array of objects, each read by its "keywords" field, and
     * shows them in a two-column grid. values is cleared first, so each call replaces the previous
     * list.
     */
    public void getHotKeys() {

        Utils.OkhttpGet().url(NetApi.HOT_KEYWORDS).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (dialog != null) {
                    dialog.cancel();
                }

            }

            @Override
            public void onResponse(Call call, String s) {
                if (dialog != null) {
                    dialog.cancel();
                }
                values.clear();
                try {
                    JSONArray arr = new JSONArray(s);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = (JSONObject) arr.get(i);
                        values.add(temp.getString("keywords"));

                    }
                    if (values != null && values.size() > 0) {
                        // Lists of at most 10 with an odd count get a blank " " cell so the
                        // two-column grid ends on a full row. For example, 7 keywords become 8
                        // cells, while 11 are left as they are.
                        if (values != null && values.size() <= 10 && values.size() % 2 == 1) {
                            values.add(" ");
                        }
                        hot_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
                        hot_recyclerview.setAdapter(new HotSearchAdapter(values));
                    } else {
                        // When the server returns an empty array, the built-in hot_search string
                        // array is used instead.
                        String[] array = getResources().getStringArray(R.array.hot_search);
                        for (int i = 0; i < array.length; i++) {
                            values.add(array[i]);
                        }
                        hot_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
                        hot_recyclerview.setAdapter(new HotSearchAdapter(values));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hot_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));

                }

            }
        });
    }

    /**
     * Request code that links the scanner launched from iv_scan_gray to its handling in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Intent extra key under which the scanner returns its decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String TAG = "SearchActivity";


}
