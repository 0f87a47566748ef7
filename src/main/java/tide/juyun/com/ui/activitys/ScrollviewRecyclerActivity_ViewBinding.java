/*
 * Connects a ScrollviewRecyclerActivity to the views of its layout: the constructor fills the
 * activity's view fields and routes ten views' clicks to the activity's single onClick(View).
 * unbind undoes this by nulling those fields and detaching every listener. The constructor must
 * run after the content view is set, and unbind at most once. The activity's fields are assigned
 * directly, so they must not be private.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.CustomWebView;
import tide.juyun.com.ui.view.DivergeViewSecond;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.FlutteringLayout;

public class ScrollviewRecyclerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; that null doubles as the
   * already-unbound flag.
   */
  private ScrollviewRecyclerActivity target;

  /**
   * The clickable views are kept here because unbind needs them to detach listeners, and several
   * of them have no matching field on the activity.
   */
  private View ivCollectView;
  private View llTtsPlayView;
  private View newsDetailCloseView;
  private View rLMessageCounntView;
  private View ivShareView;
  private View newsDetailBackView;
  private View btSharePopView;
  private View layoutErrorView;
  private View ivErrorBackView;
  private View rlSearchView;

  @UiThread
  public ScrollviewRecyclerActivity_ViewBinding(ScrollviewRecyclerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollviewRecyclerActivity_ViewBinding(final ScrollviewRecyclerActivity target,
      View source) {
    // The activity is declared final so that the anonymous click listeners below can capture it.
    this.target = target;

    // Scratch reference that is reused for each view that both fills a field and gets a click
    // listener.
    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // a different class, so a layout change that drops any of these ids fails here at bind time.
    target.news_detail_top_title = Utils.findRequiredViewAsType(source, R.id.news_detail_top_title, "field 'news_detail_top_title'", TextView.class);
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.flutteringLayout, "field 'flutteringLayout'", FlutteringLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.iv_commnet = Utils.findRequiredViewAsType(source, R.id.iv_commnet, "field 'iv_commnet'", ImageView.class);
    // Views bound to both a field and onClick are fetched once as a plain View. castView then
    // checks the type for the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers onClick only
    // once. The activity tells the source views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.divergeView = Utils.findRequiredViewAsType(source, R.id.divergeView, "field 'divergeView'", DivergeViewSecond.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.news_detail_webview, "field 'webview'", CustomWebView.class);
    target.rv_relative = Utils.findRequiredViewAsType(source, R.id.rv_relative, "field 'rv_relative'", FixedRecyclerView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.ll_relative = Utils.findRequiredViewAsType(source, R.id.ll_relative, "field 'll_relative'", LinearLayout.class);
    target.scrollview_webview = Utils.findRequiredViewAsType(source, R.id.scrollview_webview, "field 'scrollview_webview'", ScrollView.class);
    // error_parent is only a field, while layout_error and iv_error_back below are only click
    // targets.
    target.error_parent = Utils.findRequiredView(source, R.id.error_parent, "field 'error_parent'");
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tts_play, "field 'll_tts_play' and method 'onClick'");
    target.ll_tts_play = Utils.castView(view, R.id.ll_tts_play, "field 'll_tts_play'", RelativeLayout.class);
    llTtsPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_tts = Utils.findRequiredViewAsType(source, R.id.iv_tts, "field 'iv_tts'", ImageView.class);
    target.iv_tts_play = Utils.findRequiredViewAsType(source, R.id.iv_tts_play, "field 'iv_tts_play'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.news_detail_close, "field 'news_detail_close' and method 'onClick'");
    target.news_detail_close = Utils.castView(view, R.id.news_detail_close, "field 'news_detail_close'", ImageView.class);
    newsDetailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view receives only a listener and no activity field, so the stored rLMessageCounntView
    // is the only reference through which unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rL_message_counnt, "method 'onClick'");
    rLMessageCounntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sharing, back, the share popup, the error layout, error back and search each follow the same
    // listener-only pattern and forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_detail_back, "method 'onClick'");
    newsDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_pop, "method 'onClick'");
    btSharePopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "method 'onClick'");
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_error_back, "method 'onClick'");
    ivErrorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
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
    ScrollviewRecyclerActivity target = this.target;
    // Throws on a second call instead of failing later with a NullPointerException on the
    // already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so the guard above already holds even if a later line
    // throws.
    this.target = null;

    // Nulling each field lets the activity drop its view references.
    target.news_detail_top_title = null;
    target.flutteringLayout = null;
    target.loadingView = null;
    target.loading_view = null;
    target.ll_comment = null;
    target.et_comment = null;
    target.iv_commnet = null;
    target.iv_collect = null;
    target.tv_message_count = null;
    target.recyclerview = null;
    target.divergeView = null;
    target.webview = null;
    target.rv_relative = null;
    target.divider = null;
    target.divider2 = null;
    target.ll_relative = null;
    target.scrollview_webview = null;
    target.error_parent = null;
    target.top_layout = null;
    target.ll_tts_play = null;
    target.iv_tts = null;
    target.iv_tts_play = null;
    target.news_detail_close = null;

    // Detaching the listeners removes the anonymous listeners' capture of target, so the views no
    // longer reference the activity.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    llTtsPlayView.setOnClickListener(null);
    llTtsPlayView = null;
    newsDetailCloseView.setOnClickListener(null);
    newsDetailCloseView = null;
    rLMessageCounntView.setOnClickListener(null);
    rLMessageCounntView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    newsDetailBackView.setOnClickListener(null);
    newsDetailBackView = null;
    btSharePopView.setOnClickListener(null);
    btSharePopView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    ivErrorBackView.setOnClickListener(null);
    ivErrorBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
