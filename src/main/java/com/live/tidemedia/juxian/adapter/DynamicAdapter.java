/*
 * Binds a list of feed posts to list rows, choosing one of three row layouts per post: a photo
 * layout when the post has at least one photo, a video layout when it has none but carries a
 * video, and a text layout otherwise. getView asks getItemViewType for the layout and hands off to
 * getView1, getView2 or getView3. Each of these builds or reuses a holder for its layout and fills
 * in the avatar, names, date, content and top marker. Two image option sets made in the
 * constructor are shared by every row. Tapping a single photo opens an image pager with the post's
 * photos, and tapping the play icon hands the video URL to an outside player.
 */
package com.live.tidemedia.juxian.adapter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.live.tidemedia.juxian.LibLiveActivity;
import com.live.tidemedia.juxian.R;
import com.live.tidemedia.juxian.bean.DynamicBean;
import com.live.tidemedia.juxian.ui.ImageViewPageActivity;
import com.live.tidemedia.juxian.view.PhotoGridView;
import com.live.tidemedia.juxian.view.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class DynamicAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy; after construction it is never null because
     * setData swaps null for an empty list.
     */
    private List<DynamicBean.ListBean.ResultBean> mData;
    /**
     * Used as the context for inflating rows and for starting the image pager and the video
     * player.
     */
    private LibLiveActivity mActivity;
    private ImageOptions imageOptions;
    private ImageOptions avatarOptions;

    public DynamicAdapter(List<DynamicBean.ListBean.ResultBean> data, LibLiveActivity activity) {
        mData = data;
        mActivity = activity;
        // Avatar options load a 120 dp square with 5 dp rounded corners, stretched to fill, and
        // show the default login image while loading and on failure. The photo options below use
        // the same size but crop to center and show a placeholder picture instead.
        avatarOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120)).setRadius(DensityUtil.dip2px(5)).setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.mipmap.jx_ic_login_default).setFailureDrawableId(R.mipmap.jx_ic_login_default).build();
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120)).setUseMemCache(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).setLoadingDrawableId(R.mipmap.jx_nor_pic).setFailureDrawableId(R.mipmap.jx_nor_pic).build();
        setData(mData);
    }

    /**
     * View type codes returned by getItemViewType; they start at 1, not 0.
     */
    private class Type {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
    }

    /**
     * Called only from the constructor; a null list becomes an empty one so getCount and the
     * getViewN methods can read mData without null checks.
     */
    private void setData(List<DynamicBean.ListBean.ResultBean> data) {
        if (data != null) {
            mData = data;
        } else {
            mData = new ArrayList<>();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Photos win over video: a post with one photo and a video is type 1. A post whose photo
        // list is null or has size 0 and whose video is non-null is type 2, and one with neither
        // is type 3.
        return (mData.get(position).getPhotos() != null && mData.get(position).getPhotos().size() > 0) ? Type.TYPE_1 : (mData.get(position).getVideo() != null) ? Type.TYPE_2 : Type.TYPE_3;
    }

    @Override
    public int getViewTypeCount() {
        // ListView uses each type code directly as an index into its pools of recycled views, so
        // this count must stay above the largest code, 3; a count of 4 covers codes 0 to 3.
        return 4;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes back a convertView made for the same view type, which keeps the
        // holder casts in getView1 to getView3 matching their layouts.
        int type = getItemViewType(position);
        switch (type) {
            case Type.TYPE_1:
                convertView = getView1(position, convertView, parent);
                break;
            case Type.TYPE_2:
                convertView = getView2(position, convertView, parent);
                break;
            case Type.TYPE_3:
                convertView = getView3(position, convertView, parent);
                break;
        }
        return convertView;
    }

    private class ViewHolder1 {
        RoundImageView mAvatar;
        TextView mNickname;
        TextView mContent;
        TextView mTop;
        TextView time;
        ImageView cover;
        PhotoGridView mPhoto;
        PhotoGridView mPhoto2;
        TextView mHonor;
    }

    /**
     * Reached only for posts with at least one photo, so getPhotos is non-null here. Inflates the
     * photo row once and caches its views in a ViewHolder1 tag that later binds reuse.
     */
    public View getView1(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1;
        if (convertView == null) {
            viewHolder1 = new ViewHolder1();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.jx_dynamic_item_mic, null);
            viewHolder1.mAvatar = convertView.findViewById(R.id.head_img);
            viewHolder1.mNickname = convertView.findViewById(R.id.tv_dynamic_name);
            viewHolder1.mContent = convertView.findViewById(R.id.tv_content);
            viewHolder1.time = convertView.findViewById(R.id.tv_time);
            viewHolder1.cover = convertView.findViewById(R.id.iv_image);
            viewHolder1.mHonor = convertView.findViewById(R.id.tv_admin);
            viewHolder1.mPhoto = convertView.findViewById(R.id.dynamic_photo_grid_view2);
            viewHolder1.mPhoto2 = convertView.findViewById(R.id.dynamic_photo_grid_view3);
            viewHolder1.mTop = convertView.findViewById(R.id.tv_top);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (ViewHolder1) convertView.getTag();
        }
        x.image().bind(viewHolder1.mAvatar, mData.get(position).getUser_logo(), avatarOptions);
        // The isEmpty test cannot fail here, so the choice rests on size alone: 1 shows the single
        // cover image, 2 the first grid, and 3 or more the second grid. The other two views are
        // hidden each time so a recycled row does not keep a previous layout.
        if (!(mData.get(position).getPhotos().isEmpty()) && mData.get(position).getPhotos().size() == 1) {// 1张照片显示一张，2张显示一行，3张显示两行
            viewHolder1.cover.setVisibility(View.VISIBLE);
            viewHolder1.mPhoto.setVisibility(View.GONE);
            viewHolder1.mPhoto2.setVisibility(View.GONE);
            x.image().bind(viewHolder1.cover, mData.get(position).getPhotos().get(0).getBig(), imageOptions);
            // A new listener replaces the old one on every bind; it reads mData at tap time
            // through the final position and passes index 0 and the whole photo list to the pager.
            viewHolder1.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, ImageViewPageActivity.class);
                    intent.putExtra("position", 0);
                    ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> photoList = mData.get(position).getPhotos();
                    intent.putParcelableArrayListExtra("image", photoList);
                    mActivity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (mData.get(position).getPhotos().size() == 2) {
            viewHolder1.cover.setVisibility(View.GONE);
            viewHolder1.mPhoto.setVisibility(View.VISIBLE);
            viewHolder1.mPhoto2.setVisibility(View.GONE);
            // The new empty list is overwritten at once by the post's photos, and a fresh grid
            // adapter is made on every bind.
            ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> photoList = new ArrayList<>();
            photoList = mData.get(position).getPhotos();
            DynamicPhotosAdapter dynamicPhotosAdapter = new DynamicPhotosAdapter(photoList, mActivity);
            viewHolder1.mPhoto.setAdapter(dynamicPhotosAdapter);
        } else {
            viewHolder1.cover.setVisibility(View.GONE);
            viewHolder1.mPhoto.setVisibility(View.GONE);
            viewHolder1.mPhoto2.setVisibility(View.VISIBLE);
            ArrayList<DynamicBean.ListBean.ResultBean.PhotosBean> photoList2 = new ArrayList<>();
            photoList2 = mData.get(position).getPhotos();
            DynamicPhotosTAdapter dynamicPhotosAdapter = new DynamicPhotosTAdapter(photoList2, mActivity);
            viewHolder1.mPhoto2.setAdapter(dynamicPhotosAdapter);
        }
        viewHolder1.mHonor.setText(mData.get(position).getHost_name());
        viewHolder1.mNickname.setText(mData.get(position).getUser_name());
        viewHolder1.time.setText(mData.get(position).getDate());//时间
        // Null or empty content hides the text view instead of leaving a blank gap in the row.
        if (mData.get(position).getMsg_content() == null || mData.get(position).getMsg_content().equals("")) {
            viewHolder1.mContent.setVisibility(View.GONE);
        } else {
            viewHolder1.mContent.setVisibility(View.VISIBLE);
            String msg_content = mData.get(position).getMsg_content();
            // Turns the two characters backslash and n in the received text into real line breaks,
            // so a message typed as a\nb shows on two lines.
            if (msg_content.contains("\\n")) {
                msg_content = msg_content.replace("\\n", "\n");
            }
            viewHolder1.mContent.setText(msg_content);
        }
        // Both branches set visibility so a recycled row never carries over the top marker of an
        // earlier post.
        if (mData.get(position).isTop()) {
            viewHolder1.mTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.mTop.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder2 {
        RoundImageView mAvatar;
        TextView mNickname;
        TextView mContent;
        TextView mHonor;
        TextView mTop;
        TextView time;
        ImageView mCover;
        ImageView mOpenPlayer;
    }

    /**
     * Reached only when the post has no photos and a non-null video, so getVideo returns non-null
     * throughout this method.
     */
    public View getView2(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2;
        if (convertView == null) {
            viewHolder2 = new ViewHolder2();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.jx_dynamic_item_video, null);
            viewHolder2.mAvatar = convertView.findViewById(R.id.head_img);
            viewHolder2.mNickname = convertView.findViewById(R.id.tv_dynamic_name);
            viewHolder2.mContent = convertView.findViewById(R.id.tv_content);
            viewHolder2.time = convertView.findViewById(R.id.tv_time);
            viewHolder2.mCover = convertView.findViewById(R.id.iv_image);
            viewHolder2.mHonor = convertView.findViewById(R.id.tv_admin);
            viewHolder2.mOpenPlayer = convertView.findViewById(R.id.iv_play);
            viewHolder2.mTop = convertView.findViewById(R.id.tv_top);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }
        x.image().bind(viewHolder2.mAvatar, mData.get(position).getUser_logo(), avatarOptions);
        // The video's picture serves as the cover and uses the cropping photo options.
        x.image().bind(viewHolder2.mCover, mData.get(position).getVideo().getPic(), imageOptions);
        viewHolder2.mHonor.setText(mData.get(position).getHost_name());
        viewHolder2.mNickname.setText(mData.get(position).getUser_name());
        viewHolder2.time.setText(mData.get(position).getDate());
        if (mData.get(position).getMsg_content() == null || mData.get(position).getMsg_content().equals("")) {
            viewHolder2.mContent.setVisibility(View.GONE);
        } else {
            viewHolder2.mContent.setVisibility(View.VISIBLE);
            String msg_content = mData.get(position).getMsg_content();
            if (msg_content.contains("\\n")) {
                msg_content = msg_content.replace("\\n", "\n");
            }
            viewHolder2.mContent.setText(msg_content);
        }
        viewHolder2.mOpenPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                String videoUrl = mData.get(position).getVideo().getUrl();
                Uri uri = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                // 设置系统播放器为竖屏播放
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // If no activity handles the intent, startActivity throws
                // ActivityNotFoundException, and the catch shows a long toast saying there is no
                // default player. The tap is still tracked afterward.
                try {
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mActivity, "没有默认的播放器", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        if (mData.get(position).isTop()) {
            viewHolder2.mTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.mTop.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder3 {
        RoundImageView mAvatar;
        TextView mNickname;
        TextView mContent;
        TextView mHonor;
        TextView mTop;
        TextView time;
        ImageView mCover;
        ImageView mOpenPlayer;
    }

    /**
     * Text-only row: nothing besides the avatar is loaded as an image, and the content view is
     * never hidden, even when the message is empty.
     */
    public View getView3(int position, View convertView, ViewGroup parent) {
        ViewHolder3 viewHolder3;
        if (convertView == null) {
            viewHolder3 = new ViewHolder3();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.jx_dynamic_item_text, null);
            viewHolder3.mAvatar = convertView.findViewById(R.id.head_img);
            viewHolder3.mNickname = convertView.findViewById(R.id.tv_dynamic_name);
            viewHolder3.mContent = convertView.findViewById(R.id.tv_content);
            viewHolder3.time = convertView.findViewById(R.id.tv_time);
            viewHolder3.mHonor = convertView.findViewById(R.id.tv_admin);
            viewHolder3.mTop = convertView.findViewById(R.id.tv_top);
            convertView.setTag(viewHolder3);
        } else {
            viewHolder3 = (ViewHolder3) convertView.getTag();
        }
        x.image().bind(viewHolder3.mAvatar, mData.get(position).getUser_logo(), avatarOptions);
        viewHolder3.mHonor.setText(mData.get(position).getHost_name());
        viewHolder3.mNickname.setText(mData.get(position).getUser_name());
        viewHolder3.time.setText(mData.get(position).getDate());
        String msg_content = mData.get(position).getMsg_content();
        // A null message skips the line-break replacement and goes straight to setText.
        if (msg_content != null && msg_content.contains("\\n")) {
            msg_content = msg_content.replace("\\n", "\n");
        }
        viewHolder3.mContent.setText(msg_content);
        if (mData.get(position).isTop()) {
            viewHolder3.mTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder3.mTop.setVisibility(View.GONE);
        }
        return convertView;
    }

}
