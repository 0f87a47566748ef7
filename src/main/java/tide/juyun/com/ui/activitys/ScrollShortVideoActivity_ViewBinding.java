/*
 * Binds the vertical_viewpager field of a ScrollShortVideoActivity to its view from the inflated
 * layout, and clears that field again on unbind. The one-argument constructor searches the
 * activity's window decor view. unbind may run only once.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.VerticalViewPager;

public class ScrollShortVideoActivity_ViewBinding implements Unbinder {
  private ScrollShortVideoActivity target;

  @UiThread
  public ScrollShortVideoActivity_ViewBinding(ScrollShortVideoActivity target) {
    // Looking up from the decor view means setContentView must already have run, or the required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollShortVideoActivity_ViewBinding(ScrollShortVideoActivity target, View source) {
    this.target = target;

    target.vertical_viewpager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'vertical_viewpager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollShortVideoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertical_viewpager = null;
  }
}
