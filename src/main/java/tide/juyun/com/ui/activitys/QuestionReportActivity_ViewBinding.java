/*
 * Binds QuestionReportActivity's views from a root view. Each required view is looked up by id,
 * and those with a field are cast and stored on the target. Every listed clickable view gets a
 * debounced listener that forwards to target.setClick, so one method on the activity handles all
 * of these clicks and must tell them apart by view id. Each clickable view is also kept in a
 * private field so unbind can detach its listener later. unbind clears the target's fields and the
 * listeners, and may be called only once.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class QuestionReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. It is set to null there, and unbind uses that null to
   * detect a second call.
   */
  private QuestionReportActivity target;

  /**
   * This field and the nine view fields after it hold the clickable views, in binding order. They
   * exist only so unbind can remove each listener and drop the reference.
   */
  private View view2131796515;

  private View view2131788977;

  private View view2131743089;

  private View view2131743780;

  private View view2131764670;

  private View view2131763432;

  private View view2131765611;

  private View view2131737117;

  private View view2131762663;

  private View view2131711184;

  @UiThread
  public QuestionReportActivity_ViewBinding(QuestionReportActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionReportActivity_ViewBinding(final QuestionReportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not in the layout. The quoted description names the
    // field or method that needed it, and it appears in that error.
    target.view_img_title = Utils.findRequiredViewAsType(source, R.id.view_img_title, "field 'view_img_title'", View.class);
    target.view_interval = Utils.findRequiredViewAsType(source, R.id.view_interval, "field 'view_interval'", View.class);
    // iv_up, rb_7 and et_report_reason are both stored as fields and routed to setClick. The view
    // is found once, then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'setClick'");
    target.iv_up = Utils.castView(view, R.id.iv_up, "field 'iv_up'", ImageView.class);
    view2131796515 = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // has finished posting. This stops double taps from calling setClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_7, "field 'rb_7' and method 'setClick'");
    target.rb_7 = Utils.castView(view, R.id.rb_7, "field 'rb_7'", RadioButton.class);
    view2131788977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_report_reason, "field 'et_report_reason' and method 'setClick'");
    target.et_report_reason = Utils.castView(view, R.id.et_report_reason, "field 'et_report_reason'", EditText.class);
    view2131743089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // rb_1 to rb_6 and tv_commit have no field on the target. They are only given the click
    // listener, so the activity reaches them only through the View passed to setClick.
    view = Utils.findRequiredView(source, R.id.rb_1, "method 'setClick'");
    view2131743780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "method 'setClick'");
    view2131764670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "method 'setClick'");
    view2131763432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "method 'setClick'");
    view2131765611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5, "method 'setClick'");
    view2131737117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_6, "method 'setClick'");
    view2131762663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'setClick'");
    view2131711184 = view;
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
    QuestionReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer points at views that belong to a torn-down
    // layout.
    target.view_img_title = null;
    target.view_interval = null;
    target.iv_up = null;
    target.rb_7 = null;
    target.rl_img = null;
    target.et_report_reason = null;

    // The listeners capture target. Removing them from every stored view, before dropping each
    // reference, keeps the views from holding on to the activity.
    view2131796515.setOnClickListener(null);
    view2131796515 = null;
    view2131788977.setOnClickListener(null);
    view2131788977 = null;
    view2131743089.setOnClickListener(null);
    view2131743089 = null;
    view2131743780.setOnClickListener(null);
    view2131743780 = null;
    view2131764670.setOnClickListener(null);
    view2131764670 = null;
    view2131763432.setOnClickListener(null);
    view2131763432 = null;
    view2131765611.setOnClickListener(null);
    view2131765611 = null;
    view2131737117.setOnClickListener(null);
    view2131737117 = null;
    view2131762663.setOnClickListener(null);
    view2131762663 = null;
    view2131711184.setOnClickListener(null);
    view2131711184 = null;
  }
}
