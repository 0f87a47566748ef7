/*
 * Shared base for the screens that pick several local pictures and upload them. The grid's add
 * cell calls onAddPath, which shows the picture dialog as case 1, and the chosen code opens the
 * album or the camera. onActivityResult turns the returned picture into a cached file path and
 * appends it to mPhotoList, and postPhotos sends the caption and every path, in list order, as one
 * multipart request. Subclasses must assign mAdapter, which wraps the same mPhotoList, before any
 * result or delete arrives, because both refresh through it.
 */
package com.calberia.juxian.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.BaseAdapter;

import com.calberia.juxian.bean.UploadEntity;
import com.calberia.juxian.listener.DialogDismissListener;
import com.calberia.juxian.util.CommonUtils;
import com.calberia.juxian.util.DialogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布端选几张图片的页面 (传图片, 发动态): 网格的加号打开选图对话框 (whichCase 1), 相册或拍照的图片加进
 * mPhotoList, 网格里可删, 和说明一起发到平台. 子类把网格的适配器交给 mAdapter.
 */
public abstract class PickPhotosActivity extends AppCompatActivity implements DialogDismissListener {

    protected ArrayList<UploadEntity> mPhotoList = new ArrayList<>();
    /**
     * Must be assigned by the subclass in onCreate. It is notified after each add and each delete.
     */
    protected BaseAdapter mAdapter;

    /**
     * 添加图片 (网格里的加号)
     */
    public void a() {
        // Subclasses override this to limit the count, then call super.
        DialogUtils.showSinglePictureDialog(this, this, 1);
    }

    @Override
    public void onDialogEvents(int whichCase, int code) {
        if (whichCase == 1) {
            // code is the dialog choice, 1 for album and 2 for camera, and is passed straight on
            // as the request code.
            CommonUtils.pickPicture(this, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for a cancel or an unreadable picture, and in that case the list is left
        // unchanged.
        String path = CommonUtils.pickedPicture(this, requestCode, resultCode, data);
        if (path != null) {
            mPhotoList.add(new UploadEntity(path, false));
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onAddPath() {
        a();
    }

    public void onPathDeleted(UploadEntity path) {
        // UploadEntity doesn't override equals, so this removes the very object the adapter passed
        // in.
        mPhotoList.remove(path);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 把说明和图片 (file0, file1 ...) 发到平台的 url (extras userid, companyid)
     */
    protected void postPhotos(String url, String content, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        // A missing extra is sent as the text null.
        params.addBodyParameter("userid", "" + getIntent().getStringExtra("userid"));
        params.addBodyParameter("companyid", "" + getIntent().getStringExtra("companyid"));
        params.addBodyParameter("content", content);
        for (int i = 0; i < mPhotoList.size(); i++) {
            // Field names follow list order, so two photos give file0 and file1.
            params.addBodyParameter("file" + i, new File(mPhotoList.get(i).getPath()));
        }
        x.http().post(params, callback);
    }
}
