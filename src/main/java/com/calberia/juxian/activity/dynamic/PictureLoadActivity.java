package com.calberia.juxian.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calberia.juxian.R;
import com.calberia.juxian.listener.DialogDismissListener;
import com.calberia.juxian.util.CommonUtils;
import com.calberia.juxian.util.DialogUtils;
import com.calberia.juxian.util.LogUtils;
import com.calberia.juxian.util.ToastUtils;
import com.live.tidemedia.juxian.bean.NetConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 传图片: 选一张图片, 写说明, 上传到平台. 由 JxEntryManager 的发布菜单打开 (extras userid, companyid).
 */
public class PictureLoadActivity extends AppCompatActivity implements DialogDismissListener {

    private static final String TAG = "PictureLoadActivity";

    private ImageView iv_picture;
    private EditText et_content;
    private String mPath;
    private boolean isUploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juxian_activity_picture_load);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        et_content = (EditText) findViewById(R.id.et_content);
        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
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

    /**
     * 选择图片
     */
    public void a() {
        DialogUtils.showSinglePictureDialog(this, this, 1);
    }

    @Override
    public void onDialogEvents(int whichCase, int code) {
        CommonUtils.pickPicture(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = CommonUtils.pickedPicture(this, requestCode, data);
        if (path == null) {
            ToastUtils.displayToast(this, "图片获取失败");
            return;
        }
        mPath = path;
        iv_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("file://" + mPath, iv_picture);
    }

    private void upload() {
        if (mPath == null) {
            ToastUtils.displayToast(this, "请选择图片");
            return;
        }
        if (isUploading) {
            return;
        }
        isUploading = true;
        RequestParams params = new RequestParams(NetConstant.PICTURE_UPLOAD);
        params.setMultipart(true);
        params.addBodyParameter("userid", "" + getIntent().getStringExtra("userid"));
        params.addBodyParameter("companyid", "" + getIntent().getStringExtra("companyid"));
        params.addBodyParameter("content", et_content.getText().toString().trim());
        params.addBodyParameter("file", new File(mPath));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, "上传图片     " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        ToastUtils.displayToast(PictureLoadActivity.this, "上传成功");
                        finish();
                    } else {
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
                isUploading = false;
            }
        });
    }
}
