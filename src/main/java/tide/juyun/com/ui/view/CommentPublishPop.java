/*
 * Shows a bottom comment popup with a text field and two buttons, and keeps it above the soft
 * keyboard. showWindow dims the host window to half alpha, shows the popup at the bottom of the
 * decor view, focuses the field and toggles the soft input. A global layout listener reads the
 * keyboard height on each layout and sizes a padding view to it, and it dismisses the popup once
 * the keyboard has opened and then closed. A tap on either button passes a code and the typed text
 * to the listener, then clears the field and dismisses; the dismiss listener restores the saved
 * alpha. The context is cast to Activity throughout, so it must be one.
 */
package tide.juyun.com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class CommentPublishPop implements View.OnClickListener {

    private static final String TAG = "CommentPuPopCommNoBG";

    private PopupWindow mCommentWindow;
    private ItemClickListener mListener;
    private TextView mSendTv;
    private TextView mLookTv;
    private View mCommentView;
    private EditText et_content;
    private View view_padd;
    private Context mContext;

    /**
     * Window alpha saved by setAlpha(true, ...) just before dimming, and written back when the
     * popup is dismissed.
     */
    private float mAlpha;

    /**
     * Stays true until the layout listener sees a keyboard height above zero, so the zero height
     * measured before the keyboard opens does not dismiss the popup at once.
     */
    private boolean isPopFirstShow = true;
    /**
     * Text placed in the field when the popup is built; an empty value leaves the field blank.
     */
    private String rePlay = "";

    public CommentPublishPop(Context context) {
        this.mContext = context;
        mCommentView = Utils.inflate(R.layout.comment_publish_dialog);
        initShareWindow();
    }

    /**
     * Same as the one-argument constructor, but the name is stored before initShareWindow runs, so
     * the field starts with it and the cursor is placed at its end.
     */
    public CommentPublishPop(Context context, String replayName) {
        this.rePlay = replayName;
        this.mContext = context;
        mCommentView = Utils.inflate(R.layout.comment_publish_dialog);
        initShareWindow();
    }

    private void initShareWindow() {
        mSendTv = (TextView) mCommentView.findViewById(R.id.send_tv);
        et_content = (EditText) mCommentView.findViewById(R.id.et_content);
        view_padd = mCommentView.findViewById(R.id.view_padd);
        if (!TextUtils.isEmpty(rePlay)) {
            et_content.setText(rePlay);
            et_content.requestFocus();
            // Putting the cursor after the prefilled text lets the user keep typing straight after
            // it.
            et_content.setSelection(et_content.getText().length());
        }
        mSendTv.setOnClickListener(this);
        mLookTv = (TextView) mCommentView.findViewById(R.id.look_tv);
        mLookTv.setOnClickListener(this);
        mCommentWindow = new PopupWindow(mCommentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCommentWindow.setAnimationStyle(R.style.bottom_up_down_style);// 设置动画
        ColorDrawable cd = new ColorDrawable(0x0000000);
        mCommentWindow.setBackgroundDrawable(cd);
        mCommentWindow.setFocusable(true);
        mCommentView.setFocusable(true);
        mCommentView.setFocusableInTouchMode(true);
        // The back key can reach this view because the popup and the view are both focusable. The
        // listener fires for both key down and key up, but dismiss ignores a popup that is no
        // longer showing.
        mCommentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    Log.e(TAG, "收到返回键事件了。。。");
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        mCommentWindow.setOutsideTouchable(true);
        mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The 0 is ignored, because the false branch only restores mAlpha.
                setAlpha(false, 0);
            }
        });

        // Worked example: root height 2340, visible frame bottom 1440 and virtual bar height 0
        // give 2340 - 1440 - 0 = 900, so the padding view grows to 900 and pushes the input up.
        // With the keyboard closed, the frame bottom is the root height less the bar height, which
        // gives 0.
        et_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = ((Activity) mContext).getWindow().getDecorView().getRootView().getHeight();
                //获取键盘高度
                int heightDifference = screenHeight - r.bottom - Utils.getVirtualBarHeight(mContext);

                // The cast needs the padding view's parent in the layout to be a LinearLayout.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view_padd.getLayoutParams();
                param.height = heightDifference;

                view_padd.setLayoutParams(param);

                if (heightDifference > 0) {
                    isPopFirstShow = false;
                }

                //键盘收起后关闭弹窗
                if (!isPopFirstShow && heightDifference == 0) {
                    dismiss();
                }
            }
        });

    }

    public void showWindow() {
        // Reset on every show so each opening again waits for the keyboard before closing on a
        // zero height.
        isPopFirstShow = true;
        setAlpha(true, 0.5f);
        mCommentWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置可以获得焦点
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        //请求焦点
        et_content.requestFocus();
        //调起键盘
        Utils.toggleSoftInput(mContext);

    }


    /**
     * Pass true to save the current alpha and apply the given value. Pass false to put back the
     * value saved last time.
     */
    private void setAlpha(boolean isBackgroundDrawable, float alpha) {

        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isBackgroundDrawable) {
            mAlpha = lp.alpha;
            lp.alpha = alpha;
        } else {
            lp.alpha = mAlpha;

        }
        window.setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The listener reads the text before the field is cleared. The look button sends code 1
        // and the send button sends code 0.
        switch (view.getId()) {
            case R.id.look_tv:
                if (mListener != null)
                    mListener.OnItemClick(1, et_content.getText().toString());
                et_content.setText("");
                et_content.clearFocus();
                Utils.hideSoftInput(mContext, et_content);
                dismiss();
                break;
            case R.id.send_tv:
                if (mListener != null)
                    mListener.OnItemClick(0, et_content.getText().toString());
                et_content.setText("");
                et_content.clearFocus();
                Utils.hideSoftInput(mContext, et_content);
                dismiss();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void dismiss() {
        // The guard makes repeated calls harmless, for example from the back key and the layout
        // listener in the same pass.
        if (mCommentWindow != null && mCommentWindow.isShowing()) {
            Utils.hideSoftInput(mContext, et_content);
            et_content.clearFocus();

            mCommentWindow.dismiss();
        }

    }

    public interface ItemClickListener {
        /**
         * The first argument is 0 from the send button and 1 from the look button.
         */
        void OnItemClick(int sendCurCamera, String content);
    }

}
