/*
 * Binds the same eight views as the background-image main screen, but into a MainActivitySecond:
 * the bottom bar, the message-count labels, the progress overlay and two containers. Binding
 * happens once, in the constructor, against a view tree that must already hold every id. unbind()
 * nulls the fields and allows just one call.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.MainBottomBar;

public class MainActivitySecond_ViewBinding implements Unbinder {
  private MainActivitySecond target;

  @UiThread
  public MainActivitySecond_ViewBinding(MainActivitySecond target) {
    // The one-argument form searches from the decor view, so it needs the window to already carry
    // the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivitySecond_ViewBinding(MainActivitySecond target, View source) {
    this.target = target;

    // Each required lookup throws rather than returning null, so a layout that lacks one of these
    // ids stops the activity at bind time.
    target.mMainBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mMainBottomBar'", MainBottomBar.class);
    target.msgNumID = Utils.findRequiredViewAsType(source, R.id.msgNumID, "field 'msgNumID'", TextView.class);
    target.msgNumMe = Utils.findRequiredViewAsType(source, R.id.msgNumMe, "field 'msgNumMe'", TextView.class);
    target.msgNumOrder = Utils.findRequiredViewAsType(source, R.id.msgNumOrder, "field 'msgNumOrder'", TextView.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.rl_fourth = Utils.findRequiredViewAsType(source, R.id.rl_fourth, "field 'rl_fourth'", RelativeLayout.class);
    target.rl_sixth = Utils.findRequiredViewAsType(source, R.id.rl_sixth, "field 'rl_sixth'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivitySecond target = this.target;
    // Clearing target first makes any later unbind() throw IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainBottomBar = null;
    target.msgNumID = null;
    target.msgNumMe = null;
    target.msgNumOrder = null;
    target.rl_progress = null;
    target.tv_progress = null;
    target.rl_fourth = null;
    target.rl_sixth = null;
  }
}
