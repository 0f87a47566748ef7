/*
 * Wires SearchActivity's view fields to its layout and sends clicks on the search text and the
 * back area to the activity's onClick(View). The constructor looks up each required view by id,
 * throwing if one is absent or of the wrong type. unbind, allowed only once, nulls the fields and
 * removes both listeners.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.ClearEditText;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.MyGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept separately from the activity's own fields so that unbind can still detach the listeners
   * after those fields are nulled.
   */
  private View tvSearchView;
  private View rlBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", ClearEditText.class);
    // Fetched once as a View, then cast for the tv_search field and used as the click target, so
    // the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // The debouncing wrapper collapses a burst of taps into a single onClick, which keeps a search
    // from starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.ll_hirtory = Utils.findRequiredViewAsType(source, R.id.ll_hirtory, "field 'll_hirtory'", LinearLayout.class);
    target.lv_history_record = Utils.findRequiredViewAsType(source, R.id.lv_history_record, "field 'lv_history_record'", MyGridView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // This recyclerview is bound in addition to the separate hot and history lists.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.history_recyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'history_recyclerview'", FixedRecyclerView.class);
    // The divider has no cast, so any view type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tv_clear_hirstory = Utils.findRequiredViewAsType(source, R.id.tv_clear_hirstory, "field 'tv_clear_hirstory'", TextView.class);
    target.tv_refresh_hot = Utils.findRequiredViewAsType(source, R.id.tv_refresh_hot, "field 'tv_refresh_hot'", TextView.class);
    target.rl_et_search = Utils.findRequiredViewAsType(source, R.id.rl_et_search, "field 'rl_et_search'", RelativeLayout.class);
    target.iv_scan_gray = Utils.findRequiredViewAsType(source, R.id.iv_scan_gray, "field 'iv_scan_gray'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_search = null;
    target.hot_recyclerview = null;
    target.ll_hirtory = null;
    target.lv_history_record = null;
    target.swipeLayout = null;
    target.recyclerview = null;
    target.rl_back = null;
    target.history_recyclerview = null;
    target.divider = null;
    target.tv_clear_hirstory = null;
    target.tv_refresh_hot = null;
    target.rl_et_search = null;
    target.iv_scan_gray = null;

    // The listeners are removed after the fields are cleared, through the views kept in this
    // class, because the activity's tv_search and rl_back are already null at this point.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
