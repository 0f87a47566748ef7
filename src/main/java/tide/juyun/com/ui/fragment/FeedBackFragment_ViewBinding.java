/*
 * Connects a FeedBackFragment to its layout. Two EditText fields and a submit Button are looked up
 * under source and stored on the fragment, and taps on the button are forwarded to the fragment's
 * onClick. unbind() clears the three fields and the listener, and throws if called a second time.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View view2131721763;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.yijian = Utils.findRequiredViewAsType(source, R.id.yijian, "field 'yijian'", EditText.class);
    target.lxfs = Utils.findRequiredViewAsType(source, R.id.lxfs, "field 'lxfs'", EditText.class);
    // The submit view is both stored as a Button and given the click handler, so it is looked up
    // once and then cast. castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131721763 = view;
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
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yijian = null;
    target.lxfs = null;
    target.submit = null;

    // Removing the listener drops the handler's reference to the fragment.
    view2131721763.setOnClickListener(null);
    view2131721763 = null;
  }
}
