/*
 * Binds followed-user rows: avatar, name, gender icon, a level badge sized to its text, a follower
 * count, and a follow button whose label and selected state come from watchflag. The constructor's
 * position picks which watchflag mapping convert uses. Taps on tv_focus go to the base adapter's
 * child-click listener.
 */
package tide.juyun.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.FocusCountResponse;
import tide.juyun.com.utils.Utils;

public class FocusCountAdapter extends BaseQuickAdapter<FocusCountResponse.FocusCountItemBean,RecyclerView.ViewHolder> {

    private int selectPosition = 0;
    private boolean mShowFocus = true;
    private boolean isBigPic = false;
    private boolean isMineFocus = true;


    public FocusCountAdapter(Context context,ArrayList<FocusCountResponse.FocusCountItemBean> mList, int position) {
        super(R.layout.item_focuscount,mList);
        this.mContext = context;
        // Position 0 selects the first watchflag mapping; any other position selects the second.
        this.isMineFocus = position == 0 ?true:false;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusCountResponse.FocusCountItemBean item) {
        RoundedImageView riv_usericon = helper.getView(R.id.riv_usericon);
        ImageView iv_takephoto = helper.getView(R.id.iv_takephoto);
        TextView tv_focus_name = helper.getView(R.id.tv_focus_name);
        TextView tv_sign_tab = helper.getView(R.id.tv_sign_tab);
        TextView tv_intro = helper.getView(R.id.tv_intro);
        TextView tv_focus = helper.getView(R.id.tv_focus);
        Utils.loadingImage(riv_usericon,item.avatar);
        helper.addOnClickListener(R.id.tv_focus);
        tv_focus_name.setText(TextUtils.isEmpty(item.username)?"":item.username);
        // First mapping: 0 shows "已关注" and 1 shows "相互关注", both selected; any other value shows
        // "关注", unselected.
        if(isMineFocus){
            if(item.watchflag == 0){
                tv_focus.setText("已关注");
                tv_focus.setSelected(true);
            }else if(item.watchflag ==1){
                tv_focus.setText("相互关注");
                tv_focus.setSelected(true);
            }else{
                tv_focus.setText("关注");
                tv_focus.setSelected(false);
            }
        }else{
            // Second mapping: 0 shows "关注", unselected; any non-zero value shows "相互关注", selected.
            tv_focus.setText(item.watchflag == 0 ?"关注":"相互关注");
            if(item.watchflag== 0){
                tv_focus.setSelected(false);
            }else{
                tv_focus.setSelected(true);
            }
        }
        int tabWidth = 0;
        // The badge style is chosen by whether companyid is present, and is set even when the
        // badge is then hidden.
        if(!TextUtils.isEmpty(item.companyid)){
            tv_sign_tab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_community_sign));
            tv_sign_tab.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            tv_sign_tab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sign_yellow));
            tv_sign_tab.setTextColor(mContext.getResources().getColor(R.color.level_sign_common));
        }
        if(!TextUtils.isEmpty(item.level)){
            tv_sign_tab.setVisibility(View.VISIBLE);
            tv_sign_tab.setText(item.level);
            ViewGroup.LayoutParams params = tv_sign_tab.getLayoutParams();
            String level = item.level;
            // Width is 13dp per non-space character plus 10dp. Level " VIP 3 " trims and drops
            // spaces to "VIP3", giving 4×13+10 = 62dp in pixels.
            tabWidth = Utils.dip2px(level.trim().replace(" ","").length()*13 + 10);
            params.width = tabWidth;
            tv_sign_tab.setLayoutParams(params);//使设置好的宽度生效
        }else{
            tv_sign_tab.setVisibility(View.GONE);
        }

        // The name may use the screen width minus the badge width and 167dp. With no level,
        // tabWidth stays 0.
        tv_focus_name.setMaxWidth(Utils.getScreenWidth(mContext)-tabWidth-Utils.dip2px(167));

        // Gender 0 hides the icon, 1 shows the male icon and 2 the female icon. Other values leave
        // the icon as the recycled row had it.
        if(item.gender == 0){
            iv_takephoto.setVisibility(View.GONE);
        }else if(item.gender == 1){
            iv_takephoto.setVisibility(View.VISIBLE);
            iv_takephoto.setImageResource(R.mipmap.ic_sign_man);
        }else if(item.gender == 2){
            iv_takephoto.setVisibility(View.VISIBLE);
            iv_takephoto.setImageResource(R.mipmap.ic_sign_female);
        }

        // A count of 0 clears tv_intro.
        if(item.watchcount != 0){
            tv_intro.setText("粉丝："+item.watchcount);
        }else{
            tv_intro.setText("");
        }

    }

}
