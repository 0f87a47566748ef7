/*
 * Shows the full list of replies for one topic item, whose id comes from the fragment arguments.
 * setUrl builds the request address from that id. onSubLoadFirst parses the inherited response
 * text into FavorBean2 entries and picks the loading-page state. init sets the title and a
 * vertical list layout, and initView attaches an adapter over mlist. The adapter holds whatever
 * list mlist refers to when initAdaper runs, so the parsed list must be stored in mlist first.
 */
package tide.juyun.com.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.base.NetworkBaseFragment;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.constants.Constants;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.view.LoadingPage;
import tide.juyun.com.utils.Utils;

/**
 * @desc: 全部回复页面
 */

public class TopicCommentListFragment extends NetworkBaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.title_name)
    TextView title_name;
    private LinearLayoutManager mLinearlayoutManager;
    /**
     * Starts as an empty list so that an adapter built before any successful load still has a
     * non-null list.
     */
    private ArrayList<FavorBean2> mlist = new ArrayList<>();
    private ComunityTopicListdapter comunityTopicListdapter;
    private String itemid = "";
    private NewsBean newsBean;

    @Override
    public void isSubHideHead() {
        Constants.ISHASHEAD = false;
        subHideHead(true);
    }

    @Override
    public String setUrl() {
        // Needs arguments carrying "itemid". If no arguments were set, getArguments() returns null
        // and this line throws. The id goes into the query as globalid, for example "abc" gives
        // TOPIC_COMMENT_LIST + "?globalid=abc".
        itemid = getArguments().getString("itemid");
        return NetApi.TOPIC_COMMENT_LIST + "?globalid=" + itemid;
    }

    @Override
    public LoadingPage.ResultState onSubLoadFirst() {
        LoadingPage.ResultState state;
        try {

            // Any failure here or below, such as malformed JSON or a null result object, is caught
            // and reported as STATE_ERROR rather than crashing.
            FavorBean2Response favorResponse = Utils.fromJson(string, FavorBean2Response.class);

            // A status of 0 is treated as "nothing to show", and the server's message becomes the
            // empty-page hint.
            if(0 == favorResponse.status){
                setEmptyHintText(favorResponse.message);
                state = LoadingPage.ResultState.STATE_EMPTY;
            }else {
                // A successful status with a null or zero-length list is also shown as empty, with
                // the same hint text.
                if(null != favorResponse.getResult().getList() && favorResponse.getResult().getList().size() > 0){


                    // Replaces the field with the response's own list rather than copying into the
                    // old one, so only adapters created after this point see the data.
                    mlist = favorResponse.getResult().getList();
                    state = LoadingPage.ResultState.STATE_SUCCESSED;
                }else {
                    setEmptyHintText(favorResponse.message);
                    state = LoadingPage.ResultState.STATE_EMPTY;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = LoadingPage.ResultState.STATE_ERROR;
        }
        return state;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_commentfir;
    }

    @Override
    public void init() {
        title_name.setText("全部评论");
        mLinearlayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(mLinearlayoutManager);
    }

    @Override
    public void initView() {

        // The second colour is taken from the zxing library's resources, not from the app's R
        // class.
        swipeLayout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);

        initAdaper();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    private void initAdaper() {

        comunityTopicListdapter = new ComunityTopicListdapter(mContext, mlist);
        comunityTopicListdapter.openLoadAnimation();
        // Passes the current item count, so load-more is set up with however many comments mlist
        // holds at this moment.
        comunityTopicListdapter.openLoadMore(mlist.size());
        recyclerview.setAdapter(comunityTopicListdapter);

    }
}
