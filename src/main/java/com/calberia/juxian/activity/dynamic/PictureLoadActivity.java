/*
 * Uploads the caption and the picked pictures in one multipart request through postPhotos. Each
 * tap is gated by the empty-list check and the isUploading flag, and the flag is cleared when the
 * request finishes either way. Only a 200 status closes the screen.
 */
package com.calberia.juxian.activity.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.calberia.juxian.R;
import com.calberia.juxian.activity.PickPhotosActivity;
import com.calberia.juxian.adapter.PhotoGridAdapter;
import com.calberia.juxian.util.LogUtils;
import com.calberia.juxian.util.ToastUtils;
import com.live.tidemedia.juxian.bean.NetConstant;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 传图片: 选几张图片 (网格里可删), 写说明, 一起上传到平台. 由 JxEntryManager 的发布菜单打开 (extras userid, companyid).
 */
public class PictureLoadActivity extends PickPhotosActivity implements PhotoGridAdapter.PathListener {

    private static final String TAG = "PictureLoadActivity";

    private EditText et_content;
    private boolean isUploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juxian_activity_picture_load);
        et_content = (EditText) findViewById(R.id.et_content);
        GridView gridView = (GridView) findViewById(R.id.gv_photos);
        // The adapter is given mPhotoList itself, so pictures added in the base class show up when
        // it is notified.
        PhotoGridAdapter adapter = new PhotoGridAdapter(this, mPhotoList);
        adapter.setOnPathListener(this);
        gridView.setAdapter(adapter);
        // Assigned before any picture can be added, as the base class's onActivityResult requires.
        mAdapter = adapter;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void upload() {
        // At least one picture is required; the caption may be empty.
        if (mPhotoList.isEmpty()) {
            ToastUtils.displayToast(this, "请选择图片");
            return;
        }
        // A tap while a request is in flight is ignored, so the same pictures aren't sent twice.
        if (isUploading) {
            return;
        }
        isUploading = true;
        // The caption is trimmed, so text made only of blanks is sent as empty.
        postPhotos(NetConstant.PICTURE_UPLOAD, et_content.getText().toString().trim(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, "上传图片     " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        ToastUtils.displayToast(PictureLoadActivity.this, "上传成功");
                        finish();
                    } else {
                        // On a non-200 status the screen stays open with the pictures kept, so the
                        // user can tap upload again.
                        ToastUtils.displayToast(PictureLoadActivity.this, jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.displayToast(PictureLoadActivity.this, "上传失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Cleared here rather than in onSuccess or onError, so every outcome re-enables
                // upload.
                isUploading = false;
            }
        });
    }
}
