/*
 * Collects a tip-off report (title, content, picked photos and, when the show-category flag is 1,
 * a scene) and submits it. The serial and the flag come from the fragment arguments. When the flag
 * is 1, the scene list is fetched and the scene row is shown. Submitting checks login and the
 * required fields, shows a progress dialog, then uploads photos one by one, each success starting
 * the next and adding its URL in order. After the last photo the report is posted with the URLs
 * joined by commas. Any failure dismisses the dialog and ends the chain; a successful submit
 * clears the form and refreshes any NewthingsOfMyFragment in the same fragment manager.
 */
package tide.juyun.com.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.adapter.PhotoGridNewAdapter;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.bean.Response;
import tide.juyun.com.bean.UploadEntity;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.view.BaoliaoCategorySelectPop;
import tide.juyun.com.ui.view.MyGridView;
import tide.juyun.com.utils.ProgressDialogUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 我要爆料：标题、内容、图片(最多9张)，showcategory 为 1 时还要选爆料场景。
 * 提交时先逐张上传图片，再把图片地址随爆料一起提交
 */
public class FocusWriteFragment extends BaseFragment {

    /**
     * Matched in onActivityResult so that only the gallery pick started by onAddPath adds a photo.
     */
    private static final int PICK_PHOTO_REQUEST_CODE = 1;

