/*
 * Pager adapter for a banner of NewsBean items: each page is a new full-size ImageView that loads
 * the item's photo and on tap routes to a screen chosen from the item's fields. Pages are created
 * in instantiateItem and removed in destroyItem, with the ImageView itself as the page key.
 * Routing order matters: a jump type of "1" wins over any doc type, doc types 4, 5, 3, 2, 1 and 9
 * come next, then the comment-disabled check, and only then the web-page fallback.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.startcontroller.StartSDKUtils;
import tide.juyun.com.ui.activitys.NewLiveJMDActivity;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.NewsIndicatorActivity;
import tide.juyun.com.ui.activitys.PDFViewActivity;
import tide.juyun.com.ui.activitys.PhotoDetailActivity;
import tide.juyun.com.ui.activitys.RecyclerViewMoreHeadAct;
import tide.juyun.com.ui.activitys.ScrollviewRecyclerActivity;
import tide.juyun.com.ui.activitys.VideoInfoIJKPlayerActivity;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 栏目顶部轮播图：每页一张图，点击按稿件类型打开对应页面
 */
public class PicAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<NewsBean> mList;

    public PicAdapter(Context context, ArrayList<NewsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Reports the real list size; the modulo in instantiateItem only changes positions at or
        // beyond it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 循环轮播时位置可能超过条数，取余
        final NewsBean newsBean = mList.get(position % mList.size());
        // A fresh ImageView is built for every page; destroyItem only detaches it and nothing is
        // reused.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The photo path passes through Utils.checkUrl before loading.
        Utils.loadingImage(imageView, Utils.checkUrl(newsBean.getPhoto()));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newsBean is final, so the handler keeps the item this page was built for.
                jumpByNewsBean(newsBean);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 跳转类型 "1" 交给首页切换栏目，其余按 doc_type 打开：4 直播，5 PDF，3 专题列表，2 图集，1 视频，9 列表，其他为网页
     */
    private void jumpByNewsBean(NewsBean newsBean) {
        String doc_type = newsBean.getDoc_type();
        if ("1".equals(newsBean.getJumptype())) {
            // The bean itself is posted as the event on the default EventBus; subscribers decide
            // what to do with it.
            EventBus.getDefault().post(newsBean);
        } else if ("4".equals(doc_type)) {
            // Sets the shared static jumpTsType to 0 before starting the live screen.
            MyApplication.jumpTsType = 0;
            StartSDKUtils.startJxLiveManager(mContext, newsBean);
        } else if ("5".equals(doc_type)) {
            Intent intent = new Intent(mContext, PDFViewActivity.class);
            intent.putExtra("newsBean", newsBean);
            // Passes both the bean and its pdf field, the latter under the key "url".
            intent.putExtra("url", newsBean.getPdf());
            mContext.startActivity(intent);
        } else if ("3".equals(doc_type)) {
            // Copies the item's ID, list URL, title, exlink flag and type into a CategoryMore so
            // the list screen can load that column.
            CategoryMore categoryMore = new CategoryMore();
            categoryMore.setChannelID(newsBean.getContentID());
            categoryMore.setListUrl(newsBean.getContentUrl());
            categoryMore.setTitle(newsBean.getTitle());
            categoryMore.setExlink(newsBean.isExlink());
            categoryMore.setLinkType(newsBean.getType());
            Intent intent = new Intent(mContext, RecyclerViewMoreHeadAct.class);
            intent.putExtra("category_more", categoryMore);
            mContext.startActivity(intent);
        } else if ("2".equals(doc_type)) {
            Intent intent = new Intent(mContext, PhotoDetailActivity.class);
            intent.putExtra("newsBean", newsBean);
            intent.putExtra("type", "news");
            intent.putExtra("channelid", newsBean.getContentID());
            mContext.startActivity(intent);
        } else if ("1".equals(doc_type)) {
            Intent intent = null;
            // mediatype 0 opens the video player and 1 or 2 the live screen; any other value
            // leaves intent null and nothing opens.
            if (newsBean.getMediatype() == 0) {
                intent = new Intent(mContext, VideoInfoIJKPlayerActivity.class);
            } else if (newsBean.getMediatype() == 1 || newsBean.getMediatype() == 2) {
                intent = new Intent(mContext, NewLiveJMDActivity.class);
            }
            if (intent != null) {
                intent.putExtra("newsBean", newsBean);
                intent.putExtra("type", "news");
                intent.putExtra("channelid", newsBean.getContentID());
                mContext.startActivity(intent);
            }
        } else if ("9".equals(doc_type)) {
            String url = newsBean.getContentUrl();
            // Relative paths get NetApi.getHomeURL() in front; e.g. "list/a.json" becomes the home
            // URL followed by "list/a.json".
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = NetApi.getHomeURL() + url;
            }
            Intent intent = new Intent(mContext, NewsIndicatorActivity.class);
            intent.putExtra("listUrl", url);
            mContext.startActivity(intent);
        } else if (SharePreUtil.getString(mContext, "whole_allowcomment", "1").equals("0")
                && "0".equals(newsBean.getAllowcomment())) {
            // Reached only when the saved whole_allowcomment value is "0" and the item's
            // allowcomment is "0"; a missing setting defaults to "1", which skips this branch.
            Intent intent = new Intent(mContext, ScrollviewRecyclerActivity.class);
            intent.putExtra("newsBean", newsBean);
            intent.putExtra("type", "news");
            intent.putExtra("channelid", newsBean.getContentID());
            mContext.startActivity(intent);
        } else if (!TextUtils.isEmpty(newsBean.getContentUrl())) {
            // Reached only with a non-empty content URL; an item that matches none of the branches
            // above and has no URL does nothing on tap.
            if (newsBean.isAdvert()) {
                // 广告先走点击统计地址
                newsBean.setContentUrl(NetApi.ADAVERT_JUMP_URL + "?id=" + newsBean.getContentID() + "&site=173");
            }
            // setContentUrl above and setExlink here change the bean held in mList, so a second
            // tap on an advert rebuilds the URL from the same contentID.
            Intent intent = new Intent(mContext, NewsDetailX5WebActivity.class);
            newsBean.setExlink(true);
            intent.putExtra("newsBean", newsBean);
            mContext.startActivity(intent);
        }
    }
}
