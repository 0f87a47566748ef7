/*
 * Binds saved-collection rows into a RecyclerView and tracks which rows are ticked while in edit
 * mode. Each bind prefixes a relative photo path, fills the title and date of the left-image
 * layout, and restores the check box from checkedItems with its listener detached. The listener
 * attached afterwards keeps checkedItems in step with user taps and reports the bound position to
 * OnCheckBoxSelectedChangedListner. Callers flip isEdit directly and call setCkechAll, which
 * rebinds every row.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tide.app.zstl.R;
import tide.juyun.com.bean.CollectionBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.utils.ImageUtils;

public class FavorAdapter extends BaseQuickAdapter<CollectionBean.Result.Collection,RecyclerView.ViewHolder>  {
    private OnCheckBoxSelectedChangedListner mListner;
    /**
     * Has no setter and is read on each bind, so rows only show a change once they are rebound.
     */
    public boolean isEdit =false;
    /**
     * When true, every bound row shows its check panel with the box ticked, whatever isEdit is.
     */
    private boolean ckechAll = false;
    /**
     * Holds the tick state per item rather than per view, so it survives row recycling. Membership
     * uses the item's equals and hashCode.
     */
    private final Set<CollectionBean.Result.Collection> checkedItems = new HashSet<>();

    public FavorAdapter(List<CollectionBean.Result.Collection> data) {
        super(R.layout.item_favor,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionBean.Result.Collection item) {
        // Captured at bind time; both the row click and the check callbacks report this value.
        final int position = helper.getPosition();
        ImageView downImageView =  helper.getView(R.id.downImageView);
        TextView downTextViewTitle = helper. getView(R.id.downTextViewTitle);
        RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout);
        TextView downZhuantiTv = helper.getView(R.id.down_zhuanti_tv);
        LinearLayout downNormalLayout = helper.getView(R.id.downNormalLayout);
        TextView downLoveTv = helper.getView(R.id.down_love_tv);
        TextView baoliaoTimeTv = helper.getView(R.id.baoliao_time_tv);
        RoundedImageView downImageView_left = helper.getView(R.id.downImageView_left);
        TextView downTextViewTitle_left = helper.getView(R.id.downTextViewTitle_left);
        TextView baoliao_time_tv_left = helper.getView(R.id.baoliao_time_tv_left);
        LinearLayout imagesLayout = helper.getView(R.id.images_layout);
        TextView imagesTitleTv = helper.getView(R.id.images_title_tv);
        ImageView images1Img = helper.getView(R.id.images1_img);
        ImageView images2Img = helper.getView(R.id.images2_img);
        ImageView images3Img = helper.getView(R.id.images3_img);
        TextView imagelayoutZhuantiTv = helper.getView(R.id.imagelayout_zhuanti_tv);
        TextView imagelayoutLoveTv = helper.getView(R.id.imagelayout_love_tv);
        TextView imagelayoutComment = helper.getView(R.id.imagelayout_comment);
        TextView imagelayoutDate = helper.getView(R.id.imagelayout_date);
        LinearLayout newsVideoLayout = helper.getView(R.id.news_video_layout);
        TextView videoDownTextViewTitle = helper.getView(R.id.video_downTextViewTitle);
        ImageView videoDownImageView = helper.getView(R.id.video_downImageView);
        TextView videoZhuantiTv = helper.getView(R.id.video_zhuanti_tv);
        TextView videolayoutLoveTv = helper.getView(R.id.videolayout_love_tv);
        TextView videoDate = helper.getView(R.id.video_date);
        TextView videoComment = helper.getView(R.id.video_comment);

        RelativeLayout rl_person_comment = helper.getView(R.id.rl_person_comment);

        CheckBox cb_item = helper.getView(R.id.cb_item);
        LinearLayout ll_item_favor = helper.getView(R.id.ll_item_favor);

        String item_type = item.getItem_type();
        if(!TextUtils.isEmpty(item_type)){
        }

        String doc_type = item.getDoc_type();
        if(!TextUtils.isEmpty(doc_type)){
        }

        String photo = item.getPhoto();
        String photo2 = item.getPhoto2();
        String photo3 = item.getPhoto3();

        // A path without "http" gets NetApi.getHomeURL() prefixed, so "/img/a.jpg" becomes the
        // home URL followed by "/img/a.jpg". Values that contain "http" are kept as given.
        if(!TextUtils.isEmpty(photo) && !photo.contains("http")){
            photo = NetApi.getHomeURL() + photo;
        }
        if(!TextUtils.isEmpty(photo2) && !photo2.contains("http")){
            photo2 = NetApi.getHomeURL() + photo2;
        }
        if(!TextUtils.isEmpty(photo3) && !photo3.contains("http")){
            photo3 = NetApi.getHomeURL() + photo3;
        }
        // Only photo feeds the visible image.
        ImageUtils.GildeWithNoCacheByDpi(mContext,photo,downImageView_left);

        // Empty titles and dates are set to "" so a recycled row does not keep the previous item's
        // text.
        if(!TextUtils.isEmpty(item.getTitle())){
            downTextViewTitle_left.setText(item.getTitle());
        }else{
            downTextViewTitle_left.setText("");
        }

        if(!TextUtils.isEmpty(item.getDate())){
            baoliao_time_tv_left.setText(item.getDate());
        }else{
            baoliao_time_tv_left.setText("");
        }
        // In edit mode the row's own check mark is restored; outside it the box is unchecked.
        cb_item.setOnCheckedChangeListener(null);
        // The listener was detached just before, so the setChecked calls here and below change
        // only the box, not checkedItems or the caller.
        if (isEdit) {
            rl_person_comment.setVisibility(View.VISIBLE);
            cb_item.setChecked(checkedItems.contains(item));
        } else {
            rl_person_comment.setVisibility(View.GONE);
            // Outside edit mode, an item leaves checkedItems when its row binds, so selections
            // drop as rows are rebound.
            checkedItems.remove(item);
            cb_item.setChecked(false);
        }

        // Applied after the edit branch and with the listener still detached, so select-all ticks
        // boxes without adding items to checkedItems.
        if (ckechAll) {
            rl_person_comment.setVisibility(View.VISIBLE);
            cb_item.setChecked(true);
        }



        ll_item_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListner != null) {
                   mListner.onRightClick(position);
                }
            }
        });

        // Attached last, so only box changes after this bind reach checkedItems and the listener.
        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedItems.add(item);
                    if(mListner != null) {
                        mListner.onItemChecked(position) ;
                    }
                } else {
                    checkedItems.remove(item);
                    if(mListner != null) {
                        mListner.onItemUnChecked(position) ;
                    }
                }
            }
        });

    }
    /**
     * Turning select-all off empties checkedItems; turning it on leaves the set unchanged.
     * notifyDataSetChanged then rebinds every row under the new flag.
     */
    public  void setCkechAll(boolean ckechAll){
        this.ckechAll = ckechAll;
        if (!ckechAll) {
            checkedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Check and uncheck calls come from box changes after bind; onRightClick comes from a tap on
     * the whole row. All three pass the position captured at bind.
     */
    public interface OnCheckBoxSelectedChangedListner{
        void onItemChecked(int position) ;
        void onItemUnChecked(int position) ;
        void onRightClick(int position);
    }

    public void setOnCheckBoxSelectedChangedListner(OnCheckBoxSelectedChangedListner listner) {
        this.mListner = listner;
    }
}
