/*
 * Binds news items to rows that show a cover image and a title, plus an inline video player with
 * comment count, source, date, duration and a share action when a matching article-info record has
 * been supplied. convert finds that record by comparing the item's content ID with each record's
 * global id. Until setArticalInfoBean supplies the list, rows keep placeholder text and cannot
 * play. Tapping the centre play image stores the row in playPos and rebinds every row, which hides
 * the player everywhere else. stopPlay clears playPos, releases all players and rebinds. The
 * player's share action opens a platform picker through doShare.
 */
package tide.juyun.com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvdt.JZDataSource;
import cn.jzvdt.Jzvd;
import cn.jzvdt.JzvdStdYwl_vl;

import com.bumptech.glide.Glide;
import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.ArticalInfoResponse;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.utils.Utils;

public class ScrollViewListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Detail records matched to rows by global id. If this is null or empty, every row keeps the
     * "评论" placeholder, blank source and time fields, and no play action.
     */
    private ArrayList<ArticalInfoResponse.ArticalInfoBean> articalInfoBeansList;

    /**
     * Adapter position of the row whose player may stay visible, or -1 when none; convert hides
     * the player in a row at any other position.
     */
    public int playPos = -1;
    /**
     * True from a play tap until stopPlay.
     */
    public boolean isplay = false;
    private int pos = -1;


    public ScrollViewListAdapter() {
        super(R.layout.item_scroll_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsBean item) {
        RoundedImageView myVideoImage = helper.getView(R.id.video_downImageView);//视频预览图
        ImageView video_center_img = helper.getView(R.id.video_center_img);//视频播放图
        final JzvdStdYwl_vl videoplayer = helper.getView(R.id.videoplayer);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_time_2 = helper.getView(R.id.tv_time_2);
        TextView video_downTextViewTitle = helper.getView(R.id.video_downTextViewTitle);//标题
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        // Clicks on the share view go to the adapter's item child click listener rather than being
        // handled in this method.
        helper.addOnClickListener(R.id.tv_share);


        Utils.loadingImage(myVideoImage, item.getPhoto());
        video_downTextViewTitle.setText(item.getTitle());

        if (videoplayer != null) {

            //停止播放
            if (videoplayer.iv_close != null) {
                videoplayer.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPlay(helper);
                    }
                });
            }

            // Resets every field and the play tap before matching, because a recycled holder still
            // carries the previous row's text and listener.
            tv_comment_count.setText("评论");
            tv_name.setText("");
            tv_time.setText("");
            tv_time_2.setText("");
            video_center_img.setOnClickListener(null);
            // Only the row at playPos keeps its player visible; after the full rebind triggered by
            // a play tap, every other row collapses back to its cover.
            if (playPos != helper.getAdapterPosition()) {
                videoplayer.setVisibility(View.GONE);
            }

            if (articalInfoBeansList != null && !articalInfoBeansList.isEmpty()) {
                for (final ArticalInfoResponse.ArticalInfoBean bean : articalInfoBeansList) {
                    // Global ids are turned into strings before comparing; e.g., global id 1024
                    // matches content ID "1024". If several records match, the later one's values
                    // and listeners replace the earlier one's.
                    if (item.getContentID().equals("" + bean.getGlobalid())) {

                        tv_comment_count.setText(bean.getCommentnum());
                        tv_name.setText(bean.getDoc_from());

                        if (playPos != helper.getAdapterPosition()) {
                            videoplayer.setVisibility(View.GONE);
                        }

                        tv_time.setText(bean.getDate());
                        tv_time_2.setText(bean.getDuration());

                        videoplayer.setbackButtonVisible(true);

                        // Prepares the player with the record's video URL and the item title, and
                        // reuses the item's cover photo as the player thumbnail.
                        videoplayer.setUp(bean.getVideo_url(), item.getTitle(), 1);
                        Glide.with(mContext).load(item.getPhoto()).into(videoplayer.thumbImageView);

                        // The share action inside the player calls doShare with this row's item
                        // and its matched record.
                        videoplayer.jzDataSource.setShareListener(new JZDataSource.ShareListener() {
                            @Override
                            public void onShare() {
                                doShare(item, bean);
                            }
                        });

                        // Shows the player, hides its top bar and clicks its start button in code
                        // to begin playback. playPos is set before the full rebind, so that rebind
                        // keeps this row's player visible and hides all others.
                        video_center_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isplay = true;

                                videoplayer.setVisibility(View.VISIBLE);

                                videoplayer.topContainer.setVisibility(View.GONE);

                                videoplayer.startButton.performClick();

                                playPos = helper.getAdapterPosition();

                                //adapter的刷新下
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }
    }

    public int getSelectPos() {
        return pos;
    }

    /**
     * Replaces the record list by reference and rebinds all rows so that matches, counts and
     * players are applied.
     */
    public void setArticalInfoBean(ArrayList<ArticalInfoResponse.ArticalInfoBean> list) {
        articalInfoBeansList = list;
        notifyDataSetChanged();
    }

    /**
     * Called with a row's holder from that row's close button, or with null. Clears the play state
     * and releases every player. With a holder only that row is rebound; with null all rows are
     * rebound.
     */
    public void stopPlay(BaseViewHolder helper) {
        isplay = false;
        playPos = -1;

        //停止播放
        Jzvd.releaseAllVideos();

        if (helper != null) {
            //adapter的刷新下
            notifyItemChanged(helper.getAdapterPosition());
        } else {
            //adapter的刷新下
            notifyDataSetChanged();
        }
    }

    /**
     * 执行分享操作
     */
    private void doShare(NewsBean newsBean, ArticalInfoResponse.ArticalInfoBean articalInfoBean) {
        // Opens the share picker with the item's title and photo and the record's share text and
        // link. Choosing any platform other than MORE sends the share through ShareUtilsNew with a
        // listener that ignores every callback, so start, success, error and cancel have no effect
        // here.
        ShareUtils shareUtils = new ShareUtils(mContext);
        shareUtils.setParams(newsBean.getTitle(), articalInfoBean.getShare(), newsBean.getPhoto(),articalInfoBean.getHref());
        shareUtils.shareWindow();
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA share_media, String mImage, String mTitle, String mContent, String url) {
                if (share_media != SHARE_MEDIA.MORE) {
                    ShareUtilsNew.onShare(share_media, mContext, mImage, mTitle, mContent, url, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    });
                }
            }
        });
    }
}
