/*
 * Connects the view fields of RecyclerViewMoreHeadAct to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it must run after the activity's content has been set.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class RecyclerViewMoreHeadAct_ViewBinding implements Unbinder {
  private RecyclerViewMoreHeadAct target;

  @UiThread
  public RecyclerViewMoreHeadAct_ViewBinding(RecyclerViewMoreHeadAct target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclerViewMoreHeadAct_ViewBinding(RecyclerViewMoreHeadAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class;
    // the quoted field name appears in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", RelativeLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.btn_comment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btn_comment'", ImageView.class);
    target.btn_favor = Utils.findRequiredViewAsType(source, R.id.btn_favor, "field 'btn_favor'", ImageView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageView.class);
    target.mReportImg = Utils.findRequiredViewAsType(source, R.id.report_img, "field 'mReportImg'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.news_detail_back = Utils.findRequiredViewAsType(source, R.id.news_detail_back, "field 'news_detail_back'", ImageView.class);
    target.news_detail_top_title = Utils.findRequiredViewAsType(source, R.id.news_detail_top_title, "field 'news_detail_top_title'", TextView.class);
    target.tv_sign_report = Utils.findRequiredViewAsType(source, R.id.tv_sign_report, "field 'tv_sign_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind hits the null check and
    // throws instead of running twice.
    RecyclerViewMoreHeadAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views.
    target.swipeLayout = null;
    target.recyclerview = null;
    target.mBottomBar = null;
    target.comment = null;
    target.btn_comment = null;
    target.btn_favor = null;
    target.btn_share = null;
    target.mReportImg = null;
    target.mWebView = null;
    target.loadingView = null;
    target.news_detail_back = null;
    target.news_detail_top_title = null;
    target.tv_sign_report = null;
  }
}
