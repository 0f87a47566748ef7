/*
 * Shows a full-width comment input popup at the bottom of the Activity for a photo detail screen
 * and passes the typed text to an ItemClickListener when one of its two buttons is tapped. The
 * single constructor inflates the community layout and calls initShareWindow, which finds the
 * views and sets focus and back-key handling on the popup. showWindow anchors the popup to the
 * Activity's decor view and asks Utils to open the soft keyboard, so mContext must be an Activity.
 * Unlike the other comment popups, no padding is sized to the keyboard here.
 */
package tide.juyun.com.ui.view;

import android.app.Activity;
import android.content.Context;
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

public class CommentPuPopPhotodetail implements View.OnClickListener {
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
     * Set to false when the popup is dismissed; no method of this class reads it.
     */
    private boolean isPopFirstShow = true;
    private View view_padd;
    private String rePlay = "";//回复的内容


    /**
     * Leaves rePlay empty, so the box starts blank.
     */
    public CommentPuPopPhotodetail(Context c) {
        mContext = c;
        mCommentView = Utils.inflate(R.layout.comment_publish_dialog_community);
        initShareWindow();
    }

    /**
     * Needs mCommentView assigned first, which the constructor does before calling this.
     */
    private void initShareWindow() {
        mSendTv = (TextView) mCommentView.findViewById(R.id.send_tv);
        et_content = (EditText) mCommentView.findViewById(R.id.et_content);
        view_padd = mCommentView.findViewById(R.id.view_padd);

        if (!TextUtils.isEmpty(rePlay)) {
            et_content.setText(rePlay);
            et_content.requestFocus();
            et_content.setSelection(et_content.getText().length());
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
        // Every back-key event is consumed and calls dismiss, which does nothing once the popup is
        // already closed.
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
            }
        });
    }

    /**
     * The ClassCastException risk applies here: a non-Activity context fails at the cast before
     * anything is shown.
     */
    public void showWindow() {
        mCommentWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        et_content.requestFocus();
        Utils.toggleSoftInput(mContext);
    }

    /**
     * isDown true stores the current window alpha in mAlpha and applies the given value; false
     * restores the stored value, which is 0 if no true call preceded it.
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
     * index is 0 for send_tv and 1 for look_tv; mContent is the box's text when tapped.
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
        // Runs only while the popup is showing; it hides the keyboard and drops focus without
        // clearing the text, so text left after a back press or dismiss call reappears on the next
        // show.
        if (mCommentWindow != null && mCommentWindow.isShowing()) {
            Utils.hideSoftInput(mContext, et_content);
            et_content.clearFocus();
            mCommentWindow.dismiss();
        }
    }
}
