/*
 * Connects BindPhoneNewFragment's annotated fields to views found by ID in the inflated layout and
 * routes clicks on code_tv and regButton to its onClick through debouncing listeners. The views
 * carrying listeners are kept in fields so unbind can detach them; unbind also nulls every bound
 * field and throws if called a second time.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class BindPhoneNewFragment_ViewBinding implements Unbinder {
  private BindPhoneNewFragment target;

  private View view2131755654;

  private View view2131755655;

  @UiThread
  public BindPhoneNewFragment_ViewBinding(final BindPhoneNewFragment target, View source) {
    this.target = target;

    View view;
    target.PhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone, "field 'PhoneNumber'", EditText.class);
    // findRequiredView fails when the ID is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'CodeTimeButton' and method 'onClick'");
    target.CodeTimeButton = Utils.castView(view, R.id.code_tv, "field 'CodeTimeButton'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCode'", EditText.class);
    target.new_phone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'new_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regButton, "field 'regButton' and method 'onClick'");
    target.regButton = Utils.castView(view, R.id.regButton, "field 'regButton'", Button.class);
    view2131755655 = view;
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
    BindPhoneNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.PhoneNumber = null;
    target.CodeTimeButton = null;
    target.mCode = null;
    target.new_phone = null;
    target.regButton = null;

    // Removing the listeners drops their references to the fragment captured in the anonymous
    // classes.
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
  }
}
