/*
 * Shows topic categories in a left list and the topics of the selected category in a right list,
 * and lets a logged-in user follow or unfollow a topic. Categories come from one GET request. Its
 * response selects the first category and builds both adapters. Tapping a category swaps the right
 * list's data, and tapping a topic opens its list screen. A tap on a topic's focus control sends a
 * watch request and updates that row in place. A FocusTopicEvent from the event bus triggers the
 * category request again.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tide.app.zstl.R;
import tide.juyun.com.adapter.TopicCategoryAdapter;
import tide.juyun.com.adapter.TopicDetailAdapter;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.TopicCategoryBean;
import tide.juyun.com.bean.event.FocusTopicEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class InterstingTopicActivity extends BaseActivity {
    @BindView(R.id.rv_province)
    RecyclerView rv_province;
    @BindView(R.id.rv_school)
    RecyclerView rv_school;
    private TopicCategoryAdapter topicCategoryAdapter;
    private TopicDetailAdapter topicDetailAdapter;
    private TopicCategoryBean topicCategoryBean;
    /**
     * The only plateid value the shown code sends with the category request.
     */
    private String plateid="0";
    /**
     * The focus view of the row tapped most recently. It is replaced on every focus tap.
     */
    private TextView myFocusView;
    private View notLoadingView;
    private String mSelectPlate = "";
    /**
     * Starts empty. A non-empty response replaces it with the response's own result list, which
     * the left adapter then displays.
     */
    private ArrayList<TopicCategoryBean.TopicCategoryItemBean> mSelectCategoryList = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_interstingtopic;
    }

    @Override
    public void init() {
        // Registering here pairs with the unregister call in onDestroy, so focus events are
        // delivered only while the activity exists.
        EventBus.getDefault().register(this);
        rv_school.setLayoutManager(new LinearLayoutManager(mContext));
        rv_province.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initView() {
        getTopic_category();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rv_province.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the loaded categories are ignored. A category whose child list is
                // null leaves the right list unchanged.
                if (position < topicCategoryBean.getResult().size()) {
                    topicCategoryAdapter.setSelect(position);
                    if (topicCategoryBean.getResult().get(position).getChild()!=null){
                        topicDetailAdapter.setNewData(topicCategoryBean.getResult().get(position).getChild());
                    }
                }
            }
        });
        rv_school.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the topic under the tapped row. A null item opens nothing.
                TopicCategoryBean.TopicCategoryItemBean.Child communityListItemBean = (TopicCategoryBean.TopicCategoryItemBean.Child) adapter.getItem(position);
                LogUtil.e(TAG,"position==="+position);
                if (communityListItemBean != null) {
                    CategoryMore category = new CategoryMore();
                    category.setTitle(communityListItemBean.getTitle());
                    category.setTopiccategory(communityListItemBean.getTopiccategory());
                    category.setListUrl(NetApi.TOPIC_CATEGORY_LIST);
                    category.setExlink(false);
                    Intent hotDetailIntent = new Intent(mContext, PublicUseFirstActivity.class);
                    // The screen type is passed as page_login 30, together with a CategoryMore
                    // that holds the topic's title, category and list URL.
                    hotDetailIntent.putExtra("page_login", 30);
                    hotDetailIntent.putExtra("category_more", category);
                    startActivity(hotDetailIntent);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()){
                    case R.id.tv_focus:
                        // The view is looked up through the parent so it belongs to the tapped
                        // row. The response handler updates the row tapped for its request.
                        myFocusView = (TextView) ((View) view.getParent()).findViewById(R.id.tv_focus);
                        focusTopic((TopicCategoryBean.TopicCategoryItemBean.Child)adapter.getItem(position),position);
                        break;
                }
            }
        });
    }
    private void focusTopic(final TopicCategoryBean.TopicCategoryItemBean.Child item, final int position) {
        // When the user is not logged in, no request is made and the login screen opens instead.
        if (SharePreUtil.getBoolean(mContext, "login_state",false)){
            final TextView focusView = myFocusView;
            Utils.OkhttpGet().url(NetApi.TOPIC_WATCH)
                    .addParams("topiccategory",item.getTopiccategory())
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", "session"))
                    .addParams("site", "173")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }
                @Override
                public void onResponse(Call call, String s) {
                    // Only status 1 changes anything, and a failed request has no visible effect.
                    // The watch status flips between 0 and 1: 0 becomes 1, and any other value
                    // becomes 0.
                    int status = Utils.getErrcode(s);
                    String msg = Utils.getErrMsg(s);
                    if (status == 1) {
                        item.setWatchstatus(item.getWatchstatus()==0?1:0);
                        // The label toggles on its current text: "已关注" becomes "关注", and any other
                        // text becomes "已关注". The selected state is inverted at the same time.
                        if (focusView.getText().toString().trim().equals("已关注")){
                            focusView.setText("关注");
                        }else {
                            focusView.setText("已关注");
                        }
                        focusView.setSelected(!focusView.isSelected());
                        // An unfollow is recognised by "取消" in the server message. With
                        // watchcount 5, an unfollow sets watchcount to 4, and otherwise it sets
                        // 6.
                        if (msg.contains("取消")&&item.getWatchcount()>=1){
                            item.setWatchcount(item.getWatchcount() - 1);
                        }else {
                            item.setWatchcount(item.getWatchcount() + 1);
                        }
                        // Redraws only the affected row, using the right-list adapter in place
                        // when the response arrives.
                        topicDetailAdapter.notifyItemChanged(position);
                    }
                }
            });
        }else {
            startActivity(new Intent(mContext,LoginNewActivity.class));
        }
    }

    /**
     * 话题分类
     */
    public void getTopic_category() {
        // The session falls back to the literal "session" when no session id is stored. The site
        // is always 173.
        Utils.OkhttpGet().url(NetApi.TOPIC_CANWATCH).
                addParams("plateid",plateid).
                addParams("session", SharePreUtil.getString(mContext, "session_id", "session"))
                .addParams("site", "173")
                .build().execute(new tide.juyun.com.okhttputils.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    TopicCategoryBean bean = Utils.fromJson(s, TopicCategoryBean.class);
                    LogUtil.e("感兴趣话题", s.toString());
                    // Empty results leave the current lists in place. Any exception while parsing
                    // is logged.
                    if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                        topicCategoryBean = bean;
                        mSelectPlate = topicCategoryBean.getResult().get(0).getTitle();
                        mSelectCategoryList = topicCategoryBean.getResult();
                        // Index 0 is chosen, so every load or reload shows the first category's
                        // topics on the right.
                        initLeftRecyclerView(0,mSelectPlate);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "topic category load failed: " + e);
                }
            }
        });
    }
    private void initLeftRecyclerView(int index,String mSelectPlate) {
        // Each load builds fresh adapters for both lists, so the adapters held before a reload are
        // discarded.
        topicCategoryAdapter = new TopicCategoryAdapter(mSelectCategoryList);
        rv_province.setAdapter(topicCategoryAdapter);
        // Takes the child list of the chosen category. A null child list is passed through to the
        // right adapter unchanged.
        initRightRecyclerView(mSelectCategoryList.get(index).getChild());
    }
    private void initRightRecyclerView(ArrayList<TopicCategoryBean.TopicCategoryItemBean.Child> topicCategoryItemBean) {
        topicDetailAdapter = new TopicDetailAdapter(topicCategoryItemBean, true,false,false);
        rv_school.setAdapter(topicDetailAdapter);
    }

    @OnClick({R.id.news_detail_back,R.id.intersting_topic_mine})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_detail_back:
                finish();
                break;
            case R.id.intersting_topic_mine:
                Intent interstTopicIntent=new Intent(mContext,PublicUseFirstActivity.class);
                // The clicked resource id itself is passed as the page_login value.
                interstTopicIntent.putExtra("page_login",R.id.intersting_topic_mine);
                startActivity(interstTopicIntent);
                break;
        }
        // Runs for both cases, including after finish() on the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public void onPause() {
        super.onPause();
        // onResume and this method pass the same page name, so the start and end calls for the
        // page match.
        StatService.onPageEnd(this, "感兴趣话题");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "感兴趣话题");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(FocusTopicEvent loginEventBean) {
        // Any FocusTopicEvent reloads all categories, rebuilds both adapters and resets the
        // selection to the first category.
        getTopic_category();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
