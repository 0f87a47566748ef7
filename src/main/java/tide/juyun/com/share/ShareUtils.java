/*
 * Builds and drives a bottom-sheet share popup inflated from share_layout, with its views bound by
 * ButterKnife. Each constructor records its flags, inflates and binds the layout, then calls
 * initShareWindow, which sets which entries are visible from stored preferences and the flags.
 * setParams normalizes the title, text, image and link and must run before the popup is used, or
 * the click handlers pass nulls. shareWindow dims the host Activity and shows the sheet. onClick
 * closes the sheet, which restores the window alpha, then passes the chosen platform and the
 * stored fields to the OnClickSharePlatform listener, or handles copy, browser and report itself.
 */
package tide.juyun.com.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tide.app.zstl.R;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.QuestionReportActivity;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 分享工具类
 */
public class ShareUtils {
    public static final String DESCRIPTOR = "com.umeng.share";
    private static final String TAG = "ShareUtils";
    /**
     * Must be an Activity: shareWindow, setAlpha and ShareAction callers cast it without checking.
     */
    private Context mContext;
    private PopupWindow mShareWindow;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mShareUrl;
    /**
     * Window alpha saved by setAlpha(true, ...) and written back by setAlpha(false, ...) from the
     * dismiss listener.
     */
    private float mAlpha;
    private IWXAPI api;
    private SHARE_MEDIA mShareMedia;
    /**
     * Set only by the six-argument setParams; when both are non-empty they enable the report entry
     * and are passed to the report screen.
     */
    private String parentId;
    private String userId2;
    private View mShareView;
    @BindView(R.id.weixin_tv)
    TextView weixin_tv;
    @BindView(R.id.qq_tv)
    TextView mQQTv;
    @BindView(R.id.qzone_tv)
    TextView mQZoneTv;
    @BindView(R.id.weixin_cicle_tv)
    TextView mCircleTv;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.sina_tv)
    TextView mSinaTv;
    @BindView(R.id.tencent_weibo_tv)
    TextView mTencentWeiboTv;
    @BindView(R.id.collection_tv)
    LinearLayout collection_tv;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.textsize_tv)
    TextView textsize_tv;
    @BindView(R.id.ll_jump_browser)
    LinearLayout ll_jump_browser;
    @BindView(R.id.ll_share_top)
    LinearLayout ll_share_top;
    @BindView(R.id.ll_jump_report)
    LinearLayout ll_jump_report;
    /**
     * Read only once, by initShareWindow during construction, so changing them afterwards would
     * not change visibility.
     */
    private boolean mIsShowTextsize = false;
    private boolean mIsShowJumpBrowser = false;
    private OnClickSharePlatform mOnClickSharePlatform;
    private LayoutInflater mInflater;
    private static final int THUMB_SIZE = 150;

    /**
     * Used in place of the caller's image whenever the home URL contains "hhplus".
     */
    private static final String HHPLUS_LOGO = "https://images.example/share/logo.png";

    /**
     * ButterKnife.bind must run before initShareWindow, because that method changes the bound
     * views and would throw on null fields otherwise.
     */
    public ShareUtils(Context context) {
        this.mContext = context;
        mShareView = Utils.inflate(R.layout.share_layout);
        ButterKnife.bind(this, mShareView);
        initShareWindow();
    }

    public ShareUtils(Context context, boolean isShowTextsize) {
        this.mIsShowTextsize = isShowTextsize;
        this.mContext = context;
        mShareView = Utils.inflate(R.layout.share_layout);
        ButterKnife.bind(this, mShareView);
        initShareWindow();
    }

    public ShareUtils(Context context, boolean isShowTextsize,boolean isShowJumpBrowser){
        this.mIsShowJumpBrowser=isShowJumpBrowser;
        this.mIsShowTextsize = isShowTextsize;
        this.mContext = context;
        this.mShareView = Utils.inflate(R.layout.share_layout);
        ButterKnife.bind(this, mShareView);
        initShareWindow();
    }
    /**
     * 设置传递到微信或者微博的参数
     *
     * @param title
     * @param content
     * @param imageUrl
     * @param shareUrl
     */
    public void setParams(String parentId, String userId2, String title, String content, String imageUrl, String shareUrl) {
        // Stores the report ids and share fields, then normalizes the image and link the same way
        // as the four-argument overload, and finally updates the report entry.
        this.parentId=parentId;
        this.userId2=userId2;
        this.mTitle = title;
        this.mContent = content;

        if (NetApi.getHomeURL().contains("hhplus")) {
            mImageUrl = HHPLUS_LOGO;
        } else {
            mImageUrl = imageUrl;
        }
        this.mShareUrl = shareUrl;
        // TextUtils.isEmpty also covers null, so a missing link falls back to the home URL and the
        // contains check below cannot hit null.
        if (TextUtils.isEmpty(shareUrl)) {
            this.mShareUrl = NetApi.getHomeURL();
        }
        //这里加一个判断，一定要用http来做鉴定，https是出去了，不要误了
        if (!mShareUrl.contains("http")) {
            // Any link containing "http" (https too) is kept; otherwise it is treated as relative,
            // e.g. "/news/1.html" becomes home URL + "/news/1.html".
            mShareUrl = NetApi.getHomeURL() + mShareUrl;
        }

        LogUtil.i(TAG, "mTitle,mContent,mImageUrl,mShareUrl->" + mTitle + "," + mContent + "," + mImageUrl + "," + mShareUrl);
        //有 parentId 和 userId2 时才显示举报入口
        if(ll_jump_report!=null) {
            if ((parentId != null && !parentId.isEmpty()) &&(userId2 != null && !userId2.isEmpty())) {
                ll_jump_report.setVisibility(View.VISIBLE);
            } else {
                ll_jump_report.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same normalization as the six-argument version, but parentId, userId2 and the report entry
     * keep their earlier values.
     */
    public void setParams(String title, String content, String imageUrl, String shareUrl) {
        this.mTitle = title;
        this.mContent = content;
        if (NetApi.getHomeURL().contains("hhplus")) {
            mImageUrl = HHPLUS_LOGO;
        } else {
            mImageUrl = imageUrl;
        }
        this.mShareUrl = shareUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            this.mShareUrl = NetApi.getHomeURL();
        }
        if (!mShareUrl.contains("http")) {
            mShareUrl = NetApi.getHomeURL() + mShareUrl;
        }
        LogUtil.i(TAG, "mTitle,mContent,mImageUrl,mShareUrl->" + mTitle + "," + mContent + "," + mImageUrl + "," + mShareUrl);
    }

    public void setParams2(String shareUrl) {
        // Replaces only the link, exactly as given: no home-URL fallback or prefixing, and title,
        // content and image keep their earlier values.
        this.mShareUrl = shareUrl;
        LogUtil.i(TAG, "mTitle,mContent,mImageUrl,mShareUrl->" + mTitle + "," + mContent + "," + mImageUrl + "," + mShareUrl);
    }

    /**
     * 初始化分享窗口
     */
    private void initShareWindow() {
        // A platform preference of "0" shows that platform and a missing value defaults to "1",
        // which hides it; the top row is hidden only when none of the three is "0". Example: only
        // is_wechat_relative_show = "0" gives a visible top row with WeChat and Moments, while QQ,
        // QZone and Sina stay hidden.
        if (!SharePreUtil.getString(mContext, "is_qq_relative_show", "1").equals("0") &&
                !SharePreUtil.getString(mContext, "is_wechat_relative_show", "1").equals("0") &&
                !SharePreUtil.getString(mContext, "is_sina_relative_show", "1").equals("0")) {
            ll_share_top.setVisibility(View.GONE);
        } else {
            ll_share_top.setVisibility(View.VISIBLE);
        }
        if (SharePreUtil.getString(mContext, "is_qq_relative_show", "1").equals("0")) {
            mQQTv.setVisibility(View.VISIBLE);
            mQZoneTv.setVisibility(View.VISIBLE);
        } else {
            mQQTv.setVisibility(View.GONE);
            mQZoneTv.setVisibility(View.GONE);
        }
        if (SharePreUtil.getString(mContext, "is_wechat_relative_show", "1").equals("0")) {
            mCircleTv.setVisibility(View.VISIBLE);
            weixin_tv.setVisibility(View.VISIBLE);
        } else {
            mCircleTv.setVisibility(View.GONE);
            weixin_tv.setVisibility(View.GONE);
        }
        if (SharePreUtil.getString(mContext, "is_sina_relative_show", "1").equals("0")) {
            mSinaTv.setVisibility(View.VISIBLE);
        } else {
            mSinaTv.setVisibility(View.GONE);
        }
        if (mIsShowTextsize) {
            textsize_tv.setVisibility(View.VISIBLE);
        } else {
            textsize_tv.setVisibility(View.GONE);
        }
        if(mIsShowJumpBrowser){
            ll_jump_browser.setVisibility(View.VISIBLE);
        }else{
            ll_jump_browser.setVisibility(View.GONE);
        }
        // During construction parentId and userId2 are still null, so this branch always hides the
        // report entry here.
        if ((parentId != null && !parentId.isEmpty()) &&(userId2 != null && !userId2.isEmpty())) {
            ll_jump_report.setVisibility(View.VISIBLE);
        } else {
            ll_jump_report.setVisibility(View.GONE);
        }

        // Full width and content height; the transparent background, focusable and
        // outside-touchable settings let a tap outside or the back key close the popup.
        mShareWindow = new PopupWindow(mShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mShareWindow.setAnimationStyle(R.style.bottom_up_down_style);
        ColorDrawable cd = new ColorDrawable(0);
        mShareWindow.setBackgroundDrawable(cd);
        mShareWindow.setFocusable(true);
        mShareWindow.setOutsideTouchable(true);
        // Every way of closing, whether button, outside tap or back key, passes through here, so
        // the dimmed alpha is always written back.
        mShareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(false, 0);
            }
        });
    }

    /**
     * 弹出分享框
     */
    public void shareWindow() {
        // Dims the window to 0.5 and saves its current alpha so the dismiss listener can restore
        // it.
        setAlpha(true, 0.5f);
        // Anchored to the Activity's decor view at the bottom edge, so mContext must be an
        // Activity.
        mShareWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 修改背景透明度
     *
     * @param before
     */
    private void setAlpha(boolean before, float alpha) {
        // With before true the current alpha is remembered and the given one applied; otherwise
        // the remembered value is written back to the window.
        Window window = (((Activity) mContext).getWindow());
        WindowManager.LayoutParams lp = window.getAttributes();
        if (before) {
            // Each call with before true overwrites the saved value, so a second call while
            // already dimmed would save 0.5.
            mAlpha = lp.alpha;
            lp.alpha = alpha;
        } else {
            lp.alpha = mAlpha;
        }
        window.setAttributes(lp);
    }

    @OnClick({
            R.id.textsize_tv, R.id.tv_other, R.id.copy_tv, R.id.weixin_cicle_tv, R.id.tencent_weibo_tv,
            R.id.qq_tv, R.id.sina_tv, R.id.qzone_tv, R.id.weixin_tv, R.id.tv_cancle_share, R.id.collection_tv,
            R.id.ll_jump_browser,R.id.ll_jump_report
    })
    public void onClick(View view) {
        // Closing first fires onDismiss and restores the alpha before any callback or new screen;
        // the later isShowing checks for tv_other and cancel then find it already closed.
        mShareWindow.dismiss();
        switch (view.getId()) {
            // Each platform entry records mShareMedia and passes the normalized fields to the
            // listener; nothing is shared when no listener has been set.
            case R.id.weixin_tv:
                mShareMedia = SHARE_MEDIA.WEIXIN;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.WEIXIN, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.qq_tv:
                mShareMedia = SHARE_MEDIA.QQ;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.QQ, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.tv_other:
                if (mShareWindow != null && mShareWindow.isShowing()) {
                    mShareWindow.dismiss();
                }
                break;
            case R.id.weixin_cicle_tv:
                mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.qzone_tv:
                mShareMedia = SHARE_MEDIA.QZONE;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.QZONE, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.sina_tv:
                mShareMedia = SHARE_MEDIA.SINA;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.SINA, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.copy_tv:
                doCopy();
                break;
            case R.id.tencent_weibo_tv:
                mShareMedia = SHARE_MEDIA.TENCENT;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.TENCENT, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            // The collection entry reaches the listener as SHARE_MEDIA.MORE.
            case R.id.collection_tv:
                mShareMedia = SHARE_MEDIA.MORE;
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.MORE, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.tv_cancle_share:
                if (mShareWindow != null && mShareWindow.isShowing()) {
                    mShareWindow.dismiss();
                }
                break;
            // The text-size entry reaches the listener as SHARE_MEDIA.DINGTALK and leaves
            // mShareMedia unchanged.
            case R.id.textsize_tv:
                if (mOnClickSharePlatform != null) {
                    mOnClickSharePlatform.onClickPlatform(SHARE_MEDIA.DINGTALK, mImageUrl, mTitle, mContent, mShareUrl);
                }
                break;
            case R.id.ll_jump_browser:
                // Opens the normalized mShareUrl in a browser through an implicit ACTION_VIEW
                // intent.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);// 设置Action
                intent.addCategory(Intent.CATEGORY_BROWSABLE);//设置分类
                Uri content_url = Uri.parse(mShareUrl);//设置数据
                intent.setData(content_url);
                mContext.startActivity(intent);
                break;
            case R.id.ll_jump_report:
                // A missing or false "login_state" preference sends the user to the login screen;
                // otherwise the report screen gets both ids and the title.
                if(SharePreUtil.getBoolean(mContext,"login_state",false)){
                    Intent  mIntent = new Intent(mContext,QuestionReportActivity.class);
                    mIntent.putExtra("parentId",parentId);
                    mIntent.putExtra("userId2",userId2);
                    mIntent.putExtra("title",mTitle);
                    mContext.startActivity(mIntent);
                }else{
                    mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否收藏
     *
     * @param collectTrue
     */
    public void setCollectTrue(boolean collectTrue) {
        // Only swaps the icon; it has no effect on whether the collection entry is visible.
        if (collectTrue) {
            iv_collect.setImageResource(R.mipmap.ic_collected);
        } else {
            iv_collect.setImageResource(R.mipmap.collection_recover);
        }
    }

    //收藏入口始终隐藏，参数不起作用
    public void setCollectVisible(boolean collectVisible) {
        collection_tv.setVisibility(View.GONE);
    }

    public void setOnClickSharePlatform(OnClickSharePlatform mOnClickSharePlatform) {
        this.mOnClickSharePlatform = mOnClickSharePlatform;
    }

    private String buildTransaction(final String type) {
        // Appends the current epoch milliseconds to type, or returns only the milliseconds when
        // type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享回调接口
     */
    public interface OnClickSharePlatform {
        /**
         * Receives the chosen platform plus the image, title, content and link stored by
         * setParams.
         */
        void onClickPlatform(SHARE_MEDIA share_media, String imageUrl, String title, String content, String shareUrl);
    }

    // 复制分享链接到剪贴板
    private void doCopy() {
        // Copies the already normalized link; both branches put it on the clipboard and show the
        // same toast.
        String copyText = mShareUrl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
            Toast.makeText(mContext, R.string.copy_success, Toast.LENGTH_SHORT).show();
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext
                    .getSystemService(mContext.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
            Toast.makeText(mContext, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
    }

}
