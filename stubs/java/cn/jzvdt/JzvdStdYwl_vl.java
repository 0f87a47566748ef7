package cn.jzvdt;

/**
 * Stand-in for the JiaoZi video player fork cn.jzvdt (not served by any registry): the list-row
 * variant, adding a close button (iv_close, top right; the list sets its click) to JzvdStdYwl.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

public class JzvdStdYwl_vl extends JzvdStdYwl {
    public ImageView iv_close;

    public JzvdStdYwl_vl(Context context) {
        super(context);
        initVl(context);
    }

    public JzvdStdYwl_vl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVl(context);
    }

    private void initVl(Context context) {
        iv_close = new ImageView(context);
        iv_close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(iv_close, new LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.END));
        // 顶栏让出关闭键的位置
        ((LayoutParams) topContainer.getLayoutParams()).rightMargin = dp(44);
    }
}
