/*
 * Lets the user report content by picking one of seven categories, and for category 7 also write a
 * reason and attach an uploaded picture, then posts the report to the server. setClick records the
 * category in type and shows or hides the reason and picture views. The picture button opens a
 * dialog whose album item starts a gallery pick under request code 2. onActivityResult resolves
 * the chosen file and uploadImage posts it, keeping the returned URL in image_path. The commit
 * button calls sendReport, which sends the intent extras read in initView along with the category,
 * and finishes the activity on status 200.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.ResultBean;
import tide.juyun.com.bean.UploadEntity;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.view.CameraAlbumVideoDialog;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class QuestionReportActivity extends BaseActivity {

    /**
     * Title for the picture area; visible only while category 7 is selected.
     */
    @BindView(R.id.view_img_title)
    View view_img_title;

    /**
     * Spacer shown for categories 1–6 in place of the reason and picture views, and hidden for
     * category 7.
     */
    @BindView(R.id.view_interval)
    View view_interval;

    @BindView(R.id.iv_up)
    ImageView iv_up;

    @BindView(R.id.rb_7)
    RadioButton rb_7;

    @BindView(R.id.rl_img)
    RelativeLayout rl_img;

    @BindView(R.id.et_report_reason)
    EditText et_report_reason;

    /**
     * Holds the server URL returned by uploadImage, not the local file path. sendReport clears it
     * whenever the category is not 7.
     */
    private String image_path;
    private String parentId;
    private String userId2;
    private String title;

    /**
     * Selected report category, 1 to 7. It starts at 1, so committing without tapping any option
     * sends category 1.
     */
    private int type = 1;

    /**
     * Single handler for the category buttons, the reason field, the picture button and the commit
     * button; each view id picks one case.
     */
    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6, R.id.rb_7,R.id.et_report_reason, R.id.iv_up, R.id.tv_commit})
    public void setClick(View view) {
        switch (view.getId()) {
            // Categories 1–6 share one layout: reason field, picture title and picture area
            // hidden, spacer shown. They differ only in the value stored in type.
            case R.id.rb_1:
                type = 1;
                et_report_reason.setVisibility(View.GONE);
                view_img_title.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                view_interval.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_2:
                type = 2;
                et_report_reason.setVisibility(View.GONE);
                view_img_title.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                view_interval.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_3:
                type = 3;
                et_report_reason.setVisibility(View.GONE);
                view_img_title.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                view_interval.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_4:
                type = 4;
                et_report_reason.setVisibility(View.GONE);
                view_img_title.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                view_interval.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_5:
                type = 5;
                et_report_reason.setVisibility(View.GONE);
                view_img_title.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                view_interval.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_6:
                type = 6;
                et_report_reason.setVisibility(View.GONE);
                view_img_title.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                view_interval.setVisibility(View.VISIBLE);
                break;
            // Only category 7 reveals the free-text reason and the picture picker that sendReport
            // later includes.
            case R.id.rb_7:
                type = 7;
                et_report_reason.setVisibility(View.VISIBLE);
                view_img_title.setVisibility(View.VISIBLE);
                rl_img.setVisibility(View.VISIBLE);
                view_interval.setVisibility(View.GONE);

                break;
            // Checking rb_7 from code does not run the rb_7 case, because setChecked fires no
            // click, so type is not changed here.
            case R.id.et_report_reason:
                rb_7.setChecked(true);
                break;
            case R.id.iv_up:
                showCameraAlbumDialog();
                break;
            case R.id.tv_commit:
                if (type == -1) {
                    showToast("请选择举报类型");
                } else {
                    sendReport();
                }

                break;
        }
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_report_question;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

        // Extras are read once and passed unchanged to sendReport; a missing extra stays null.
        parentId = getIntent().getStringExtra("parentId");
        userId2 = getIntent().getStringExtra("userId2");
        title = getIntent().getStringExtra("title");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Posts the file at the given path as multipart form data, together with the stored session
     * id, under a fixed file name. On status 1 it stores the returned URL and loads it into iv_up
     * as a preview.
     */
    private void uploadImage(String imageUrl) {
        Utils.OkhttpPost().url(NetApi.URL_UPLOAD_PHOTO)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addFile("file", "network_head.jpeg", new File(imageUrl))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络错误");
                    }

                    @Override
                    public void onResponse(Call call, String s) {


                        try {

                            // A parse failure, or a result that is not an UploadEntity, lands in
                            // the empty catch and leaves image_path as it was. The server message
                            // is shown before the status is checked, so it appears on failure too.
                            tide.juyun.com.bean.Response response = Utils.fromJson(s, tide.juyun.com.bean.Response.class);

                            UploadEntity photo = (UploadEntity) response.getResult();

                            showToast(response.getMessage());

                            if (response.getStatus() == 1) {
                                image_path = photo.getUrl();
                                Utils.loadingImage(iv_up, image_path);
                            }


                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Builds and posts the report, then closes the screen only when the server answers with status
     * 200.
     */
    private void sendReport() {

        String reason = et_report_reason.getText().toString();

        // Reason and photo are sent only for category 7. For example, with type 3 an empty reason
        // and photo are sent even if text was typed earlier. The stored image URL is also
        // discarded, so reporting under 7 again requires a new upload.
        if (type !=7){
            image_path = "";
            reason  ="";
        }

        Utils.OkhttpPost().url(NetApi.USER_REPORT)
                .addParams("jtoken", SharePreUtil.getString(mContext,"token",""))
                .addParams("site", "173")
                .addParams("title", title)
                .addParams("parentId", parentId)
                .addParams("userId2", userId2)
                .addParams("type", type + "")
                .addParams("reason", reason)
                .addParams("photo", image_path)
                .addParams("userName", SharePreUtil.getString(mContext, "username", ""))
                .addParams("ip", DeviceInfoUtils.getIPAddress(mContext))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常，请稍后重试");
                        Log.d("sss", "ss：-" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, String response) {


                        try {

                            // Success here is status 200, unlike the upload response, which uses
                            // status 1. Any other status shows the server message and keeps the
                            // screen open.
                            ResultBean resultBean = Utils.fromJson(response, ResultBean.class);

                            showToast(resultBean.getMessage());

                            if (resultBean.getStatus() == 200) {
                                finish();
                            }


                        } catch (Exception e) {
                            Log.d("sss", "ss");
                        }
                    }
                });
    }

    /**
     * Opens the source-chooser dialog stretched to the full screen width with no padding or
     * margin.
     */
    private void showCameraAlbumDialog() {
        final CameraAlbumVideoDialog dialog = new CameraAlbumVideoDialog(mContext, false, true);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;

        window.setAttributes(lp);

        window.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        dialog.setOnItemClickListener(new CameraAlbumVideoDialog.ItemClickListener() {
            @Override
            public void OnItemClick(int itemId) {
                // Only item 1, the album, is handled. Every other item just dismisses the dialog.
                switch (itemId) {
                    case 1:
                        Intent photo = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 2 is the one onActivityResult matches to start the upload.
                        startActivityForResult(photo, 2);
                        break;
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so image_path keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    try {
                        // A null intent or an unresolvable URI throws into the empty catch, so no
                        // upload starts and no message is shown.
                        Uri selectedImageUri = data.getData();
                        uploadImage(Utils.getImageAbsolutePath(mContext, selectedImageUri));
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }
}
