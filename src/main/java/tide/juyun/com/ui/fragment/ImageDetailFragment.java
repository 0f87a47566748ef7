/*
 * Pages through a list of ImageBean pictures in a ViewPager built in code. onCreateView first
 * inflates one page view per image into viewList, and pageAdapter then serves those ready-made
 * views. Each page change is posted on EventBus as an ImagePosChangeEvent carrying the position
 * and total. A single tap toggles the page's size, title and intro captions and tells the host
 * activity, which is cast to PhotoDetailActivity, to toggle its own top and bottom bars. A long
 * press on a remote image asks for confirmation, downloads the file with OkGo and asks the media
 * scanner to index it.
 */
package tide.juyun.com.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.bean.ImageBean;
import tide.juyun.com.bean.event.ImagePosChangeEvent;
import tide.juyun.com.ui.activitys.PhotoDetailActivity;
import tide.juyun.com.ui.view.TouchImageView;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

/**
 * The list and title live only in fields set by these constructors. With the no-argument
 * constructor, mList stays null and initData builds no pages.
 */
@SuppressLint("ValidFragment")
public class ImageDetailFragment extends Fragment {
    private static final String TAG = "ImageDetailFragment";
    private List<ImageBean> mList;
    private String title;
    private ViewPager viewPager;
    /**
     * Holds every page view, built up front; pageAdapter indexes into it by position.
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * Starting page, passed to setCurrentItem once the adapter is set.
     */
    private int mPosition = 0;
    private Dialog dialog;
    /**
     * Shared by all pages, so a tap on any page flips the same toggle for the activity's bars.
     */
    private boolean showTopBom = true;
    public ImageDetailFragment() {

    }

    public ImageDetailFragment(List<ImageBean> pList, String title) {
        this.mList = pList;
        this.title = title;
    }

