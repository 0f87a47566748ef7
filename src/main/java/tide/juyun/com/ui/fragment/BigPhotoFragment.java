/*
 * Shows one image from a list of paths or URLs at full size with pinch-zoom support, and lets the
 * user save a web image to the device. The list and index arrive through the two-argument
 * constructor or the setters, survive recreation through the saved-state bundle, and are read in
 * onActivityCreated to pick mPhotoUrl and hand it to the shared ImageLoader. A tap on the save
 * text or a long press on the image opens a confirm dialog only for URLs starting with "http".
 * Confirming downloads the file with OkGo, shows a percentage overlay while it runs and asks the
 * media scanner to index the result.
 */
package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calberia.juxian.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.photoview.PhotoViewAttacher;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

/**
 * 大图显示fragment
 *
 */
public class BigPhotoFragment extends Fragment {

    private static final String TAG = "BigPhotoFragment";
    /**
     * Index of the image to show within mSelectedList; an index at or past the list size leaves
     * nothing loaded.
     */
    private int mPosition;
    private Activity mActivity;
    private PhotoViewAttacher mAttacher;
    private ImageView mPhotoImg;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;
    /**
     * Starts empty rather than null so the startsWith("http") checks in the click handlers work
     * before or without any image being chosen; an empty value counts as a local image.
     */
    private String mPhotoUrl="";
    private int mScreenWidth;
    /**
     * Image sources: entries starting with "http" are loaded over the network, anything else is
     * treated as a local file path.
     */
    private ArrayList<String> mSelectedList ;
    private TextView tv_save_picture;
    private RelativeLayout rl_progress;
    private TextView tv_progress;
    private RelativeLayout rl_bigphoto;

    public BigPhotoFragment(){

    }

    /**
     * Values set here live only in fields, so onSaveInstanceState copies them into the bundle for
     * when the system recreates the fragment through the empty constructor.
     */
    public BigPhotoFragment(int position, ArrayList<String> mImages) {
        mPosition = position;
        mSelectedList = mImages;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setImages(ArrayList<String> images){
        mSelectedList = images;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the list is still null, meaning the instance came from the empty
        // constructor; a list already supplied through the constructor or setImages wins over the
        // saved copy.
        if (savedInstanceState != null && mSelectedList == null) {
            mPosition = savedInstanceState.getInt("position");
            mSelectedList = savedInstanceState.getStringArrayList("images");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", mPosition);
        outState.putStringArrayList("images", mSelectedList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_big_photo, container, false);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view,final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Built here, before onActivityCreated runs initDisplay, so the options exist when the
        // first displayImage call uses them; the same logo is shown while loading, for an empty
        // URI and on failure, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_jushi)
                .showImageForEmptyUri(R.mipmap.logo_jushi)
                .showImageOnFail(R.mipmap.logo_jushi)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mPhotoImg, the attacher and mOptions are already set up
        // when the image is requested.
        initDisplay();
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        tv_save_picture = (TextView) view.findViewById(R.id.tv_save_picture);
        mPhotoImg = (ImageView) view.findViewById(R.id.photo_img);
        // The attacher wraps the ImageView for zoom gestures and also owns the long-press listener
        // set below, so it must exist before that listener is attached.
        mAttacher = new PhotoViewAttacher(mPhotoImg);
        rl_progress = (RelativeLayout) view.findViewById(R.id.rl_progress);
        tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        rl_bigphoto = (RelativeLayout)view.findViewById(R.id.rl_bigphoto);

        tv_save_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only remote images can be saved; for a local path, or the empty default when no
                // image was chosen, a toast says the picture is already on the phone.
                if (mPhotoUrl.startsWith("http")) {
                    dialog().show();
                }else {
                    Toast.makeText(getActivity(),"已是手机本地图片",Toast.LENGTH_LONG).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Returning true consumes the long press so no further click handling follows it; the
        // branch mirrors the save-text click.
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil.e(TAG,"长按event了。。---mPhotoUrl="+mPhotoUrl);
                if (mPhotoUrl.startsWith("http")) {
                    dialog().show();
                }else {
                    Toast.makeText(getActivity(),"已是手机本地图片",Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });

    }

    /**
     * 初始化ImageView
     */
    private void initDisplay() {
        if (mSelectedList != null) {
            int imageLength = mSelectedList.size();
            // An out-of-range index is skipped silently, leaving mPhotoUrl empty and the view
            // without an image.
            if (mPosition < imageLength) {
            mPhotoUrl = mSelectedList.get(mPosition);
            if (mPhotoUrl.startsWith("http")) {
                mImageLoader.displayImage(mPhotoUrl, mPhotoImg,mOptions, mLoadingListener);
            }
            else {
                mImageLoader.displayImage("file://" + mPhotoUrl, mPhotoImg,mOptions, mLoadingListener);
            }
            }
        }
    }


    /**
     * 保存图片的提示对话框
     *
     */
    protected void showUpdateDialog(final String message) {
        // The message parameter is not displayed; it is the URL passed to downloadPhoto when the
        // save button is pressed. setCancelable(false) means back presses and outside taps don't
        // close the dialog, only its two buttons do.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("下载提示");
        builder.setMessage("保存图片到本地？");
        //设置相应的按钮监听
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                downloadPhoto(message);
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                Long time = System.currentTimeMillis()+2*60*60*1000;
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        });
        builder.show();
    }

    /**
     * 下载图片
     * @param url
     */
    private void downloadPhoto(String url) {
        // Fetches the URL with a FileCallback; the progress overlay becomes visible on the first
        // progress report and is hidden again on success or error. Toasts and the scan broadcast
        // use the context from Utils rather than the fragment's activity.
        OkGo.get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Toast.makeText(Utils.getContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        rl_progress.setVisibility(View.GONE);
                        LogUtils.e(TAG,file.getAbsolutePath());
                        // Broadcasting a media-scan request for the saved file lets gallery apps
                        // pick it up without waiting for a full rescan.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        Utils.getContext().sendBroadcast(intent);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        rl_progress.setVisibility(View.VISIBLE);
                        // Integer percentage from bytes, e.g. 350 of 1000 bytes gives 35%; when
                        // the total is zero or less the text is left unchanged, which also avoids
                        // dividing by zero. Multiplying before dividing keeps fractions below one
                        // from truncating to 0.
                        if (totalSize > 0) {
                            long index = 100 * currentSize / totalSize;
                            String indexStr = index+"%";
                            tv_progress.setText(indexStr);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Utils.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        rl_progress.setVisibility(View.GONE);
                    }


                });
    }

    // 保存图片对话框
    private AlertDialog finishAlert;
    /**
     * Builds a fresh dialog on every call and keeps the latest in finishAlert; callers must call
     * show() on the result. Saving uses mPhotoUrl as it is when the button is pressed.
     */
    protected AlertDialog dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("保存图片到本地？");
        builder.setTitle("下载提示");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadPhoto(mPhotoUrl);
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        });
        finishAlert = builder.create();
        return finishAlert;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private ImageLoadingListener mLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Once the real bitmap replaces the placeholder the attacher is refreshed so zooming
            // works on the loaded image; the null checks skip this when the view is gone.
            if (mPhotoImg != null && mPhotoImg.getViewTreeObserver() != null) {
                mAttacher.update();
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
