/*
 * Connects NewthingsOfMyFragment to its layout. The constructor looks up the swipe layout, the
 * list and the empty text view by id. It stores them in the fragment's fields and routes clicks on
 * the empty text view to the fragment's onClick. unbind clears those fields and removes the click
 * listener, and it may be called only once.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class NewthingsOfMyFragment_ViewBinding implements Unbinder {
  private NewthingsOfMyFragment target;

  /**
   * Keeps the clickable empty view so unbind can detach its listener after the fragment's fields
   * are cleared.
   */
  private View view2131737385;

  @UiThread
  public NewthingsOfMyFragment_ViewBinding(final NewthingsOfMyFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws an exception whose message names the field it was meant for.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClick'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131737385 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps triggers at most one
    // refresh or login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewthingsOfMyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerview = null;
    target.tv_empty = null;

    // Removing the listener drops the view's reference back to the fragment.
    view2131737385.setOnClickListener(null);
    view2131737385 = null;
  }
}
