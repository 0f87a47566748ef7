/*
 * Binds FocusWriteFragment's category label, title and content fields and photo grid from the
 * inflated view, and sends clicks on the category and submit views to its onClick through
 * debouncing listeners. Both clicked views are kept in fields so that unbind can remove their
 * listeners. unbind also nulls the fragment's view fields, and it may run only once.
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
import tide.juyun.com.ui.view.MyGridView;

public class FocusWriteFragment_ViewBinding implements Unbinder {
  private FocusWriteFragment target;

  private View view2131750317;

  private View view2131766046;

  @UiThread
  public FocusWriteFragment_ViewBinding(final FocusWriteFragment target, View source) {
    this.target = target;

    View view;
    // The category view is both a bound field and a click source, so it is looked up once, cast
    // into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    view2131750317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", MyGridView.class);
    // The submit view has a click handler but no field on the fragment, so only the listener and
    // the kept reference are set.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131766046 = view;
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
    FocusWriteFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category = null;
    target.et_title = null;
    target.et_content = null;
    target.gv_photo = null;

    view2131750317.setOnClickListener(null);
    view2131750317 = null;
    view2131766046.setOnClickListener(null);
    view2131766046 = null;
  }
}
