/*
 * Binds the web-page fragment's layout into its fields and wires one header icon's clicks to the
 * fragment's onClick. The constructor fills thirteen target fields by id and keeps the clickable
 * view in this class. unbind clears those fields, removes the listener and releases the target. It
 * must be called only once, after the constructor.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.ResizableImageView;

public class WebviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value marks the bindings as already cleared.
   */
  private WebviewFragment target;

  /**
   * Holds the one clickable view so unbind can remove its listener. It is not a field on the
   * target.
   */
  private View view2131755803;

  @UiThread
  public WebviewFragment_ViewBinding(final WebviewFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    // The field ll_webview is bound to the layout id ll_web, so renaming either side must keep
    // this pairing.
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_webview'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // error_parent and view_status are plain View fields, so they use the untyped lookup with no
    // cast.
    target.error_parent = Utils.findRequiredView(source, R.id.error_parent, "field 'error_parent'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.ll_top_new = Utils.findRequiredViewAsType(source, R.id.ll_top_new, "field 'll_top_new'", LinearLayout.class);
    target.iv_home_bg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'iv_home_bg'", ResizableImageView.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.iv_search_gray = Utils.findRequiredViewAsType(source, R.id.iv_search_gray, "field 'iv_search_gray'", ImageView.class);
    target.msgNumMe = Utils.findRequiredViewAsType(source, R.id.msgNumMe, "field 'msgNumMe'", TextView.class);
    // Click-only binding: a missing iv_home_top_new_mine id throws here, like the required field
    // lookups above.
    view = Utils.findRequiredView(source, R.id.iv_home_top_new_mine, "method 'onClick'");
    view2131755803 = view;
    // The debounced listener captures the target and forwards the clicked view to target.onClick.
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
    WebviewFragment target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.ll_webview = null;
    target.webview = null;
    target.error_parent = null;
    target.tv_title = null;
    target.view_status = null;
    target.ll_title = null;
    target.rl_search = null;
    target.ll_top_new = null;
    target.iv_home_bg = null;
    target.tv_search_hint = null;
    target.iv_search_gray = null;
    target.msgNumMe = null;

    // Detaching the listener drops the header icon's reference, through the captured target, to
    // the fragment.
    view2131755803.setOnClickListener(null);
    view2131755803 = null;
  }
}
