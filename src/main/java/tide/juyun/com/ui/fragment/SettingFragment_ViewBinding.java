/*
 * Connects SettingFragment to its layout. The constructor fills three fields on the fragment and
 * attaches a debounced listener to seven views, and every one of those listeners calls
 * target.onClick. unbind undoes this: it clears the fields, removes the listeners and nulls
 * target, which marks the binding as spent. Both run on the UI thread, and the ids must exist in
 * source.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private SettingFragment target;

  /**
   * Each view… field holds a clicked view only so that unbind can remove its listener later.
   */
  private View view2131718905;

  private View view2131714316;

  private View view2131729168;

  private View view2131774619;

  private View view2131730604;

  private View view2131778466;

  private View view2131796104;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text is used in the failure message when the id is missing from source.
    target.tv_versionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tv_versionname'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // logout_btn is both stored as a field and wired for clicks, so it is found once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logout_btn' and method 'onClick'");
    target.logout_btn = Utils.castView(view, R.id.logout_btn, "field 'logout_btn'", Button.class);
    view2131718905 = view;
    // The debouncing listener ignores further clicks until the earlier one has been delivered,
    // which prevents double triggers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from this point on are click-only. No field is set on the fragment, and only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    view2131714316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helpuser, "method 'onClick'");
    view2131729168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clearcache, "method 'onClick'");
    view2131774619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocal, "method 'onClick'");
    view2131730604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'onClick'");
    view2131778466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_font_set, "method 'onClick'");
    view2131796104 = view;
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
    SettingFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_versionname = null;
    target.tv_cache_size = null;
    target.logout_btn = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // classes.
    view2131718905.setOnClickListener(null);
    view2131718905 = null;
    view2131714316.setOnClickListener(null);
    view2131714316 = null;
    view2131729168.setOnClickListener(null);
    view2131729168 = null;
    view2131774619.setOnClickListener(null);
    view2131774619 = null;
    view2131730604.setOnClickListener(null);
    view2131730604 = null;
    view2131778466.setOnClickListener(null);
    view2131778466 = null;
    view2131796104.setOnClickListener(null);
    view2131796104 = null;
  }
}
