/*
 * Binds FindPasswordFragment's inputs and its code label to views found by id under the given
 * root. It routes clicks on code_tv and submit_btn to the fragment's onClick through debouncing
 * listeners. unbind clears those fields and listeners so the fragment and its views can be
 * released, and it can be called only once per binding.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class FindPasswordFragment_ViewBinding implements Unbinder {
  private FindPasswordFragment target;

  /**
   * Kept so unbind can remove the listener set on the code label; the next field does the same for
   * the submit button.
   */
  private View view2131755654;

  private View view2131755748;

  @UiThread
  public FindPasswordFragment_ViewBinding(final FindPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    // code_tv is both a field and a click target, so the view is looked up once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'code_tv' and method 'onClick'");
    target.code_tv = Utils.castView(view, R.id.code_tv, "field 'code_tv'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    target.repassword_edit = Utils.findRequiredViewAsType(source, R.id.repassword_edit, "field 'repassword_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view2131755748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_edit = null;
    target.code_edit = null;
    target.code_tv = null;
    target.password_edit = null;
    target.repassword_edit = null;

    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755748.setOnClickListener(null);
    view2131755748 = null;
  }
}
