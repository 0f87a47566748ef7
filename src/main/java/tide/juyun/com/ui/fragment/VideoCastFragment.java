/*
 * Hosts a vertical RecyclerView and a swipe-refresh layout for a list addressed by a relative URL.
 * getInstance stores that URL in the arguments. init reads it back, sets a vertical layout manager
 * and calls getFirstData, which turns a non-empty path into a full address by prefixing the home
 * URL.
 */
package tide.juyun.com.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.http.NetApi;

public class VideoCastFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String url = "";
    private LinearLayoutManager mCartLinearLayoutManager;

    /**
     * Passes the URL through arguments, which Android restores when it recreates the fragment,
     * unlike a constructor parameter.
     */
    public static VideoCastFragment getInstance(String url) {
        VideoCastFragment videoCastFragment = new VideoCastFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        videoCastFragment.setArguments(args);
        return videoCastFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_videocast;

    }

    @Override
    public void init() {
        // Only works for instances made by getInstance. A missing "url" key yields null, which
        // getFirstData then leaves untouched.
        url = getArguments().getString("url");
        mCartLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mCartLinearLayoutManager);
        getFirstData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    public void getFirstData() {
        // A null or empty path is left as is. Otherwise, for example, "list/1" becomes
        // getHomeURL() + "list/1".
        if (!TextUtils.isEmpty(url)) {

            url = NetApi.getHomeURL() + url;

        }
    }

}