    public ImageDetailFragment(List<ImageBean> pList, String title, int position) {
        this.mList = pList;
        this.title = title;
        mPosition = position;
    }
    /**
     * Set by dialog(url), which builds the dialog but doesn't show it.
     */
    private AlertDialog finishAlert;//finish alert

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getActivity());
        initData(inflater);
        viewPager.setAdapter(pageAdapter);
        // The adapter is set before this, so the position refers to pages that already exist.
        viewPager.setCurrentItem(mPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sends the zero-based position with the page count. For example, moving to the
                // third of five pages posts 2 and 5.
                EventBus.getDefault().post(new ImagePosChangeEvent(position, viewList.size(), ""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return viewPager;
    }

    /**
     * Clears viewList first, so calling this again rebuilds the pages instead of appending
     * duplicates.
     */
    private void initData(LayoutInflater inflater) {
        viewList.clear();
        int totalSize = mList == null ? 0 : mList.size();
        for (int i = 0; i < totalSize; i++) {
            ImageBean imgDetail = mList.get(i);
            View subView = inflater.inflate(R.layout.image_detail_layout, null);
            final TouchImageView detailImage = (TouchImageView) subView.findViewById(R.id.detailImage);
            final TextView size = (TextView) subView.findViewById(R.id.size);
            final TextView title = (TextView) subView.findViewById(com.zxinglib.R.id.title);
            final TextView intro = (TextView) subView.findViewById(R.id.intro);
            // The counter is one-based, so the third of five images reads "3/5".
            size.setText((i + 1) + "/" + totalSize);
            // The picture's own title wins. The fragment's title is used only when the picture has
            // none and it is non-empty.
            if (TextUtils.isEmpty(imgDetail.getPicstitle())) {
                if (!TextUtils.isEmpty(this.title)) {
                    title.setText(this.title);
                }
            } else {
                if (!TextUtils.isEmpty(imgDetail.getPicstitle())) {
                    title.setText(imgDetail.getPicstitle());
                }
            }
            if (!TextUtils.isEmpty(imgDetail.getPicssummary())) {
                intro.setText("" + imgDetail.getPicssummary());
            }
            // Pages with an empty big-image url are still added, but get no image and no gesture
            // handlers.
            if (!imgDetail.getPicbsurl().equals("")) {
                final String url = imgDetail.getPicbsurl();
                Utils.loadingImageByDpi(getActivity(), detailImage, url);
                detailImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                detailImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LogUtil.e(TAG, "长按event了。。---mPhotoUrl=" + url);
                        // Both http and https urls match this prefix and can be saved; anything
                        // else is treated as a file already on the device.
                        if (url.startsWith("http")) {
                            showDowloadDialog(url, "1", "确认保存到手机？");//弹出保存到本地的对话框
                        } else {
                            Toast.makeText(getActivity(), "已是手机本地图片", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                });
                detailImage.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Flips showTopBom before calling the activity, so the activity receives
                        // the new state.
                        LogUtil.e(TAG, "onSingleTapConfirmed");
                        /**
                         * 改变顶部栏和底部栏的显示
                         */
                        showTopBom = !showTopBom;
                        if (getActivity() != null) {
                            ((PhotoDetailActivity) getActivity()).showTopBom(showTopBom);
                        }

                        // While zoomed, a tap always hides the captions. Otherwise each caption is
                        // toggled from its own current visibility.
                        if (detailImage.isZoomed()) {
                            size.setVisibility(View.GONE);
                            title.setVisibility(View.GONE);
                            intro.setVisibility(View.GONE);
                        } else {
                            if (size.isShown()) {
                                size.setVisibility(View.GONE);
                            } else {
                                size.setVisibility(View.VISIBLE);
                            }

                            if (title.isShown()) {
                                title.setVisibility(View.GONE);
                            } else {
                                title.setVisibility(View.VISIBLE);
                            }

                            if (intro.isShown()) {
                                intro.setVisibility(View.GONE);
                            } else {
                                intro.setVisibility(View.VISIBLE);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        LogUtil.e(TAG, "onDoubleTapEvent");
                        // Both branches hide all three captions, so a double tap clears them
                        // whether or not the image is zoomed.
                        if (detailImage.isZoomed()) {
                            size.setVisibility(View.GONE);
                            title.setVisibility(View.GONE);
                            intro.setVisibility(View.GONE);
                        } else {
                            size.setVisibility(View.GONE);
                            title.setVisibility(View.GONE);
                            intro.setVisibility(View.GONE);
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return false;
                    }
                });
            }
            viewList.add(subView);
        }
    }

    /**
     * Keeps the dialog in a field so both button handlers can dismiss it.
     */
    private void showDowloadDialog(final String url, final String types, String message) {
        dialog = new Dialog(getActivity(), R.style.MyDilogTheme);
        View view = Utils.inflate(R.layout.dialog_sure_clearcache);
        dialog.setContentView(view);
        TextView tv_confirm_delete = (TextView) view.findViewById(R.id.tv_confirm_delete);
        tv_confirm_delete.setText(message);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The dialog is closed before the download starts; the result is reported later by
                // a toast.
                dialog.dismiss();
                downloadPhoto(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //点击对话框外部不关闭
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Returns an AlertDialog with save and cancel buttons without showing it; the caller must call
     * show().
     */
    protected AlertDialog dialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("保存图片到本地？");
        builder.setTitle("下载提示");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadPhoto(url);

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        finishAlert = builder.create();
        return finishAlert;
    }

    /**
     * 下载图片
     *
     * @param url
     */
    private void downloadPhoto(String url) {
        // Both toasts use the application context from Utils rather than the fragment's activity.
        OkGo.get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Toast.makeText(Utils.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        LogUtil.e(TAG, file.getAbsolutePath());
                        // Asks the media scanner to index the saved file so it shows up in gallery
                        // apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        Utils.getContext().sendBroadcast(intent);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // Multiplies before dividing so the integer percentage keeps its
                        // precision. For example, 250 of 1000 bytes gives 25%.
                        String text = (100L * currentSize / totalSize) + "%";
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Utils.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Serves the views already built in viewList instead of creating pages on demand.
     */
    private PagerAdapter pageAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        // Returns the view itself as the page key, which is why isViewFromObject can compare by
        // identity.
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewList.get(position));
            return viewList.get(position);
        }

        // The view is only detached from the pager. It stays in viewList and is re-added when the
        // page comes back.
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable p, ClassLoader c) {

        }

        // Returning null means no pager state is saved.
        @Override
        public Parcelable saveState() {

            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    };

    /**
     * These lifecycle overrides run the Fragment default first, then report the event to Sensors
     * Analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
