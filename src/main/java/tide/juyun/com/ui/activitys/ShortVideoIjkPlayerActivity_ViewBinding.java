/*
 * Connects ShortVideoIjkPlayerActivity's fields and click handling to views in its layout. The
 * two-argument constructor looks up each required view under a root view and stores some of them
 * in the activity's fields. Clickable views get a listener that forwards every click to the
 * activity's setClick, and each of those views is also kept in a field here. unbind undoes all of
 * this: it clears the activity's fields and removes the listeners it set, so it can only be called
 * once.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import tide.app.zstl.R;

public class ShortVideoIjkPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  private ShortVideoIjkPlayerActivity target;

  /**
   * Each view... field keeps one view that got a click listener, so unbind can remove it later.
   */
  private View view2131722239;

  private View view2131732015;

  private View view2131719123;

  private View view2131776218;

  private View view2131743917;

  private View view2131733349;

  private View view2131755294;

  private View view2131758615;

  @UiThread
  public ShortVideoIjkPlayerActivity_ViewBinding(ShortVideoIjkPlayerActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoIjkPlayerActivity_ViewBinding(final ShortVideoIjkPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout; the same
    // view becomes both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'setClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131722239 = view;
    // The debouncing listener drops a repeat click that arrives too soon after the last one, then
    // calls setClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count' and method 'setClick'");
    target.tv_comment_count = Utils.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view2131732015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'setClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view2131719123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // These views have no click handling and are only assigned to fields.
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    target.riv_usericon = Utils.findRequiredViewAsType(source, R.id.riv_usericon, "field 'riv_usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan_count, "field 'tv_zan_count' and method 'setClick'");
    target.tv_zan_count = Utils.castView(view, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    view2131776218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The activity's headRootView field is bound to the view with id rootview.
    target.headRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'headRootView'", View.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.tv_zan_top = Utils.findRequiredViewAsType(source, R.id.tv_zan_top, "field 'tv_zan_top'", TextView.class);
    // These four views only get click handling; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'setClick'");
    view2131743917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setClick'");
    view2131733349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_count, "method 'setClick'");
    view2131755294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_video2, "method 'setClick'");
    view2131758615 = view;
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
    ShortVideoIjkPlayerActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.iv_add = null;
    target.tv_comment_count = null;
    target.tv_comment = null;
    target.tv_summary = null;
    target.riv_usericon = null;
    target.tv_zan_count = null;
    target.headRootView = null;
    target.rv_photos = null;
    target.tv_zan_top = null;

    // Each stored view loses its listener so nothing calls setClick on a released activity.
    view2131722239.setOnClickListener(null);
    view2131722239 = null;
    view2131732015.setOnClickListener(null);
    view2131732015 = null;
    view2131719123.setOnClickListener(null);
    view2131719123 = null;
    view2131776218.setOnClickListener(null);
    view2131776218 = null;
    view2131743917.setOnClickListener(null);
    view2131743917 = null;
    view2131733349.setOnClickListener(null);
    view2131733349 = null;
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
    view2131758615.setOnClickListener(null);
    view2131758615 = null;
  }
}
