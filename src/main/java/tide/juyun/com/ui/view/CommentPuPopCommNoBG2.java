/*
 * Shows a full-width comment input popup at the bottom of the Activity and reports the typed text
 * to an ItemClickListener when either button is tapped. Constructors store the reply text or hint
 * and choose a layout, then initShareWindow wires the views, the back-key handler and a
 * global-layout listener. That listener always sizes a padding view to the measured keyboard
 * height, whatever the API level. showWindow anchors to the Activity's decor view, so mContext
 * must be an Activity. The popup closes through a button, the back key, an outside touch or
 * dismiss, and the keyboard closing does not dismiss it.
 */
package tide.juyun.com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.utils.Utils;

public class CommentPuPopCommNoBG2 implements View.OnClickListener {
    private static final String TAG = "CommentPuPopCommNoBG";
    private PopupWindow mCommentWindow;
    private TextView mSendTv;
    private TextView mLookTv;
    private EditText et_content;
    private Context mContext;
    private View mCommentView;
    private ItemClickListener mListener;
    private float mAlpha;
    private LinearLayout ll_popwindow;
    /**
     * Becomes false once a positive keyboard height is measured or the popup is dismissed; nothing
     * sets it back to true.
     */
    private boolean isPopFirstShow = true;
    private View view_padd;
    /**
     * Shown in the box by initShareWindow; no method of this class clears it after that.
     */
    private String rePlay = "";//回复的内容
    private String hint;//编辑框默认显示内容

    /**
     * Uses the community layout with an empty box and no hint.
     */
    public CommentPuPopCommNoBG2(Context c) {
        mContext = c;
        mCommentView = Utils.inflate(R.layout.comment_publish_dialog_community);
        initShareWindow();
    }

    public CommentPuPopCommNoBG2(Context c, String replay) {
        rePlay = replay;
        mContext = c;
        mCommentView = Utils.inflate(R.layout.comment_publish_dialog);
        initShareWindow();
    }

    /**
     * Uses the short-video layout; type is not stored.
     */
    public CommentPuPopCommNoBG2(Context c, String replay, int type) {
        rePlay = replay;
        mContext = c;
        mCommentView = Utils.inflate(R.layout.comment_publish_short_video_dialog);
        initShareWindow();
    }

    public CommentPuPopCommNoBG2(Context c, String replay, String hint) {
        rePlay = replay;
        mContext = c;
        this.hint = hint;
        mCommentView = Utils.inflate(R.layout.comment_publish_dialog);
        initShareWindow();
    }

    /**
     * Relies on mCommentView, rePlay and hint being assigned first, as every constructor does
     * before calling it.
     */
    private void initShareWindow() {
        mSendTv = (TextView) mCommentView.findViewById(R.id.send_tv);
        et_content = (EditText) mCommentView.findViewById(R.id.et_content);
        view_padd = mCommentView.findViewById(R.id.view_padd);

        // A null or empty reply leaves the box blank; otherwise the cursor is placed after the
        // prefilled text.
        if (!TextUtils.isEmpty(rePlay)) {
            et_content.setText(rePlay);
            et_content.requestFocus();
            et_content.setSelection(et_content.getText().length());
        }
        if (hint != null && !hint.isEmpty()) {
            et_content.setHint(hint);
        }

        mSendTv.setOnClickListener(this);
        mLookTv = (TextView) mCommentView.findViewById(R.id.look_tv);
        mLookTv.setOnClickListener(this);
        mCommentWindow = new PopupWindow(mCommentView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mCommentWindow.setAnimationStyle(R.style.bottom_up_down_style);
        mCommentWindow.setFocusable(true);
        mCommentWindow.setOutsideTouchable(true);
        mCommentView.setFocusable(true);
        mCommentView.setFocusableInTouchMode(true);
        mCommentWindow.setBackgroundDrawable(new BitmapDrawable());
        // Both the down and up back-key events are consumed; the second dismiss call does nothing
        // because the popup is no longer showing.
        mCommentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e(TAG, "收到返回键事件了。。。" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopFirstShow = false;
            }
        });
        et_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                int screenHeight =0;
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                screenHeight = ((Activity) mContext).getWindow().getDecorView().getRootView().getHeight();
                //获取屏幕的高度
                //计算出键盘的高度
                int heightDifference = screenHeight - r.bottom - Utils.getVirtualBarHeight(mContext);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view_padd.getLayoutParams();
                param.height = heightDifference;
                view_padd.setLayoutParams(param);
                if (heightDifference > 0) {
                    isPopFirstShow = false;
                }
                if (!isPopFirstShow && heightDifference == 0) {
                }
            }
        });

    }

    public void showWindow() {
        mCommentWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        et_content.requestFocus();
        Utils.toggleSoftInput(mContext);
    }

    /**
     * isDown true saves the current window alpha in mAlpha and applies the new one; false restores
     * the saved value, which is 0 if no true call came first.
     */
    private void setAlpha(boolean isDown, float alpha) {// 设置alpha
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        if (isDown) {
            mAlpha = attr.alpha;
            attr.alpha = alpha;
        } else {
            attr.alpha = mAlpha;
        }
        window.setAttributes(attr);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                if (mListener != null) {
                    mListener.OnItemClick(0, et_content.getText().toString());
                }
                et_content.setText("");
                et_content.clearFocus();
                Utils.hideSoftInput(mContext, et_content);
                dismiss();
                break;
            case R.id.look_tv:
                if (mListener != null) {
                    mListener.OnItemClick(1, et_content.getText().toString());
                }
                et_content.setText("");
                et_content.clearFocus();
                Utils.hideSoftInput(mContext, et_content);
                dismiss();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isShowing() {
        if (null != mCommentWindow && mCommentWindow.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * index is 0 for send_tv and 1 for look_tv; mContent is the box's text at the moment of the
     * tap.
     */
    public interface ItemClickListener {
        public void OnItemClick(int index, String mContent);
    }

    /**
     * popwindow点击回调
     *
     * @param mItemClickListener
     */
    public void setOnItemClickListener(
            ItemClickListener mItemClickListener) {
        mListener = mItemClickListener;
    }

    /**
     * 评论发送或者咨询评论后收起键盘和弹窗
     */
    public void dismiss() {
        // Acts only while the popup is showing. It hides the keyboard and drops focus, but it
        // leaves the typed text in place, so a later showWindow shows it again.
        if (mCommentWindow != null && mCommentWindow.isShowing()) {
            Utils.hideSoftInput(mContext, et_content);
            et_content.clearFocus();
            mCommentWindow.dismiss();
        }
    }
}
