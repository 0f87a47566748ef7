/*
 * Binds favourite entries to rows of the short-photo list, showing only each entry's avatar, which
 * is loaded through Utils.loadingImageUserIcon.
 */
package tide.juyun.com.adapter;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import tide.app.zstl.R;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.utils.Utils;

public class ShortPhotoListAdapter extends BaseQuickAdapter<FavorBean2, BaseViewHolder> {

    public ShortPhotoListAdapter() {
        super(R.layout.item_short_photo_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FavorBean2 item) {

        //用户头像
        RoundedImageView riv_usericon = helper.getView(R.id.riv_usericon);

        Utils.loadingImageUserIcon(riv_usericon, item.getAvatar());
    }

}
