/*
 * Binds a SystemInformDetailActivity's four text views and its back button, and later releases
 * them. The two-argument constructor does every lookup against the given root view, and the
 * one-argument form uses the activity window's decor view as that root. Each lookup throws if the
 * id is missing or the view has the wrong type, so the layout must contain all five ids. unbind
 * may run only once after construction, because it clears target and refuses a second call.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class SystemInformDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SystemInformDetailActivity target;

  /**
   * Holds the back button view only so that unbind can remove its click listener.
   */
  private View view2131733349;

  @UiThread
  public SystemInformDetailActivity_ViewBinding(SystemInformDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInformDetailActivity_ViewBinding(final SystemInformDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setClick'");
    view2131733349 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards each accepted click to setClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemInformDetailActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields on an activity that no longer
    // belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.tv_data = null;
    target.tv_title = null;
    target.tv_summary = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // cannot keep it alive.
    view2131733349.setOnClickListener(null);
    view2131733349 = null;
  }
}
