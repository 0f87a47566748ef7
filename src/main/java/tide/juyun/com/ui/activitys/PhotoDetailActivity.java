/*
 * Loads a photo gallery for the item in the "newsBean" extra and shows it through a swipeable
 * ImageDetailFragment. init seeds the title, cover photo and share URL from the bean. initData
 * fetches contentUrl and parses the detail JSON, letting non-empty response fields override those
 * seeds, and showPhotos fills the captions and installs the fragment. The fragment calls
 * showTopBom to toggle both bars, and doShare shares whatever title, summary, photo and URL the
 * fields hold at click time.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.ImageBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.share.ShareUtils;
import tide.juyun.com.share.ShareUtilsNew;
import tide.juyun.com.ui.fragment.ImageDetailFragment;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.Utils;

/**
 * 图集详情：extra "newsBean" 的 contentUrl 返回 [{Title, Summary, wapurl, Photo, pics:[{picbsurl, picstitle, picssummary}]}]，
 * 图片由 ImageDetailFragment 左右翻看，单击图片显示/隐藏顶部和底部栏
 */
public class PhotoDetailActivity extends BaseActivity {

    private static final String TAG = "PhotoDetailActivity";

    private View rl_top;
    private View ll_bottom;
    private TextView tv_photo_title;
    private TextView tv_photo_summary;
    private NewsBean mNewsBean;
    /**
     * Title, summary, photo and share URL start from the bean and are later overwritten by the
     * response. Sharing before the load finishes therefore uses the bean values.
     */
    private String mTitle = "";
    private String mSummary = "";
    private String mPhoto = "";
    private String mShareUrl = "";

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void init() {
        mNewsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        if (mNewsBean != null) {
            mTitle = mNewsBean.getTitle();
            mPhoto = mNewsBean.getPhoto();
            // The item's content URL serves as the share link until the response supplies a
            // wapurl.
            mShareUrl = Utils.checkUrl(mNewsBean.getContentUrl());
        }
    }

    @Override
    public void initView() {
        rl_top = findViewById(R.id.rl_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_photo_title = (TextView) findViewById(R.id.tv_photo_title);
        tv_photo_summary = (TextView) findViewById(R.id.tv_photo_summary);
        tv_photo_title.setText(mTitle);
    }

    @Override
    public void initData() {
        // Without a bean or a content URL there is nothing to fetch, so the bars keep the bean
        // title and no fragment is added.
        if (mNewsBean == null || TextUtils.isEmpty(mNewsBean.getContentUrl())) {
            showToast("图集不存在");
            return;
        }
        Utils.OkhttpGet().url(Utils.checkUrl(mNewsBean.getContentUrl())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("图集加载失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    String json = s.trim();
                    // Accepts either a bare object or an array. For an array only the first
                    // element is read, so [{...},{...}] yields the first object.
                    JSONObject detail = json.startsWith("[") ? new JSONArray(json).getJSONObject(0) : new JSONObject(json);
                    // Title, Photo and wapurl replace the bean values only when they are present
                    // and non-empty. Summary is always taken, so a missing one becomes the empty
                    // string from optString.
                    if (!TextUtils.isEmpty(detail.optString("Title"))) {
                        mTitle = detail.optString("Title");
                    }
                    mSummary = detail.optString("Summary");
                    if (!TextUtils.isEmpty(detail.optString("Photo"))) {
                        mPhoto = detail.optString("Photo");
                    }
                    if (!TextUtils.isEmpty(detail.optString("wapurl"))) {
                        mShareUrl = Utils.checkUrl(detail.optString("wapurl"));
                    }
                    // Any parse failure, including a response without a pics array, ends in the
                    // catch below with the failure toast.
                    List<ImageBean> pics = new Gson().fromJson(detail.optJSONArray("pics").toString(),
                            new TypeToken<ArrayList<ImageBean>>() {
                            }.getType());
                    for (ImageBean pic : pics) {
                        // Each picture URL is normalised with checkUrl before the fragment sees
                        // it.
                        pic.setPicbsurl(Utils.checkUrl(pic.getPicbsurl()));
                    }
                    showPhotos(pics);
                } catch (Exception e) {
                    LogUtil.e(TAG, "解析错误：" + e.getMessage());
                    showToast("图集加载失败");
                }
            }
        });
    }

    private void showPhotos(List<ImageBean> pics) {
        // Captions are set first; the fragment is skipped when the activity is already finishing.
        tv_photo_title.setText(mTitle);
        tv_photo_summary.setText(mSummary);
        if (isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets the network callback add the fragment even after the
        // activity state has been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new ImageDetailFragment(pics, mTitle))
                .commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    /**
     * 单击图片时由 ImageDetailFragment 调用：显示或隐藏顶部栏和底部栏
     */
    public void showTopBom(boolean show) {
        rl_top.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void doShare() {
        ShareUtils shareUtils = new ShareUtils(this);
        // An empty summary falls back to the title.
        shareUtils.setParams(mTitle, TextUtils.isEmpty(mSummary) ? mTitle : mSummary, mPhoto, mShareUrl);
        shareUtils.setOnClickSharePlatform(new ShareUtils.OnClickSharePlatform() {
            @Override
            public void onClickPlatform(SHARE_MEDIA platform, String mImage, String title, String content, String url) {
                ShareUtilsNew.onShare(platform, PhotoDetailActivity.this, mImage, title, content, url, umShareListener);
            }
        });
        shareUtils.shareWindow();
    }

    /**
     * Created with this activity when the object is built, and passed to every share.
     */
    private UMShareListener umShareListener = ShareUtilsNew.toastListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK complete third-party share flows that return through activity
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
