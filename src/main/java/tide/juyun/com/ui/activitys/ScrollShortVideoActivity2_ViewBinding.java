/*
 * Finds vertical_viewpager under a root view and stores it on ScrollShortVideoActivity2. It throws
 * if the view is missing or not a VerticalViewPager2, and the one-argument constructor searches
 * the activity window's decor view.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.VerticalViewPager2;

public class ScrollShortVideoActivity2_ViewBinding implements Unbinder {
  private ScrollShortVideoActivity2 target;

  @UiThread
  public ScrollShortVideoActivity2_ViewBinding(ScrollShortVideoActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollShortVideoActivity2_ViewBinding(ScrollShortVideoActivity2 target, View source) {
    this.target = target;

    target.vertical_viewpager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'vertical_viewpager'", VerticalViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws. Otherwise the pager field is nulled.
    ScrollShortVideoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertical_viewpager = null;
  }
}
