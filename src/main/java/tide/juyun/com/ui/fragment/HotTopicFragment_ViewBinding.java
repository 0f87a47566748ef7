/*
 * Looks up HotTopicFragment's recycler view and swipe-refresh layout under the given root and
 * stores them in its fields. unbind nulls both fields and throws IllegalStateException if the
 * bindings were already cleared.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.FixedRecyclerView;

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment target;

  @UiThread
  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of another type makes binding fail right
    // away.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", FixedRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
  }
}
