/*
 * Binds the views of a live-video detail screen into NewLiveJMDActivity and routes taps on nine of
 * them to the activity's single onClick(View). Lookups and listener setup happen together in the
 * constructor. Views that only need a click handler are kept in private fields of this binding and
 * are not placed on the activity. unbind() nulls the activity's view fields, then detaches each
 * stored listener, so any screen change has to be made in the constructor and in unbind() alike.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvdt.JzvdStd;

import com.makeramen.roundedimageview.RoundedImageView;

import tide.app.zstl.R;
import tide.juyun.com.ui.HSlidableListView;
import tide.juyun.com.ui.view.MyRelativeLayout;

public class NewLiveJMDActivity_ViewBinding implements Unbinder {
  private NewLiveJMDActivity target;

  /**
   * Each of these holds a view that received a click listener, kept so unbind() can remove that
   * listener. The fields are set in the constructor and read after it.
   */
  private View rlMessageCounntView;

  private View ivCollectView;

  private View ivVideoZanView;

  private View rivCompanyFocusView;

  private View tvCompanyFocusView;

  private View ivShareView;

  private View tvVideoShareView;

  private View backView;

  private View rlSearchView;

  @UiThread
  public NewLiveJMDActivity_ViewBinding(NewLiveJMDActivity target) {
    // Delegates to the two-argument constructor with the decor view as root, so all ids are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLiveJMDActivity_ViewBinding(final NewLiveJMDActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // Reused for each clickable view. The lookup and the cast are split so the same View can be
    // stored both in a typed field and in its listener field.
    View view;
    view = Utils.findRequiredView(source, R.id.rL_message_counnt, "field 'rL_message_counnt' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, and its message names the field.
    target.rL_message_counnt = Utils.castView(view, R.id.rL_message_counnt, "field 'rL_message_counnt'", RelativeLayout.class);
    rlMessageCounntView = view;
    // Every click listener here forwards to target.onClick(p0), so the activity tells the sources
    // apart by the view passed in. The debouncing base class drops a click that comes too soon
    // after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_video_playcount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tv_video_playcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_zan, "field 'iv_video_zan' and method 'onClick'");
    target.iv_video_zan = Utils.castView(view, R.id.iv_video_zan, "field 'iv_video_zan'", ImageView.class);
    ivVideoZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_video_zan = Utils.findRequiredViewAsType(source, R.id.tv_video_zan, "field 'tv_video_zan'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_summary = Utils.findRequiredViewAsType(source, R.id.tv_video_summary, "field 'tv_video_summary'", TextView.class);
    target.rl_company_focus = Utils.findRequiredViewAsType(source, R.id.rl_company_focus, "field 'rl_company_focus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_company_focus, "field 'riv_company_focus' and method 'onClick'");
    target.riv_company_focus = Utils.castView(view, R.id.riv_company_focus, "field 'riv_company_focus'", RoundedImageView.class);
    rivCompanyFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_company_focus_title = Utils.findRequiredViewAsType(source, R.id.tv_company_focus_title, "field 'tv_company_focus_title'", TextView.class);
    target.tv_company_focus_count = Utils.findRequiredViewAsType(source, R.id.tv_company_focus_count, "field 'tv_company_focus_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_focus, "field 'tv_company_focus' and method 'onClick'");
    target.tv_company_focus = Utils.castView(view, R.id.tv_company_focus, "field 'tv_company_focus'", TextView.class);
    tvCompanyFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The player is bound as a JzvdStd, so the layout's videoplayer id must inflate to that class
    // or a subclass, or the cast fails.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStd.class);
    target.myrelativelayout = Utils.findRequiredViewAsType(source, R.id.myrelativelayout, "field 'myrelativelayout'", MyRelativeLayout.class);
    target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_list'", HSlidableListView.class);
    // The error text names only the method because this view has no field on the activity; it is
    // reachable only through ivShareView and the click callback.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_share, "method 'onClick'");
    tvVideoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last listener. If any required lookup above throws, the constructor ends early and the
    // later views get no handler.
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
    NewLiveJMDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work means a second call throws, even if this first call is
    // stopped partway.
    this.target = null;

    target.recyclerview = null;
    target.et_comment = null;
    target.rL_message_counnt = null;
    target.tv_message_count = null;
    target.iv_collect = null;
    target.tv_video_playcount = null;
    target.iv_video_zan = null;
    target.tv_video_zan = null;
    target.iv_arrow = null;
    target.tv_video_title = null;
    target.tv_video_summary = null;
    target.rl_company_focus = null;
    target.riv_company_focus = null;
    target.tv_company_focus_title = null;
    target.tv_company_focus_count = null;
    target.tv_company_focus = null;
    target.viewpager = null;
    target.mVideoPlayer = null;
    target.myrelativelayout = null;
    target.msg_list = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it alive. This uses the stored view fields because the
    // listener-only views were never put on the activity.
    rlMessageCounntView.setOnClickListener(null);
    rlMessageCounntView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivVideoZanView.setOnClickListener(null);
    ivVideoZanView = null;
    rivCompanyFocusView.setOnClickListener(null);
    rivCompanyFocusView = null;
    tvCompanyFocusView.setOnClickListener(null);
    tvCompanyFocusView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvVideoShareView.setOnClickListener(null);
    tvVideoShareView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
