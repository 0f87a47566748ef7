/*
 * Shows a modal dialog with a title, an HTML body whose links open in the app's CommonWebActivity,
 * and agree and cancel buttons whose clicks go to an OnItemClikListener. The constructors only
 * store the strings. onCreate inflates dialog_message_protection, fills the views, sizes the
 * content box from the screen width and wires the buttons. setTextLink turns the body's HTML into
 * text and swaps each link span for a clickable one. The buttons do not dismiss the dialog
 * themselves, so the listener decides when it closes.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.ui.activitys.CommonWebActivity;
import tide.juyun.com.utils.Utils;

public class MessageProtectionDialog extends Dialog {
    private String title, content, submit, cancel;
    private TextView tv_title, tv_content, tv_cancel, tv_agree;
    private LinearLayout ll_content;
    private OnItemClikListener itemClikListener;

    /**
     * Without a cancel text, the cancel button keeps whatever text the layout gives it.
     */
    public MessageProtectionDialog(@NonNull Context context, String title, String content, String submit) {
        super(context, R.style.MyDilogTheme);
        this.title = title;
        this.content = content;
        this.submit = submit;
    }

    public MessageProtectionDialog(@NonNull Context context, String title, String content, String submit, String cancel) {
        super(context, R.style.MyDilogTheme);
        this.title = title;
        this.content = content;
        this.submit = submit;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside does nothing. The buttons, and the back key since cancelable is left at
        // its default, are the ways to leave.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_message_protection);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_title.setText(Html.fromHtml(title));
        // Only a non-empty cancel string overrides the layout text.
        if ( cancel != null && !cancel.isEmpty()){
            tv_cancel.setText(cancel);
        }
        // If building the link spans throws, the body falls back to the raw string, markup
        // included.
        try {
            tv_content.setText(setTextLink(content));
        } catch (Exception e) {
            tv_content.setText(content);
        }
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod replaces the scrolling method set just before. It also scrolls, and
        // it is what makes the ClickableSpans respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_agree.setText(submit);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        // The width is the screen width less 40dp, and the height is that width times 1.2455. For
        // a 1080px screen at density 3, 40dp is 120px, so the box is 960 wide and (int)(960 ×
        // 1.2455) = 1195 high.
        layoutParams.height = (int) ((Utils.getScreenWidth(getContext()) - Utils.dp2px(getContext(), 40)) * 1.2455);
        layoutParams.width = Utils.getScreenWidth(getContext()) - Utils.dp2px(getContext(), 40);
        ll_content.setLayoutParams(layoutParams);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is read at click time, so it may be set before or after show. With
                // no listener set, the click is only tracked.
                if (itemClikListener != null) {
                    itemClikListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (itemClikListener != null) {
                    itemClikListener.onAgree();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Despite the name, this does not set a View.OnClickListener; it stores the one callback used
     * by both buttons.
     */
    public void setOnClickListener(OnItemClikListener itemClikListener) {
        this.itemClikListener = itemClikListener;
    }

    public interface OnItemClikListener {
        void onAgree();

        void onCancel();
    }

    /**
     * 获取TextView的links，链接点击后在CommonWebActivity中打开
     */
    public SpannableStringBuilder setTextLink(String answerstring) {
        // Returns the parsed HTML with each URLSpan replaced by a ClickableSpan over the same
        // range. An empty string, or parsed text that is not a SpannableStringBuilder, comes back
        // as the unparsed input.
        SpannableStringBuilder info;
        if (!TextUtils.isEmpty(answerstring)) {
            Spanned htmlString = Html.fromHtml(answerstring);
            if (htmlString instanceof SpannableStringBuilder) {
                info = (SpannableStringBuilder) htmlString;
                // With no links in the body, the parsed text is returned as is.
                Object[] objs = info.getSpans(0, info.length(), URLSpan.class);

                if (objs == null || objs.length == 0) {
                    return info;
                }

                for (final Object obj : objs) {
                    // Start and end are read before the old span is removed, because removal
                    // discards its position.
                    int start = info.getSpanStart(obj);
                    int end = info.getSpanEnd(obj);
                    if (obj instanceof URLSpan) {
                        URLSpan span = (URLSpan) obj;
                        // The URL is copied into a final local so the anonymous span can still use
                        // it after the URLSpan is gone.
                        final String url = span.getURL();
                        info.removeSpan(obj);
                        info.setSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View widget) {
                                // Opens CommonWebActivity with the URL after Utils.checkUrl, under
                                // the extra key "url", started from the dialog's context.
                                Intent gradeIntent = new Intent(getContext(), CommonWebActivity.class);
                                gradeIntent.putExtra("url", Utils.checkUrl(url));
                                getContext().startActivity(gradeIntent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }
                        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // Html.fromHtml returned another Spanned type, so the parsed result is dropped in
                // favour of the raw string.
                info = new SpannableStringBuilder(answerstring);
            }
        } else {
            info = new SpannableStringBuilder(answerstring);
        }
        return info;
    }
}
