/*
 * A RecyclerView that turns off nested scrolling and, unless given an exact height, measures tall
 * enough to show all its items.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的RecyclerView：高度撑开显示全部条目，自己不再滚动
 */
public class FixedRecyclerView extends RecyclerView {

    public FixedRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 布局给了确定高度时照旧，否则按全部条目撑开
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            // A huge AT_MOST bound lets the layout manager measure every item. Shifting right by 2
            // keeps the value inside a MeasureSpec's size bits.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
