/*
 * Publishes a dynamic of text plus up to three pictures through the base class's postPhotos. The
 * picture dialog uses case 1, which the base class handles. After a 200 status a completion dialog
 * is shown as case 2, and its buttons either share the result or close the screen. The share url
 * and photo from the response are kept in fields between the publish response and the share tap.
 * isPublishing stops a second request from starting while one is running.
 */
package com.calberia.juxian.activity.livemanager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calberia.juxian.JxEntryManager;
import com.calberia.juxian.R;
import com.calberia.juxian.activity.PickPhotosActivity;
import com.calberia.juxian.adapter.PhotoDynamicGridAdapter;
import com.calberia.juxian.util.CommonUtils;
import com.calberia.juxian.util.DialogUtils;
import com.calberia.juxian.util.LogUtils;
import com.calberia.juxian.util.ToastUtils;
import com.live.tidemedia.juxian.bean.NetConstant;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 发动态: 文字加最多三张图片, 发布到平台. 由 JxEntryManager 的发布菜单打开 (extras userid, companyid, title).
 */
public class PicTextActivity extends PickPhotosActivity implements PhotoDynamicGridAdapter.PathListener {

    private static final String TAG = "PicTextActivity";
    /**
     * Checked in a before the dialog opens, so a fourth picture can't be chosen.
     */
    private static final int MAX_PHOTO = 3;

    private EditText et_content;
    private TextView tv_publish;
    /**
     * Filled from the publish response. mShareUrl stays null when the response had no url, which
     * keeps sharing off.
     */
    private String mShareUrl, mSharePhoto;
    private boolean isPublishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juxian_activity_pic_text);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        GridView gridView = (GridView) findViewById(R.id.gv_photos);
        PhotoDynamicGridAdapter adapter = new PhotoDynamicGridAdapter(this, mPhotoList);
        adapter.setOnPathListener(this);
        gridView.setAdapter(adapter);
        mAdapter = adapter;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * 添加图片 (网格里的加号), 最多三张
     */
    @Override
    public void a() {
        // With three pictures already in the list, each further tap only shows the toast.
        if (mPhotoList.size() >= MAX_PHOTO) {
            ToastUtils.displayToast(this, "最多添加" + MAX_PHOTO + "张图片");
            return;
        }
        super.a();
    }

    @Override
    public void onDialogEvents(int whichCase, int code) {
        // Lets case 1 reach the picture picker before case 2 is handled here.
        super.onDialogEvents(whichCase, code);
        if (whichCase == 2) {
            if (code == 3) {
                // 分享刚发布的动态
                if (JxEntryManager.getShareCallBack() != null && mShareUrl != null) {
                    // The caption is read again from the text box, untrimmed, at share time. The
                    // title is the extra passed in from the menu.
                    JxEntryManager.getShareCallBack().onShareOpen(this, mShareUrl,
                            getIntent().getStringExtra("title"), et_content.getText().toString(), mSharePhoto);
                }
            } else if (code == 4) {
                // The other button of the completion dialog closes the screen.
                finish();
            }
        }
    }

    private void publish() {
        String content = et_content.getText().toString().trim();
        // Publishing needs either text or a picture. isNull treats blank text and the word null as
        // empty.
        if (CommonUtils.isNull(content) && mPhotoList.isEmpty()) {
            ToastUtils.displayToast(this, "请输入内容或添加图片");
            return;
        }
        if (isPublishing) {
            return;
        }
        // Set only after validation, so a rejected tap never blocks later ones.
        isPublishing = true;
        postPhotos(NetConstant.DYNAMIC_PUBLISH, content, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, "发布动态     " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject resultobj = jsonObject.optJSONObject("result");
                        // The null fallback keeps mShareUrl null when url is missing, so the share
                        // branch is skipped.
                        mShareUrl = resultobj == null ? null : resultobj.optString("url", null);
                        // When the response has no result, an empty photo string is passed to the
                        // host.
                        mSharePhoto = resultobj == null ? "" : resultobj.optString("photo");
                        // The screen stays open behind the dialog, and its buttons arrive in
                        // onDialogEvents as case 2.
                        DialogUtils.showLoadCompleteDialog(PicTextActivity.this, PicTextActivity.this, 2);
                    } else {
                        ToastUtils.displayToast(PicTextActivity.this, jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.displayToast(PicTextActivity.this, "发布失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so a failed publish can be retried.
                isPublishing = false;
            }
        });
    }
}
