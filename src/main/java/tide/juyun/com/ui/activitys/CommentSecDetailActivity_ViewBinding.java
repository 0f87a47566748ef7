/*
 * ButterKnife binding for CommentSecDetailActivity. The constructor looks up each required view
 * under the source view, assigns it to the activity's fields and attaches click listeners to three
 * views, each of which forwards to target.onClick. unbind reverses all of this and may run only
 * once.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.CirclePhoto;

public class CommentSecDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private CommentSecDetailActivity target;

  /**
   * Views that carry a click listener are kept here so unbind can detach those listeners.
   */
  private View view2131748772;

  private View view2131768959;

  private View view2131763340;

  @UiThread
  public CommentSecDetailActivity_ViewBinding(CommentSecDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSecDetailActivity_ViewBinding(final CommentSecDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.lv_comment_second = Utils.findRequiredViewAsType(source, R.id.lv_comment_second, "field 'lv_comment_second'", RecyclerView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CirclePhoto.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_whole_comment = Utils.findRequiredViewAsType(source, R.id.tv_whole_comment, "field 'tv_whole_comment'", TextView.class);
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    // findRequiredView and castView are used separately because this view is both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_video_zan, "field 'iv_video_zan' and method 'onClick'");
    target.iv_video_zan = Utils.castView(view, R.id.iv_video_zan, "field 'iv_video_zan'", ImageView.class);
    view2131748772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.onClick, which has to tell the views apart by
        // id.
        target.onClick(p0);
      }
    });
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rL_message_counnt, "field 'rL_message_counnt' and method 'onClick'");
    target.rL_message_counnt = Utils.castView(view, R.id.rL_message_counnt, "field 'rL_message_counnt'", RelativeLayout.class);
    view2131768959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // rl_back is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131763340 = view;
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
    CommentSecDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_comment_second = null;
    target.title_name = null;
    target.swipeLayout = null;
    target.tv_comment = null;
    target.tv_time = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_whole_comment = null;
    target.tv_zan_count = null;
    target.iv_video_zan = null;
    target.tv_message_count = null;
    target.rL_message_counnt = null;
    target.et_comment = null;

    // Listeners are cleared along with the fields, so the views stop referring to the activity
    // after unbind.
    view2131748772.setOnClickListener(null);
    view2131748772 = null;
    view2131768959.setOnClickListener(null);
    view2131768959 = null;
    view2131763340.setOnClickListener(null);
    view2131763340 = null;
  }
}
