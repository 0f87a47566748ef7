/*
 * Assigns SystemInformFragment's list and swipe layout from the inflated layout, with no click
 * handling. unbind nulls both fields, then marks the binding as spent.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class SystemInformFragment_ViewBinding implements Unbinder {
  private SystemInformFragment target;

  @UiThread
  public SystemInformFragment_ViewBinding(SystemInformFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message if the id is missing from source.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemInformFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
  }
}
