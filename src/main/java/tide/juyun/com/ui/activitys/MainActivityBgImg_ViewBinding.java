/*
 * Generated-style view binding that fills the bottom bar, three message-count labels, the progress
 * overlay and two extra containers of a MainActivityBgImg from its layout, then clears them again.
 * The constructor must run after the activity's content view is set, since every lookup is
 * required. unbind() is the only way back and may run once per binding.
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

public class MainActivityBgImg_ViewBinding implements Unbinder {
  private MainActivityBgImg target;

  @UiThread
  public MainActivityBgImg_ViewBinding(MainActivityBgImg target) {
    // Uses the window's decor view as the search root, so the ids can sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityBgImg_ViewBinding(MainActivityBgImg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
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
    MainActivityBgImg target = this.target;
    // A second unbind() fails fast, because target was set to null on the first call.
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
