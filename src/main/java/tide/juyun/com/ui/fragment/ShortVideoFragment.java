/*
 * Shows a two-column staggered grid of short video topic posts fetched page by page, with
 * pull-to-refresh, load-more, a like toggle per item and a publish button that requires login. The
 * factories set the static url and pack the arguments, init reads them back and builds the
 * adapter, initData loads page 1, and initListener wires refresh, load-more, item clicks and like
 * clicks. page is shared by the first-page, load-more and item-click paths. zancount is written by
 * the child-click listener just before doDianZan reads it. Both list requests go to the same
 * endpoint, with topiccategory and userid taken from the arguments.
 */
package tide.juyun.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.ShortVideoAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.CommunityListBean;
import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.PuplishTopicActivity;
import tide.juyun.com.ui.activitys.ScrollShortVideoActivity2;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class ShortVideoFragment extends BaseFragment {

    @BindView(R.id.swip_layout)
    SwipeRefreshLayout swip_layout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    ShortVideoAdapter shortVideoAdapter;
    /**
     * Last page requested. getFirstPage resets it to 1, and load-more raises it before each
     * request and lowers it again when that request fails, so a failed load-more retries the same
     * page.
     */
    private int page = 1;
    /**
     * Static, so every instance shares it and it holds the url of the most recent factory call;
     * getFirstPage only checks it for null, while mUrl keeps the per-instance value.
     */
    private static String url;
    /**
     * The url of the factory that built this instance, read back from the arguments in init.
     */
    private String mUrl;
    private String topiccategory;
    private String userid;
    /**
     * Like count of the tapped item, parsed from its text by the child-click listener right before
     * doDianZan, which copies it so the response adds or subtracts one from the value seen at tap
     * time.
     */
    private int zancount;
    /**
     * Index of the user's own avatar in the tapped item's like list, or -1 when not found;
     * recomputed on every like tap.
     */
    private int mZanPosition = -1;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_short_video;
    }

    /**
     * This factory passes only the url in its arguments, so topiccategory and userid stay null in
     * the requests.
     */
    public static ShortVideoFragment getInstance() {
        url = NetApi.TOPIC_VIDEO;
        ShortVideoFragment mFragment = new ShortVideoFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Both values and the url travel in the arguments bundle and are read back in init. url is
     * also set statically.
     */
    public static ShortVideoFragment getInstance(String topiccategory, String userid) {
        ShortVideoFragment mFragment = new ShortVideoFragment();
        url = NetApi.POST_OTHER;
        Bundle mBundle = new Bundle();
        mBundle.putString("topiccategory", topiccategory);
        mBundle.putString("userid", userid);
        mBundle.putString("url", url);
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    @Override
    public void init() {


        // Without arguments the three fields stay null, and both list requests send null
        // topiccategory and userid.
        if (getArguments() != null) {
            topiccategory = getArguments().getString("topiccategory");
            userid = getArguments().getString("userid");
            mUrl = getArguments().getString("url");


        }
        shortVideoAdapter = new ShortVideoAdapter();
        // Two columns of varying height, laid out vertically.
        rv_content.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_content.setAdapter(shortVideoAdapter);
    }

    @Override
    public void initView() {

        swip_layout.setColorSchemeResources(R.color.main_blue, com.zxinglib.R.color.colorAccent);
    }

    @Override
    public void initData() {
        getFirstPage();
    }

    @OnClick(R.id.rl_jump)
    public void setJump(View view) {
        // Login state comes from the login_state preference; when it is absent the user counts as
        // logged out and the login screen opens instead of the publish screen.
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            startActivity(new Intent(mContext, PuplishTopicActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }

    private void getFirstPage() {
        // Reset before the request so that later load-more calls continue from page 2.
        page = 1;
        // Either factory sets url before the fragment exists, so this blocks the request only if
        // the static field was never assigned.
        if (url != null) {

            // The endpoint is the same list url whichever factory was used; only topiccategory and
            // userid tell the two kinds apart.
            Utils.OkhttpGet()//
                    .url(NetApi.TOPIC_VIDEO_LIST)//
                    .addParams("site", "173")//
                    .addParams("page", page)//
                    .addParams("per_num", 10)//
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))//
                    .addParams("isvideo", 1)//
                    .addParams("topiccategory", topiccategory)//
                    .addParams("userid", userid)//
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            swip_layout.setRefreshing(false);
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            swip_layout.setRefreshing(false);
                            // A response that fails to parse is dropped silently, leaving the
                            // current list in place and only stopping the spinner.
                            try {
                                CommunityListBean bean = Utils.fromJson(response, CommunityListBean.class);
                                if (bean.getStatus() == 1) {
                                    // setNewData replaces the whole list, so a refresh drops pages
                                    // loaded earlier.
                                    shortVideoAdapter.setNewData(bean.getResult());

                                } else {
                                    showToast(bean.getMessage());
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
        }
    }

    /**
     * Toggles a like for the item at pos. It needs both ids non-empty and a logged-in user,
     * records where the user's avatar sits in the like list, and sends the toggle. From the
     * server's answer it then updates the item's like flag, count and avatar list and redraws that
     * row. The caller passes the content id as both globalid and id.
     */
    private void doDianZan(String globalid

            , String id, final int pos) {

        if (TextUtils.isEmpty(globalid) ||
                TextUtils.isEmpty(id)) return;
        if (SharePreUtil.getBoolean(mContext, "login_state", false)) {
            // the position of the own avatar belongs to this item only
            mZanPosition = -1;
            // The list is scanned only for an item already marked canzan == 1 that has a non-empty
            // like list; avatars are matched against the stored avatar preference, and the last
            // match wins.
            if (shortVideoAdapter.getData().get(pos).getZanlist() != null && shortVideoAdapter.getData().get(pos).getZanlist().size() > 0 && shortVideoAdapter.getData().get(pos).getCanzan() == 1) {
                for (int i = 0; i < shortVideoAdapter.getData().get(pos).getZanlist().size(); i++) {
                    if (shortVideoAdapter.getData().get(pos).getZanlist().get(i).getAvatar().equals(SharePreUtil.getString(mContext, "avatar",""))) {
                        mZanPosition = i;
                    }
                }
            }
            // Count and avatar index are copied into finals so the response works from the values
            // seen at tap time, even if another tap changes the fields in the meantime.
            final int startCount = zancount;
            final int ownPos = mZanPosition;
            Utils.OkhttpGet()//
                    .url(NetApi.TOPIC_ZAN)//
                    .addParams("id", globalid)//
                    .addParams("session", SharePreUtil.getString(mContext, "session_id", " "))//
                    .addParams("docid", id)//
                    .addParams("serial", DeviceInfoUtils.getDeviceId(mContext))//
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.e("点赞异常", e.toString());
                            Utils.showToast(mContext, "访问接口出错！");
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            int status = Utils.getErrcode(s);
                            String msg = Utils.getErrMsg(s);
                            if (status == 1) {

                                // A success message containing 取消 means the like was withdrawn;
                                // any other success message is taken as a new like.
                                if (!msg.contains("取消")) {
                                    shortVideoAdapter.getData().get(pos).setCanzan(1);
                                    // Example: a tapped count of 12 becomes 13 here, or 11 in the
                                    // withdraw branch.
                                    zancount = startCount + 1;

                                    shortVideoAdapter.getData().get(pos).setZancount(zancount + "");
                                    if (shortVideoAdapter.getData().get(pos).getZanlist() != null) {
                                        // The list is kept at seven avatars. At exactly 7, entry 0
                                        // is removed before the user's avatar is put at the front,
                                        // so 7 stays 7 while 3 grows to 4.
                                        if (shortVideoAdapter.getData().get(pos).getZanlist().size() == 7) {
                                            shortVideoAdapter.getData().get(pos).getZanlist().remove(0);
                                        }
                                        shortVideoAdapter.getData().get(pos).getZanlist().add(0, new FavorBean2(SharePreUtil.getString(mContext, "avatar", "")));
                                    }
                                    // The liked state is also saved in preferences under the
                                    // item's content id.
                                    SharePreUtil.saveBooleanZan(mContext, shortVideoAdapter.getData().get(pos).getContentid(), true);
                                } else {
                                    shortVideoAdapter.getData().get(pos).setCanzan(0);
                                    zancount = startCount - 1;
                                    shortVideoAdapter.getData().get(pos).setZancount(zancount + "");
                                    // Only removes an avatar when the scan before the request
                                    // found one at ownPos.
                                    if (ownPos != -1) {
                                        shortVideoAdapter.getData().get(pos).getZanlist().remove(ownPos);
                                    }

                                    SharePreUtil.saveBooleanZan(mContext, shortVideoAdapter.getData().get(pos).getContentid(), false);
                                }
                            }
                            // Runs for every response, including those with a status other than 1,
                            // so the row is redrawn either way.
                            shortVideoAdapter.notifyItemChanged(pos);
                        }
                    });
        } else {
            startActivity(new Intent(mContext, LoginNewActivity.class));
        }


    }

    @Override
    public void initListener() {


        shortVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    // A missing or non-numeric count falls back to 0, so a like then shows 1.
                    zancount = Integer.parseInt(shortVideoAdapter.getData().get(position).getZancount());
                } catch (Exception e) {
                    zancount = 0;
                }
                doDianZan(shortVideoAdapter.getData().get(position).getContentid(),
                        shortVideoAdapter.getData().get(position).getContentid(), position);

            }
        });
        shortVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getContext(), ScrollShortVideoActivity2.class);
                CommunityListBean communityListBean = new CommunityListBean();
                // The adapter's data is cast to ArrayList and wrapped in a CommunityListBean. The
                // player screen receives the loaded items along with the tapped position, the
                // current page and this instance's url, so it can continue paging.
                communityListBean.setResult((ArrayList<CommunityListItemBean>) shortVideoAdapter.getData());
                intent.putExtra("VideoList", communityListBean);
                intent.putExtra("pos", position);
                intent.putExtra("page", page);
                intent.putExtra("url", mUrl);
                startActivity(intent);
            }
        });
        shortVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; each failure path below lowers it again so the next
                // load-more retries the same page.
                page++;
                Utils.OkhttpGet()//
                        .url(NetApi.TOPIC_VIDEO_LIST)//
                        .addParams("site", "173")//
                        .addParams("page", page)//
                        .addParams("per_num", 10)//
                        .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))//
                        .addParams("isvideo", 1)//
                        .addParams("topiccategory", topiccategory)//
                        .addParams("userid", userid)//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                swip_layout.setRefreshing(false);
                                page--;
                                shortVideoAdapter.loadMoreFail();
                            }

                            @Override
                            public void onResponse(Call call, String response) {
                                swip_layout.setRefreshing(false);
                                try {
                                    CommunityListBean bean = Utils.fromJson(response, CommunityListBean.class);
                                    if (bean.getStatus() == 1) {
                                        // An empty or missing page ends load-more; page stays
                                        // advanced.
                                        if (bean.getResult() == null || bean.getResult().isEmpty() ) {
                                            shortVideoAdapter.loadMoreEnd();
                                        } else {
                                            shortVideoAdapter.addData(bean.getResult());
                                            shortVideoAdapter.loadMoreComplete();
                                        }
                                    } else {
                                        page--;
                                        shortVideoAdapter.loadMoreFail();

                                    }
                                } catch (Exception ignored) {
                                    page--;
                                    shortVideoAdapter.loadMoreFail();
                                }
                            }
                        });


            }
        }, rv_content);

        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1 and replaces the list.
                getFirstPage();
            }
        });
    }
}
