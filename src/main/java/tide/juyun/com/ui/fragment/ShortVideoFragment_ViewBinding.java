/*
 * Binds the fragment's swipe layout and recycler view from the inflated view and routes clicks on
 * rl_jump to setJump through a debouncing listener. unbind reverses this once, nulling the fields
 * and removing the listener.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  /**
   * Kept so that unbind can remove the click listener from the rl_jump view.
   */
  private View view2131755871;

  @UiThread
  public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
    this.target = target;

    View view;
    target.swip_layout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swip_layout'", SwipeRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_jump, "method 'setJump'");
    view2131755871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setJump(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    // A second unbind call throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swip_layout = null;
    target.rv_content = null;

    view2131755871.setOnClickListener(null);
    view2131755871 = null;
  }
}
