/*
 * Binds the views of MainBottomBar into its fields and releases them again, in the
 * ButterKnife-generated binder form. The constructor looks up each of nineteen views by resource
 * id under a root view and stores it straight into the target's fields, so those fields must not
 * be private. unbind later sets the same fields to null. The binder holds the target only between
 * these two calls, and unbind is valid once per binding.
 */
package tide.juyun.com.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class MainBottomBar_ViewBinding implements Unbinder {
  private MainBottomBar target;

  /**
   * Uses the bar itself as the root of the lookup, which works because MainBottomBar is itself a
   * View; the ids are searched in its own hierarchy.
   */
  @UiThread
  public MainBottomBar_ViewBinding(MainBottomBar target) {
    this(target, target);
  }

  /**
   * Each findRequiredViewAsType fails with an exception naming the field when the id is absent or
   * the view is of another class. So the layout must contain all of these ids, and a binder built
   * from any other root must contain them too.
   */
  @UiThread
  public MainBottomBar_ViewBinding(MainBottomBar target, View source) {
    this.target = target;

    target.btn_first = Utils.findRequiredViewAsType(source, R.id.btn_first, "field 'btn_first'", TextView.class);
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
    target.btn_second = Utils.findRequiredViewAsType(source, R.id.btn_second, "field 'btn_second'", TextView.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    target.iv_second = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'iv_second'", ImageView.class);
    target.btn_third = Utils.findRequiredViewAsType(source, R.id.btn_third, "field 'btn_third'", TextView.class);
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", LinearLayout.class);
    target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iv_third'", ImageView.class);
    target.btn_fourth = Utils.findRequiredViewAsType(source, R.id.btn_fourth, "field 'btn_fourth'", TextView.class);
    target.ll_fourth = Utils.findRequiredViewAsType(source, R.id.ll_fourth, "field 'll_fourth'", LinearLayout.class);
    target.iv_fourth = Utils.findRequiredViewAsType(source, R.id.iv_fourth, "field 'iv_fourth'", ImageView.class);
    target.btn_fifth = Utils.findRequiredViewAsType(source, R.id.btn_fifth, "field 'btn_fifth'", TextView.class);
    target.ll_fifth = Utils.findRequiredViewAsType(source, R.id.ll_fifth, "field 'll_fifth'", LinearLayout.class);
    target.iv_fifth = Utils.findRequiredViewAsType(source, R.id.iv_fifth, "field 'iv_fifth'", ImageView.class);
    target.btn_sixth = Utils.findRequiredViewAsType(source, R.id.btn_sixth, "field 'btn_sixth'", TextView.class);
    target.iv_sixth = Utils.findRequiredViewAsType(source, R.id.iv_sixth, "field 'iv_sixth'", ImageView.class);
    // The sixth slot has a RelativeLayout container rather than a LinearLayout, so this id must
    // belong to a RelativeLayout in the layout.
    target.rl_sixth = Utils.findRequiredViewAsType(source, R.id.rl_sixth, "field 'rl_sixth'", RelativeLayout.class);
    // Bound as a plain View with no type check, so a widget of any class with this id is accepted.
    target.btn_voice_order = Utils.findRequiredView(source, R.id.btn_voice_order, "field 'btn_voice_order'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind reaches the check and throws
    // instead of passing silently. Subclasses that override unbind must call this one.
    MainBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_first = null;
    target.ll_first = null;
    target.iv_first = null;
    target.btn_second = null;
    target.ll_second = null;
    target.iv_second = null;
    target.btn_third = null;
    target.ll_third = null;
    target.iv_third = null;
    target.btn_fourth = null;
    target.ll_fourth = null;
    target.iv_fourth = null;
    target.btn_fifth = null;
    target.ll_fifth = null;
    target.iv_fifth = null;
    target.btn_sixth = null;
    target.iv_sixth = null;
    target.rl_sixth = null;
    target.btn_voice_order = null;
  }
}
