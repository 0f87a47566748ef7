/*
 * Shows live broadcast entries as list rows with title, viewer count, cover image and a state
 * badge. Data arrives through setNewData. getView then builds or reuses a holder per row, sizes
 * the cover to a 16:9 box across the screen width and picks the badge look from the live state
 * code.
 */
package com.live.tidemedia.juxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.tidemedia.juxian.R;
import com.live.tidemedia.juxian.bean.LiveListBean;
import com.live.tidemedia.juxian.util.Utils;
import com.live.tidemedia.juxian.view.RoundRadiusImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class JxLiveListAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiveListBean> mList;

    public JxLiveListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list reference and does not call notifyDataSetChanged, so the caller must do
     * that for the list to redraw; passing null makes getCount return 0.
     */
    public void setNewData(List<LiveListBean> data) {
        mList = data;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as the item, not the LiveListBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jx_live_list_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.video_downTextViewTitle);
            holder.video_downImageView = (RoundRadiusImageView) convertView.findViewById(R.id.video_downImageView);
            holder.video_companylive_img = (ImageView) convertView.findViewById(R.id.video_companylive_img);
            holder.tv_video_companylive = (TextView) convertView.findViewById(R.id.tv_video_companylive);
            holder.ll_live_state = (LinearLayout) convertView.findViewById(R.id.ll_live_state);
            holder.iv_img_live_state = (ImageView) convertView.findViewById(R.id.iv_img_live_state);
            holder.view_live_point = (View) convertView.findViewById(R.id.view_live_point);
            holder.video_companylive_count = (TextView) convertView.findViewById(R.id.video_companylive_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView only runs for positions below getCount, so mList is non-null here.
        LiveListBean liveListBean = mList.get(position);
        holder.tvTitle.setText(liveListBean.getTitle());
        String live_number = liveListBean.getOnline_number();
        holder.video_companylive_count.setText(live_number);
        ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                .build();
        x.image().bind(holder.video_downImageView, liveListBean.getCoverpicture());

        // The cast requires the cover's parent in the row layout to be a RelativeLayout. Height is
        // screen width minus 20 dp, times 9/16, in integer math: if the helpers return 1080 and 60
        // pixels, height is 1020 * 9 / 16 = 573.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.video_downImageView.getLayoutParams();
        param.height = (Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 20)) * 9 / 16;
        holder.video_downImageView.setLayoutParams(param);


        // States 0 and 2 share the unlit background with the dot shown and the state image hidden.
        // State 1 uses the live background with the state image shown and the dot hidden. Any
        // other value leaves whatever the recycled row showed before.
        int company_livestatus = liveListBean.getLive_state();
        if (company_livestatus == 0) {
            holder.video_companylive_img.setImageResource(R.mipmap.ic_companylive_pre);
            holder.tv_video_companylive.setText("未开始");
            holder.ll_live_state.setBackgroundResource(R.drawable.shape_live_state_un);
            holder.iv_img_live_state.setVisibility(View.GONE);
            holder.view_live_point.setVisibility(View.VISIBLE);
        } else if (company_livestatus == 1) {
            holder.video_companylive_img.setImageResource(R.mipmap.ic_companylive_ing);
            holder.tv_video_companylive.setText("直播中");
            holder.ll_live_state.setBackgroundResource(R.drawable.shape_live_state);
            holder.iv_img_live_state.setVisibility(View.VISIBLE);
            holder.view_live_point.setVisibility(View.GONE);
        } else if (company_livestatus == 2) {
            holder.video_companylive_img.setImageResource(R.mipmap.ic_companylive_done);
            holder.tv_video_companylive.setText("可回看");
            holder.ll_live_state.setBackgroundResource(R.drawable.shape_live_state_un);
            holder.iv_img_live_state.setVisibility(View.GONE);
            holder.view_live_point.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView video_companylive_count, tv_video_companylive;
        LinearLayout ll_live_state;
        ImageView iv_img_live_state;
        View view_live_point;
        RoundRadiusImageView video_downImageView;
        ImageView video_companylive_img;
    }
}
