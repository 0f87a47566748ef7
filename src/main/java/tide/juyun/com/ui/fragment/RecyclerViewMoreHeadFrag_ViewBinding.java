/*
 * Connects RecyclerViewMoreHeadFrag to its layout: the constructor fills ten view fields by id,
 * and unbind sets every one of them back to null. unbind can run only once, and no click listeners
 * are set up here.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class RecyclerViewMoreHeadFrag_ViewBinding implements Unbinder {
  private RecyclerViewMoreHeadFrag target;

  @UiThread
  public RecyclerViewMoreHeadFrag_ViewBinding(RecyclerViewMoreHeadFrag target, View source) {
    this.target = target;

    // Each lookup is required: if any of the ten ids is missing from the layout, binding throws an
    // exception naming the field it was meant for.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Some field names differ from their ids (mReportImg uses report_img, mWebView uses webview,
    // mBottomBar uses bottom_bar), so rename ids and fields together.
    target.mReportImg = Utils.findRequiredViewAsType(source, R.id.report_img, "field 'mReportImg'", ImageView.class);
    target.btn_comment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btn_comment'", ImageView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageView.class);
    target.btn_favor = Utils.findRequiredViewAsType(source, R.id.btn_favor, "field 'btn_favor'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewMoreHeadFrag target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment without references to the views, so the fragment
    // must not use them after unbind.
    target.recyclerview = null;
    target.swipeLayout = null;
    target.mReportImg = null;
    target.btn_comment = null;
    target.btn_share = null;
    target.btn_favor = null;
    target.comment = null;
    target.mWebView = null;
    target.loadingView = null;
    target.mBottomBar = null;
  }
}
