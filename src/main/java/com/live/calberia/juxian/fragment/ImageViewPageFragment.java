/*
 * Shows one zoomable image page inside ImageViewPageActivity and saves that image to external
 * storage on request. The image URL arrives through the argument bundle built by newInstance and
 * is read in onCreate. onViewCreated binds that URL into the TouchImageView with xUtils and
 * registers the fragment as the activity's save listener. A long press, the activity's save action
 * and the save dialog all check the storage write permission: if it is held they call downloadPic
 * at once, otherwise they request it with code 1 and onRequestPermissionsResult starts the
 * download. downloadPic streams the file to a timestamped path, shows progress, and asks the media
 * scanner to index the result.
 */
package com.live.calberia.juxian.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.live.calberia.juxian.R;
import com.live.tidemedia.juxian.ui.ImageViewPageActivity;
import com.live.calberia.juxian.view.TouchImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Implements OnSaveClickListener so the host activity can call onSave once this instance has
 * registered itself in onViewCreated.
 */
public class ImageViewPageFragment extends Fragment implements ImageViewPageActivity.OnSaveClickListener {

    /**
     * Bundle key under which newInstance stores the image URL and onCreate reads it back.
     */
    private static String ARG_TEXT = "image";

    private ImageOptions imageOptions;

    /**
     * Starts empty; onCreate replaces it with the argument, and getString gives null when the
     * bundle lacks the key.
     */
    private String imageUrl = "";

    private TouchImageView imageView;

    private ImageView tv_save;

    private ImageViewPageActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, imageUrl keeps its empty default.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(ARG_TEXT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cast requires the host to be ImageViewPageActivity; any other host throws
        // ClassCastException here, before onViewCreated uses mActivity.
        mActivity = (ImageViewPageActivity) getActivity();

        View view = inflater.inflate(R.layout.jx_page_image, container, false);

        return view;

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = (TouchImageView) view.findViewById(R.id.iv_page_image);
        // Registration runs on each view creation, so the activity's save action reaches this
        // fragment's onSave and its imageUrl.
        mActivity.setOnSaveClickListener(this);

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without write permission, the first long press only asks for it; the download
                // then starts from onRequestPermissionsResult if the user grants it.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    downloadPic(imageUrl);
                }
                // Returning false leaves the long press unconsumed, so the view can still go on to
                // handle it as a normal click.
                return false;
            }
        });

        // The same placeholder image is used while loading and after a failure, so a broken URL
        // looks like a page that never finished loading.
        imageOptions = new ImageOptions.Builder()
                // 设置使用缓存
                .setUseMemCache(true)
                // 设置图片显示比例类型。默认CROP（充满剪切），可选：CENTER（居中），CENTER_CROP（居中剪切）,CENTER_INSIDE（居中内部）,FIT_CENTER（按比例填充屏内）,FIT_END（按比例填充到右下角剪切）,FIT_START（按比例填充到左上角，右下剪切）,FIT_XY（按屏幕大小拉伸）,MATRIX（矩阵，不改变原大小）
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(R.mipmap.jx_nor_pic)
                .setFailureDrawableId(R.mipmap.jx_nor_pic).build();

        // A null URL skips loading and leaves the view without an image; both branches still
        // report the created view to Sensors Analytics.
        if (imageUrl == null){
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }else{
            // The callbacks are empty, so success or failure shows only through the drawables
            // configured in imageOptions.
            x.image().bind(imageView, imageUrl, imageOptions, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable drawable) {
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }
                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {
                }
            });
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }


    }

    /**
     * Stores pageText as the image URL in the arguments, which the fragment system keeps when it
     * recreates the fragment.
     */
    public static ImageViewPageFragment newInstance(@NonNull String pageText) {
        ImageViewPageFragment pageFragment = new ImageViewPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TEXT, pageText);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * The message argument is never displayed, because the dialog text is fixed; message is the
     * URL handed to downloadPic when the user confirms with permission already held. If permission
     * has to be requested first, the later grant downloads imageUrl instead, because
     * onRequestPermissionsResult never sees message.
     */
    protected void showUpdateDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the user must choose one of the two buttons to close it.
        builder.setCancelable(false);
        builder.setTitle("下载提示");
        builder.setMessage("保存图片到本地？");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    downloadPic(message);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                Long.valueOf(System.currentTimeMillis() + 2 * 60 * 60 * 1000L);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    private void downloadPic(String mDownloadUrl) {
        // When external storage is not mounted, the method returns without a download or any
        // message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Created here but shown only from onLoading, so it appears once the first progress
            // report arrives.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            // The application context outlives this fragment, so the callbacks can still show
            // toasts and send the scan broadcast after the user leaves the page.
            final Context appContext = getActivity().getApplicationContext();
            // Each save gets its own file named by the current time in milliseconds, under a juyun
            // folder at the external storage root, as juyun/<millis>.jpg.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/juyun/" + System.currentTimeMillis() + ".jpg";
            RequestParams params = new RequestParams(mDownloadUrl);
            params.setSaveFilePath(filePath);
            // With auto-rename off, xUtils keeps exactly the path set above and does not take the
            // file name from the server response.
            params.setAutoRename(false);
            x.http().get(params, new Callback.ProgressCallback<File>() {

                @Override
                public void onSuccess(File result) {
                    Log.i("", "下载成功");
                    Toast.makeText(appContext, "保存成功", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    // 图片保存到手机后，刷新相册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The broadcast carries the file URI of the saved image, so the media scanner
                    // indexes only that file.
                    Uri uri = Uri.fromFile(result);
                    intent.setData(uri);
                    appContext.sendBroadcast(intent);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("", "下载失败");
                    Toast.makeText(appContext, "保存失败", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.i("", "取消下载");
                    progressDialog.dismiss();
                }

                // Runs after success, error or cancel, so the dialog is closed on every ending;
                // dismissing a dialog that is already closed has no effect.
                @Override
                public void onFinished() {
                    Log.i("", "结束下载");
                    progressDialog.dismiss();
                }

                @Override
                public void onWaiting() {
                    Log.i("", "等待下载");
                }

                @Override
                public void onStarted() {
                    Log.i("", "开始下载");

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    Log.i("", "正在下载中......");

                    // Style, message, maximum and visibility are reapplied on every tick; for
                    // example total 2,000,000 and current 500,000 show the bar a quarter full.
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setMessage("正在下载中......");
                    progressDialog.setMax((int) total);
                    progressDialog.show();
                    progressDialog.setProgress((int) current);
                }
            });

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array means the permission request was interrupted, and that
                // case is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Always downloads imageUrl, whichever of the three triggers asked for the
                    // permission.
                    downloadPic(imageUrl);
                } else {
                    Toast.makeText(getActivity(), "未获取相关权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Called by the host activity through OnSaveClickListener; it uses the same
     * permission-then-download flow as the long press.
     */
    @Override
    public void onSave() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            downloadPic(imageUrl);
        }
    }

    /**
     * These lifecycle overrides only forward hide, resume and visibility changes to the Sensors
     * Analytics auto-track helper after the default handling.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
