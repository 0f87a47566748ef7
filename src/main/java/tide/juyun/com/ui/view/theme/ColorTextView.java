/*
 * A TextView subclass that adds no behavior of its own; each of its three constructors passes its
 * arguments straight to the matching TextView constructor.
 */
package tide.juyun.com.ui.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏文字
 */
public class ColorTextView extends TextView {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
