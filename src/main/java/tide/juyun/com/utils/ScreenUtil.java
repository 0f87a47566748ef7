/*
 * Converts dp to pixels and adds 0.5 to round; for example, 10 dp at density 1.5 gives 15.5, which
 * truncates to 15.
 */
package tide.juyun.com.utils;

import android.content.Context;

public class ScreenUtil {

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
