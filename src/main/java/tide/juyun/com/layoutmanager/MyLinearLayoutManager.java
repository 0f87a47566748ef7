/*
 * LinearLayoutManager whose vertical scrolling can be switched off, so a RecyclerView using it
 * does not scroll its content vertically while the flag is false.
 */
package tide.juyun.com.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可禁止竖向滚动的 LinearLayoutManager (嵌在 ScrollView 里的列表用)
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal layout returns false whatever the flag is.
        return isScrollEnabled && super.canScrollVertically();
    }
}
