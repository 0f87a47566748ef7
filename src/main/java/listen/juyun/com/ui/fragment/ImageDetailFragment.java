/*
 * Builds one page view per ImageBean up front in initData, and an adapter hands those prebuilt
 * views to a ViewPager by index, adding and removing them as pages come and go. Each page shows an
 * "n/total" counter, a title, a summary and the image, which is loaded through Utils and reacts to
 * single taps, double taps and long presses. Every page change is posted on the default EventBus
 * as an ImagePosChangeEvent carrying the new index and the page count. A long press on a remote
 * image opens a confirm dialog; confirming downloads the file with OkGo and asks the media scanner
 * to index it.
 */
package listen.juyun.com.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import listen.juyun.com.R;
import listen.juyun.com.bean.ImageBean;
import listen.juyun.com.bean.event.ImagePosChangeEvent;
import listen.juyun.com.ui.view.TouchImageView;
import listen.juyun.com.utils.LogUtil;
import listen.juyun.com.utils.Utils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through a list of images, one page per item. The list, title and start position come in
 * through constructors rather than arguments, hence the ValidFragment lint suppression; an
 * instance that the system recreates with the empty constructor has no list and shows no page.
 */
@SuppressLint("ValidFragment")
public class ImageDetailFragment extends Fragment {

    private ViewPager viewPager;

    private static final String TAG = "ImageDetailFragment";

    /**
     * Prebuilt page views, index-aligned with mList; cleared and rebuilt on each onCreateView.
     */
    private List<View> viewList = new ArrayList<View>();

    private List<ImageBean> mList;

    /**
     * Page shown first; only the three-argument constructor sets it.
     */
    private int mPosition = 0;

    /**
     * Fallback caption for items whose own title is empty.
     */
    private String title;

    int count = 0;
    long firClick = 0;
    long secClick = 0;
    /**
     * Last dialog built by dialog(url).
     */
    private AlertDialog finishAlert;
    /**
     * Latest confirm dialog, held in a field so its button listeners can dismiss it.
     */
    private Dialog dialog;

    public ImageDetailFragment() {
    }

    public ImageDetailFragment(List<ImageBean> pList, String title) {
        super();
        mList = pList;
        this.title = title;
    }

