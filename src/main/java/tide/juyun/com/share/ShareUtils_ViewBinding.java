/*
 * Connects a ShareUtils object to the views under a root View. The constructor finds each view by
 * id, stores most of them in fields of ShareUtils, and sends clicks on thirteen of them to the
 * single method target.onClick(View), which has to tell them apart by the view it is given. unbind
 * undoes all of this and can succeed only once per binding. The constructor is meant for the UI
 * thread and must run after the layout holding these ids has been inflated into source.
 */
package tide.juyun.com.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class ShareUtils_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null here marks the binding as already released.
   */
  private ShareUtils target;

  /**
   * Each of these View fields keeps one view that received a click listener, only so that unbind
   * can remove that listener later.
   */
  private View view2131724813;

  private View view2131790541;

  private View view2131741702;

  private View view2131708001;

  private View view2131764070;

  private View view2131738726;

  private View view2131750254;

  private View view2131724073;

  private View view2131740291;

  private View view2131715747;

  private View view2131727649;

  private View view2131755725;

  private View view2131780718;

  /**
   * source must already contain every id looked up below: findRequiredView throws an
   * IllegalStateException naming the field when one is missing, and castView throws when a view is
   * not of the stated type.
   */
  @UiThread
  public ShareUtils_ViewBinding(final ShareUtils target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: its cast view is assigned to its ShareUtils
    // field, it is remembered for unbind, and it gets a listener that forwards the click to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.weixin_tv, "field 'weixin_tv' and method 'onClick'");
    target.weixin_tv = Utils.castView(view, R.id.weixin_tv, "field 'weixin_tv'", TextView.class);
    view2131724813 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished dispatching, even on a different view, so near-simultaneous taps reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv, "field 'mQQTv' and method 'onClick'");
    target.mQQTv = Utils.castView(view, R.id.qq_tv, "field 'mQQTv'", TextView.class);
    view2131790541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone_tv, "field 'mQZoneTv' and method 'onClick'");
    target.mQZoneTv = Utils.castView(view, R.id.qzone_tv, "field 'mQZoneTv'", TextView.class);
    view2131741702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_cicle_tv, "field 'mCircleTv' and method 'onClick'");
    target.mCircleTv = Utils.castView(view, R.id.weixin_cicle_tv, "field 'mCircleTv'", TextView.class);
    view2131708001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onClick'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    view2131764070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_tv, "field 'mSinaTv' and method 'onClick'");
    target.mSinaTv = Utils.castView(view, R.id.sina_tv, "field 'mSinaTv'", TextView.class);
    view2131738726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tencent_weibo_tv, "field 'mTencentWeiboTv' and method 'onClick'");
    target.mTencentWeiboTv = Utils.castView(view, R.id.tencent_weibo_tv, "field 'mTencentWeiboTv'", TextView.class);
    view2131750254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_tv, "field 'collection_tv' and method 'onClick'");
    // collection_tv must be a LinearLayout in the layout, unlike the TextView share entries above,
    // or the cast throws.
    target.collection_tv = Utils.castView(view, R.id.collection_tv, "field 'collection_tv'", LinearLayout.class);
    view2131724073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_collect is only stored: it gets no listener, so unbind just nulls its field.
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textsize_tv, "field 'textsize_tv' and method 'onClick'");
    target.textsize_tv = Utils.castView(view, R.id.textsize_tv, "field 'textsize_tv'", TextView.class);
    view2131740291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_browser, "field 'll_jump_browser' and method 'onClick'");
    target.ll_jump_browser = Utils.castView(view, R.id.ll_jump_browser, "field 'll_jump_browser'", LinearLayout.class);
    view2131715747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_share_top is likewise only stored, with no listener.
    target.ll_share_top = Utils.findRequiredViewAsType(source, R.id.ll_share_top, "field 'll_share_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_jump_report, "field 'll_jump_report' and method 'onClick'");
    target.ll_jump_report = Utils.castView(view, R.id.ll_jump_report, "field 'll_jump_report'", LinearLayout.class);
    view2131727649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_other and tv_cancle_share get listeners but no ShareUtils field, so onClick is their only
    // link to the target.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    view2131755725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_share, "method 'onClick'");
    view2131780718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target reference is cleared before anything else, so a repeated call fails fast at the
   * null check instead of touching views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareUtils target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the ShareUtils object from holding on to the view tree after
    // unbinding.
    target.weixin_tv = null;
    target.mQQTv = null;
    target.mQZoneTv = null;
    target.mCircleTv = null;
    target.mCopyTv = null;
    target.mSinaTv = null;
    target.mTencentWeiboTv = null;
    target.collection_tv = null;
    target.iv_collect = null;
    target.textsize_tv = null;
    target.ll_jump_browser = null;
    target.ll_share_top = null;
    target.ll_jump_report = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from keeping ShareUtils reachable; each remembered view is non-null here because the
    // constructor either assigned all of them or threw.
    view2131724813.setOnClickListener(null);
    view2131724813 = null;
    view2131790541.setOnClickListener(null);
    view2131790541 = null;
    view2131741702.setOnClickListener(null);
    view2131741702 = null;
    view2131708001.setOnClickListener(null);
    view2131708001 = null;
    view2131764070.setOnClickListener(null);
    view2131764070 = null;
    view2131738726.setOnClickListener(null);
    view2131738726 = null;
    view2131750254.setOnClickListener(null);
    view2131750254 = null;
    view2131724073.setOnClickListener(null);
    view2131724073 = null;
    view2131740291.setOnClickListener(null);
    view2131740291 = null;
    view2131715747.setOnClickListener(null);
    view2131715747 = null;
    view2131727649.setOnClickListener(null);
    view2131727649 = null;
    view2131755725.setOnClickListener(null);
    view2131755725 = null;
    view2131780718.setOnClickListener(null);
    view2131780718 = null;
  }
}
