/*
 * Binds community short-video entries to cards showing name, title, avatar, cover, like count and
 * duration. The cover is sized from the screen width and the thumbnail's orientation, and the like
 * icon comes from a like flag saved on the device. Clicks on the like area go to the adapter's
 * child click listener.
 */
package tide.juyun.com.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import tide.app.zstl.R;
import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.utils.ImageUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class ShortVideoAdapter extends BaseQuickAdapter<CommunityListItemBean, BaseViewHolder> {

    public ShortVideoAdapter() {
        super(R.layout.item_short_video);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommunityListItemBean item) {

        //改变下图片的大小显示
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_zan = helper.getView(R.id.iv_zan);

        ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
        // Cover width is half of the screen after subtracting 20 dp; e.g. a 1080 px screen where
        // 20 dp is 60 px gives (1080 - 60) / 2 = 510.
        layoutParams.width = (Utils.getScreenWidth(mContext) - Utils.dip2px(20)) / 2;

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_title, item.getTitle());

        ImageUtils.setImageLoad(mContext, item.getAvatar(), (RoundedImageView) helper.getView(R.id.riv_usericon));
        ImageUtils.setImageLoad(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_pic));

        helper.setText(R.id.tv_zan, item.getZancount() + "");

        helper.setText(R.id.tv_time, item.getDuration());
        helper.addOnClickListener(R.id.rl_zan);

        // A thumbnail whose height is less than its width gets a 117:170 height; any other,
        // including a square one, gets 266.5:170. For width 510 that is 351 or 799 after
        // truncation.
        if (item.getThumbnail_height() < item.getThumbnail_width()) {
            //横放
            layoutParams.height = layoutParams.width * 117 / 170;
        } else {
            //竖放
            layoutParams.height = (int) (layoutParams.width * 266.5 / 170);
        }

        iv_pic.setLayoutParams(layoutParams);

        // The like icon follows a per-content flag in shared preferences, which defaults to not
        // liked.
        if (!SharePreUtil.getBooleanZan(mContext, item.getContentid(), false)) {
            iv_zan.setImageResource(R.mipmap.ic_short_zan);
        } else {
            iv_zan.setImageResource(R.drawable.ic_short_zan_click);
        }
    }
}
