/*
 * Binds collection entries into list rows that show a photo, a title and a date, plus a checkbox
 * area that appears in edit or select-all mode. The public isEdit flag and the ckechAll flag are
 * read each time convert binds a row, so a change reaches visible rows only after the adapter is
 * refreshed; setCkechAll does that refresh itself. Row taps and checkbox changes are passed on,
 * with the row's bound position, to the one listener set through
 * setOnCheckBoxSelectedChangedListner.
 */
package listen.juyun.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listen.juyun.com.R;
import listen.juyun.com.bean.CollectionBean;
import listen.juyun.com.brvahelper.BaseQuickAdapter;
import listen.juyun.com.brvahelper.BaseViewHolder;
import listen.juyun.com.utils.Utils;

public class FavorAdapter extends BaseQuickAdapter<CollectionBean.Result.Collection> {

    public FavorAdapter(List<CollectionBean.Result.Collection> data) {
        super(R.layout.jushi_item_favor, data);
    }

    /**
     * Public and does not refresh anything: a caller that sets it must notify the adapter before
     * rows show the change.
     */
    public boolean isEdit = false;
    private boolean ckechAll = false;

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.Result.Collection item) {
        // Captured at bind time and used by both listeners below, so callbacks report the position
        // the row had when it was last bound.
        final int position = helper.getPosition();
        ImageView downImageView = (ImageView) helper.getView(R.id.iv_photo);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        RelativeLayout rl_person_comment = (RelativeLayout) helper.getView(R.id.rl_person_comment);
        CheckBox cb_item = (CheckBox) helper.getView(R.id.cb_item);
        LinearLayout ll_item_favor = (LinearLayout) helper.getView(R.id.ll_item_favor);

        Utils.loadingImage(downImageView, item.getPhoto());

        // An empty or null title clears the text, so a recycled row never keeps the previous
        // item's title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_title.setText(item.getTitle());
        } else {
            tv_title.setText("");
        }

        if (!TextUtils.isEmpty(item.getDate())) {
            tv_date.setText("发布时间：" + item.getDate());
        } else {
            tv_date.setText("");
        }
        // The old listener is removed first so the setChecked calls below do not fire a listener
        // left by a recycled row, which would send a false check or uncheck to mListner.
        cb_item.setOnCheckedChangeListener(null);
        // Both modes start every row unchecked; only the select-all flag below checks a row.
        if(isEdit){
            rl_person_comment.setVisibility(View.VISIBLE);
            cb_item.setChecked(false);
        }else{
            rl_person_comment.setVisibility(View.GONE);
            cb_item.setChecked(false);
        }
        // Select-all takes priority over isEdit: the checkbox area is shown and checked even when
        // isEdit is false.
        if(ckechAll){
            rl_person_comment.setVisibility(View.VISIBLE);
            cb_item.setChecked(true);
        }
        ll_item_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is optional; with none set, taps and checks only reach the
                // analytics tracking call.
                if (mListner != null) {
                    mListner.onRightClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mListner != null) {
                        mListner.onItemChecked(position);
                    }
                } else {
                    if (mListner != null) {
                        mListner.onItemUnChecked(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    public void setCkechAll(boolean b) {
        this.ckechAll = b;
        // Rebinds every row so that convert applies the new select-all state.
        notifyDataSetChanged();
    }

    public interface OnCheckBoxSelectedChangedListner {
        void onItemChecked(int position);

        void onItemUnChecked(int position);

        void onRightClick(int position);
    }

    private OnCheckBoxSelectedChangedListner mListner;

    public void setOnCheckBoxSelectedChangedListner(OnCheckBoxSelectedChangedListner listner) {
        mListner = listner;
    }


}
