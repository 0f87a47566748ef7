/*
 * Lists one live channel's programmes for a single day and lets the user play one. When the view
 * is created it fetches the EPG for contentId and keeps only the programmes of the last day in the
 * response. It then scrolls to the first programme airing now. Each row and each click use isOnAir
 * and the end time to put a programme in one of three groups: on air, ended, or not started.
 * Clicking an on-air programme plays videoUrl, and clicking an ended one plays a replay URL built
 * from tss. Nothing happens unless the host is JMDCanSwitchActivity.
 */
package tide.juyun.com.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.Jmd;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.JMDCanSwitchActivity;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 直播频道的节目单（JMDCanSwitchActivity 的第一个标签）：当天的节目，正在播的标出“直播中”。
 * 点正在播的回到直播，点已播完的按回看地址 tss 播放这一段
 */
public class ProgramFragment extends BaseFragment {

    private RecyclerView recyclerview;
    private TextView tv_empty;
    private ProgramAdapter mAdapter;
    private List<Jmd.Epg> mList = new ArrayList<>();

    private int mediatype;
    private String contentId;
    // 回看地址（直播源接口返回的 tss）
    private String tss;
    private String td_liveid;
    // 直播地址
    private String videoUrl;

    /**
     * All five values go into the arguments bundle, so init can read them back when the fragment
     * is recreated.
     */
    public static ProgramFragment getInstance(int mediatype, String contentId, String tss, String td_liveid, String videoUrl) {
        ProgramFragment fragment = new ProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mediatype", mediatype);
        bundle.putString("contentId", contentId);
        bundle.putString("tss", tss);
        bundle.putString("td_liveid", td_liveid);
        bundle.putString("videoUrl", videoUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults (0 and null), and a null contentId is
        // then sent as an empty globalid.
        if (bundle != null) {
            mediatype = bundle.getInt("mediatype");
            contentId = bundle.getString("contentId");
            tss = bundle.getString("tss");
            td_liveid = bundle.getString("td_liveid");
            videoUrl = bundle.getString("videoUrl");
        }
        LogUtil.e(TAG, "mediatype=" + mediatype + " contentId=" + contentId + " td_liveid=" + td_liveid);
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

    /**
     * The views are found and the adapter is set up here instead of in initView, and the programme
     * list is requested again every time the view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ProgramAdapter(mList);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, which is the same list the adapter
                // displays.
                onProgramClick(mList.get(position));
            }
        });
        getProgramList();
    }

    /**
     * 正在播的回到直播，已播完的回看，未开始的只提示
     */
    private void onProgramClick(Jmd.Epg epg) {
        if (!(getActivity() instanceof JMDCanSwitchActivity)) {
            return;
        }
        JMDCanSwitchActivity activity = (JMDCanSwitchActivity) getActivity();
        String now = CommonUtils.getCurrentDate2();
        // The order matters: the on-air test comes before the ended test because a programme whose
        // end time equals now still counts as on air.
        if (isOnAir(epg, now)) {
            // An on-air click with no live URL does nothing.
            if (!TextUtils.isEmpty(videoUrl)) {
                activity.playVideo(videoUrl);
            }
        } else if (epg.getEndtime() != null && epg.getEndtime().compareTo(now) < 0) {
            String url = getReplayUrl(epg);
            if (TextUtils.isEmpty(url)) {
                showToast("该节目暂不支持回看");
            } else {
                activity.playVideo(url);
            }
        } else {
            showToast("节目还未开始");
        }
    }

    /**
     * 取节目单：返回的 list 按天排，最后一项是当天
     */
    private void getProgramList() {
        Utils.OkhttpGet().url(NetApi.EPG_LIST)
                .addParams("globalid", contentId == null ? "" : contentId)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showEmpty("节目单加载失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        try {
                            Jmd jmd = Utils.fromJson(s, Jmd.class);
                            // The list is cleared before parsing, so an empty or dayless response
                            // leaves nothing shown.
                            mList.clear();
                            if (jmd != null && jmd.getList() != null && jmd.getList().size() > 0) {
                                // Only the epg of the final list entry is used; for a response
                                // with three day entries, the first two are ignored.
                                List<Jmd.Epg> epg = jmd.getList().get(jmd.getList().size() - 1).getEpg();
                                if (epg != null) {
                                    mList.addAll(epg);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            if (mList.isEmpty()) {
                                showEmpty("暂无节目单");
                            } else {
                                tv_empty.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                // Scrolling happens only after the data is in the adapter, so the
                                // position exists.
                                scrollToOnAir();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showEmpty("节目单加载失败");
                        }
                    }
                });
    }

    private void showEmpty(String hint) {
        // Returns quietly while the empty text view has not been found.
        if (tv_empty == null) {
            return;
        }
        tv_empty.setText(hint);
        tv_empty.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    private void scrollToOnAir() {
        String now = CommonUtils.getCurrentDate2();
        for (int i = 0; i < mList.size(); i++) {
            // Stops at the first programme airing now; if none is on air the list stays where it
            // is.
            if (isOnAir(mList.get(i), now)) {
                recyclerview.scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * 时间都是 yyyy-MM-dd HH:mm:ss，按字符串比较即按时间先后
     */
    private static boolean isOnAir(Jmd.Epg epg, String now) {
        // Both bounds are inclusive and all three strings must share that layout: with start
        // 10:00:00 and end 11:00:00 on the same day, a now of exactly 11:00:00 is on air. A null
        // start or end time never counts.
        return epg.getStarttime() != null && epg.getEndtime() != null
                && epg.getStarttime().compareTo(now) <= 0 && epg.getEndtime().compareTo(now) >= 0;
    }

    /**
     * 回看地址：tss 后面带上节目的开始、结束时间（秒）；没有 tss 时不能回看
     */
    private String getReplayUrl(Jmd.Epg epg) {
        // A null return makes the click show the no-replay message.
        if (TextUtils.isEmpty(tss)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Date.getTime is in milliseconds; dividing by 1000 gives the seconds the replay URL
            // expects.
            long start = format.parse(epg.getStarttime()).getTime() / 1000;
            long end = format.parse(epg.getEndtime()).getTime() / 1000;
            // The check is for http anywhere in tss, not only as a prefix; anything else is
            // treated as a path under NetApi.getPHPURL().
            String url = tss.contains("http") ? tss : NetApi.getPHPURL() + tss;
            return url + (url.contains("?") ? "&" : "?") + "starttime=" + start + "&endtime=" + end;
        } catch (ParseException e) {
            return null;
        }
    }

    private class ProgramAdapter extends BaseQuickAdapter<Jmd.Epg, RecyclerView.ViewHolder> {

        ProgramAdapter(List<Jmd.Epg> data) {
            super(R.layout.item_program, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Jmd.Epg item) {
            String start = item.getStarttime();
            // 只显示时:分
            helper.setText(R.id.tv_time, start != null && start.length() >= 16 ? start.substring(11, 16) : start);
            helper.setText(R.id.tv_title, item.getTitle());
            TextView tv_state = helper.getView(R.id.tv_state);
            // The time is read when each row is bound, so a row's state only changes when the row
            // is bound again.
            String now = CommonUtils.getCurrentDate2();
            if (isOnAir(item, now)) {
                tv_state.setText("直播中");
                tv_state.setTextColor(getResources().getColor(R.color.main_blue));
            } else if (item.getEndtime() != null && item.getEndtime().compareTo(now) < 0) {
                tv_state.setText("回看");
                tv_state.setTextColor(getResources().getColor(R.color.gray));
            } else {
                tv_state.setText("未开始");
                tv_state.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }
}