    public ImageDetailFragment(List<ImageBean> pList, String title, int position) {
        super();
        mList = pList;
        this.title = title;
        mPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The pager is created in code rather than inflated and is the fragment's whole view.
        viewPager = new ViewPager(getActivity());
        // Pages must exist before setAdapter so that getCount already reports the final page
        // count.
        initData(inflater);
        viewPager.setAdapter(pageAdapter);

        // Must follow setAdapter; ViewPager clamps an out-of-range position to the nearest page.
        viewPager.setCurrentItem(mPosition);//设置当前位置

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The total sent is viewList.size(), which equals the item count.
                EventBus.getDefault().post(new ImagePosChangeEvent(position, viewList.size(), ""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return viewPager;
    }

    /**
     * Serves only the views built in initData; it creates and recycles nothing itself.
     */
    private PagerAdapter pageAdapter = new PagerAdapter() {

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null leaves the pager no adapter state to restore, and restoreState
            // ignores what it gets.
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        // Adds the prebuilt view for this position and returns that same view as its key; a view
        // can have only one parent, so destroyItem must remove it before the pager can add it
        // again.
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void finishUpdate(View container) {

        }

        // Removes by position rather than by the passed object, since both refer to the same view.
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));
        }
    };

    @SuppressWarnings("deprecation")
    private void initData(LayoutInflater inflater) {
        viewList.clear();
        // A null list gives zero pages and a blank pager.
        int totalSize = mList == null ? 0 : mList.size();
        for (int index = 0; index < totalSize; index++) {
            final ImageBean imgDetail = mList.get(index);
            // Inflated with no parent so the pager supplies layout params when it adds the view.
            View subView = inflater.inflate(R.layout.jushi_image_detail_layout, null);
            final TouchImageView detailImage = (TouchImageView) subView.findViewById(R.id.detailImage);
            final TextView size = (TextView) subView.findViewById(R.id.size);
            final TextView title = (TextView) subView.findViewById(R.id.title);
            final TextView intro = (TextView) subView.findViewById(R.id.intro);
            // The third of five items shows "3/5".
            size.setText((index + 1) + "/" + totalSize);
            //判断 imgDetail中的title是否为空 是否使用传过来的title
            if (TextUtils.isEmpty(imgDetail.getPicstitle())) {
                if (!TextUtils.isEmpty(this.title)) {
                    title.setText(this.title);
                }
            } else {
                //imgDetail title 有值 使用
                if (!TextUtils.isEmpty(imgDetail.getPicstitle())) {
                    title.setText(imgDetail.getPicstitle());
                }
            }
            // An empty summary leaves the intro view's layout text unchanged.
            if (!TextUtils.isEmpty(imgDetail.getPicssummary())) {
                intro.setText((imgDetail.getPicssummary() == null ? "" : imgDetail.getPicssummary()));
            }

            // Pages with an empty URL get no image and no gesture handlers but are still counted
            // as pages.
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
                        // Only URLs starting with "http", which also covers https, offer a
                        // download; anything else is treated as a file already on the phone and
                        // only shows a toast.
                        if (url.startsWith("http")) {
                            showDowloadDialog(url, "1", "确认保存到手机？");
                        } else {
                            Toast.makeText(getActivity(), "已是手机本地图片", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                });

                detailImage.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // When zoomed, all three captions are hidden; otherwise each is toggled on
                        // its own, so they stay in step only if they start in step.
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
                        // GestureDetector calls this for each event inside the double tap, so
                        // captions end up hidden while zoomed and shown while not.
                        if (detailImage.isZoomed()) {
                            size.setVisibility(View.GONE);
                            title.setVisibility(View.GONE);
                            intro.setVisibility(View.GONE);
                        } else {
                            size.setVisibility(View.VISIBLE);
                            title.setVisibility(View.VISIBLE);
                            intro.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Reports the double tap itself as not handled here.
                        return false;
                    }
                });
            }
            viewList.add(subView);
        }
    }

    /**
     * Puts the message in a custom confirm layout; confirm dismisses first and then downloads,
     * cancel only dismisses, and taps outside do not close the dialog.
     */
    private void showDowloadDialog(final String url, String type, String mess) {
        dialog = new Dialog(getActivity(), R.style.jushi_MyDilogTheme);
        View view = Utils.inflate(R.layout.jushi_dialog_sure_clearcache);
        dialog.setContentView(view);
        TextView tv_confirm_delete = (TextView) view.findViewById(R.id.tv_confirm_delete);
        tv_confirm_delete.setText(mess);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                downloadPhoto(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds but does not show the alert, so the caller must call show on the result.
     */
    protected AlertDialog dialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("保存图片到本地？");
        builder.setTitle("下载提示");
        builder.setPositiveButton("保存", new AlertDialog.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadPhoto(url);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {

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

    private void downloadPhoto(String url) {

        // The request runs asynchronously, and the callback receives the saved File on success.
        OkGo.get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Toast.makeText(Utils.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        LogUtil.e(TAG, file.getAbsolutePath());
                        // The scanner broadcast with the file URI lets media apps list the saved
                        // image.
                        Intent intent =
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        // 下载完成时页面可能已关闭
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // Integer percentage: 512 of 2048 bytes gives 25, shown as "25%".
                        long val = currentSize * 100 / totalSize;
                        String d = val + "%";
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Runs after the base error handling and only shows a toast.
                        Toast.makeText(Utils.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

      /******************************************下面是SensorsData的打点代码*************************************/
       @Override
       @SensorsDataInstrumented
       public void onHiddenChanged(boolean hidden) {
       // Each of these lifecycle overrides calls super first and then reports the event to
       // SensorsData.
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
       public void onViewCreated(View view, Bundle bundle) {
       super.onViewCreated(view, bundle);
       SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
       }
       @Override
       @SensorsDataInstrumented
       public void setUserVisibleHint(boolean isVisibleToUser) {
       super.setUserVisibleHint(isVisibleToUser);
       SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
       }


}