    /**
     * Read from the arguments in init; when null, both requests send an empty string in its place.
     */
    private String mSerial;
    /**
     * Only the value 1 turns on the scene row, the scene fetch and the required-scene check in
     * submit; any other value skips all three.
     */
    private int mShowcategory;

    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gv_photo)
    MyGridView gv_photo;

    /**
     * The adapter is built on this same list object, so every add or remove here needs
     * notifyDataSetChanged; uploadPhoto also walks it by index.
     */
    private ArrayList<UploadEntity> mPhotoList = new ArrayList<>();
    private PhotoGridNewAdapter mPhotoAdapter;
    /**
     * Stays empty until getCategory gets a usable response, and showCategoryPop will not open
     * while it is empty.
     */
    private ArrayList<NewsBean> mCategoryList = new ArrayList<>();
    /**
     * Passed to the popup on each open and shown on the scene row after a choice.
     */
    private String mCategoryName = "";
    /**
     * Empty until a scene is picked; sendReport sends it as category in every case, so it is an
     * empty string when scenes are hidden.
     */
    private String mCategoryId = "";
    /**
     * Filled in photo order as uploads succeed; cleared at the start of each submit so URLs from
     * an earlier attempt that failed midway are not sent again.
     */
    private ArrayList<String> mPhotoUrls = new ArrayList<>();
    /**
     * Created anew on each submit; dismissDialog tolerates it being null or already closed.
     */
    private ProgressDialog mDialog;

    public FocusWriteFragment() {
    }

    /**
     * The values go in the arguments, so a fragment that the system recreates keeps them.
     */
    public FocusWriteFragment(String serial, int showcategory) {
        Bundle bundle = new Bundle();
        bundle.putString("serial", serial);
        bundle.putInt("showcategory", showcategory);
        setArguments(bundle);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_focuswrite;
    }

    @Override
    public void init() {
        mSerial = getArguments().getString("serial");
        mShowcategory = getArguments().getInt("showcategory");
    }

    @Override
    public void initView() {
        // Hiding the row alone is not enough: submit and initData test the same flag to skip the
        // scene check and the fetch.
        tv_category.setVisibility(mShowcategory == 1 ? View.VISIBLE : View.GONE);
        mPhotoAdapter = new PhotoGridNewAdapter(mContext, mPhotoList);
        gv_photo.setAdapter(mPhotoAdapter);
    }

    @Override
    public void initData() {
        if (mShowcategory == 1) {
            getCategory();
        }
    }

    @Override
    public void initListener() {
        // The adapter reports taps on its add cell and on a photo's delete control; an add opens
        // the system image picker, and the picked image comes back in onActivityResult.
        mPhotoAdapter.setOnPathListener(new PhotoGridNewAdapter.PathListener() {
            @Override
            public void onAddPath(int position) {
                Intent photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photo, PICK_PHOTO_REQUEST_CODE);
            }

            @Override
            public void onPathDeleted(UploadEntity entity, int position) {
                // Removes by object rather than by position, so the first equal entry in the list
                // is the one removed.
                mPhotoList.remove(entity);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_category, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_category:
                showCategoryPop();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void showCategoryPop() {
        // The list fills asynchronously and the request's errors are ignored, so a tap before a
        // response, or after a failed request, shows a toast instead of an empty popup.
        if (mCategoryList.size() == 0) {
            showToast("暂无爆料场景");
            return;
        }
        BaoliaoCategorySelectPop pop = new BaoliaoCategorySelectPop(mContext, mCategoryName, mCategoryList);
        pop.setOnItemClickListener(new BaoliaoCategorySelectPop.ItemClickListener() {
            @Override
            public void OnItemClick(int item, NewsBean bean) {
                // The name is kept for the label and the next popup; the id is what submit checks
                // and sendReport sends.
                mCategoryName = bean.getName();
                mCategoryId = bean.getId();
                tv_category.setText(mCategoryName);
            }
        });
        pop.showWindow();
    }

    /**
     * 爆料场景：result[{id, name}]
     */
    private void getCategory() {
        Utils.OkhttpGet().url(NetApi.GET_BAOLIAO_CATEGORY)
                .addParams("serial", mSerial == null ? "" : mSerial)
                .addParams("site", "173")
                .build()
                .execute(new StringCallback() {
                    // Errors are silent: the scene list stays as it was, and showCategoryPop then
                    // reports that no scenes exist.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        // The list is replaced only when the response parses and has a result, so
                        // a malformed reply leaves any earlier entries in place.
                        RecyclerViewMoreBean bean = Utils.fromJson(s, RecyclerViewMoreBean.class);
                        if (bean != null && bean.getResult() != null) {
                            mCategoryList.clear();
                            mCategoryList.addAll(bean.getResult());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without data fall through and change
        // nothing.
        if (requestCode == PICK_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The content URI is turned into a file path because uploadPhoto builds a File from
            // it; a null URI or an unresolved path ends with a toast and adds nothing.
            String path = uri == null ? null : Utils.getImageAbsolutePath(mContext, uri);
            if (TextUtils.isEmpty(path)) {
                showToast("图片获取失败");
                return;
            }
            // New photos go to the end of the list, so upload order follows the order in which
            // they were picked.
            mPhotoList.add(new UploadEntity(path, false));
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        // Login is read from a stored flag; without it the login screen opens and nothing is
        // checked or sent.
        if (!SharePreUtil.getBoolean(mContext, "login_state", false)) {
            showToast("请先登录");
            startActivity(new Intent(mContext, LoginNewActivity.class));
            return;
        }
        // Checks run in order and stop at the first failure, so only one toast appears.
        if (mShowcategory == 1 && TextUtils.isEmpty(mCategoryId)) {
            showToast("请选择爆料场景");
            return;
        }
        // Trimming is used only for the emptiness test: spaces-only text is rejected, while
        // sendReport sends the untrimmed text.
        if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            showToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showToast("内容不能为空");
            return;
        }
        mDialog = ProgressDialogUtils.creatProgressDialog(mContext, "提交中...", false);
        mDialog.show();
        mPhotoUrls.clear();
        // Starts the upload chain; with no photos, uploadPhoto(0) goes straight to sendReport.
        uploadPhoto(0);
    }

    /**
     * 按顺序上传第 index 张图片，全部传完后提交爆料
     */
    private void uploadPhoto(final int index) {
        // Ends the chain. With two photos: uploadPhoto(0) uploads photo 0 and calls uploadPhoto(1)
        // on success, which uploads photo 1 and calls uploadPhoto(2); since 2 >= 2, the report is
        // sent.
        if (index >= mPhotoList.size()) {
            sendReport();
            return;
        }
        // Each request carries the stored session and the file under its own name taken from the
        // path.
        Utils.OkhttpPost().url(NetApi.URL_UPLOAD_PHOTO)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addFile("file", new File(mPhotoList.get(index).getPath()).getName(), new File(mPhotoList.get(index).getPath()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error ends the chain here; no report is sent, and the URLs
                        // collected so far are dropped by the next submit.
                        dismissDialog();
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        Response response = Utils.fromJson(s, Response.class);
                        // An upload counts only when the reply parses, has status 1 and has a
                        // result; otherwise the server's message is shown, or a generic one when
                        // the reply did not parse.
                        if (response != null && response.getStatus() == 1 && response.getResult() != null) {
                            mPhotoUrls.add(response.getResult().getUrl());
                            uploadPhoto(index + 1);
                        } else {
                            dismissDialog();
                            showToast(response == null ? "图片上传失败" : response.getMessage());
                        }
                    }
                });
    }

    private void sendReport() {
        // Title and content are read again here, so text edited while the uploads ran is what gets
        // sent.
        HashMap<String, Object> param = new HashMap<>();
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
        param.put("title", et_title.getText().toString());
        param.put("content", et_content.getText().toString());
        param.put("category", mCategoryId);
        // Example: uploaded URLs a and b are sent as "a,b"; with no photos the value is an empty
        // string.
        param.put("photo", TextUtils.join(",", mPhotoUrls));
        param.put("serial", mSerial == null ? "" : mSerial);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_NEWTHINGS_WRITE).params(param).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        showToast("网络异常，提交失败");
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        // The dialog is closed before the outcome is checked, so it closes on
                        // success and failure alike.
                        dismissDialog();
                        showToast(Utils.getErrMsg(s), false, "提交失败");
                        // Only errcode 1 clears the form; on any other code the text and photos
                        // stay so the user can retry.
                        if (Utils.getErrcode(s) == 1) {
                            // 提交成功，清空表单
                            et_title.setText("");
                            et_content.setText("");
                            mPhotoList.clear();
                            mPhotoAdapter.notifyDataSetChanged();
                            // 我的爆料里显示新的爆料
                            for (Fragment page : getFragmentManager().getFragments()) {
                                if (page instanceof NewthingsOfMyFragment) {
                                    ((NewthingsOfMyFragment) page).onRefresh();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Guarded so that a repeated call, or one made when no dialog was created, does nothing.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
