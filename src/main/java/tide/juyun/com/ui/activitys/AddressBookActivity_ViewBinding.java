/*
 * Binds AddressBookActivity's tab layout and view pager fields, and sends clicks on two back
 * buttons to target.onClick, using ButterKnife helpers. The constructor looks up each view in the
 * given root and fails if one is missing. unbind releases all of them in one pass.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class AddressBookActivity_ViewBinding implements Unbinder {
  private AddressBookActivity target;

  private View view2131733349;

  private View view2131713039;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131733349 = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131713039 = view;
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
    AddressBookActivity target = this.target;
    // unbind may run only once; a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    // The listeners are removed so the views no longer point back at the activity.
    view2131733349.setOnClickListener(null);
    view2131733349 = null;
    view2131713039.setOnClickListener(null);
    view2131713039 = null;
  }
}
