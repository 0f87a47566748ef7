/*
 * Binds ReportInfoActivity's fields to views found under a root view, and sends clicks on eleven
 * of those views to the activity's setClick; unbind undoes both. The constructor looks up each id
 * and fails if a view is missing or of the wrong type. It stores each view on the activity. For
 * clickable views it also keeps its own reference so that unbind can remove the listener later.
 * unbind may run only once: a second call throws, and after the first call the activity's bound
 * fields are null.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvdt.JzvdStdYwl;

import com.makeramen.roundedimageview.RoundedImageView;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.CirclePhoto;

public class ReportInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private ReportInfoActivity target;

  /**
   * Each of these View fields keeps one view that received a click listener, so unbind can clear
   * that listener. Views bound without a click handler are not kept here.
   */
  private View view2131296626;

  private View view2131296606;

  private View view2131296608;

  private View view2131296609;

  private View view2131296610;

  private View view2131296611;

  private View view2131296613;

  private View view2131296729;

  private View view2131296888;

  private View view2131296412;

  private View view2131755263;

  /**
   * Uses the activity window's decor view as the search root, so every id below must exist in the
   * activity's inflated window before this constructor runs.
   */
  @UiThread
  public ReportInfoActivity_ViewBinding(ReportInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException, naming the
   * quoted field or method text, if the id is not under source or the view has the wrong type. A
   * layout that lacks any of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public ReportInfoActivity_ViewBinding(final ReportInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CirclePhoto.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    // For clickable fields the view is first found untyped and then cast for the field. The same
    // View instance is stored on the activity and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'setClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view2131296626 = view;
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a
    // quick double tap reaches setClick once. All eleven listeners call the same setClick with the
    // clicked view, so that method must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.ll_photos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'll_photos'", LinearLayout.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.downImageView, "field 'downImageView' and method 'setClick'");
    target.downImageView = Utils.castView(view, R.id.downImageView, "field 'downImageView'", RoundedImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downImageView1, "field 'downImageView1' and method 'setClick'");
    target.downImageView1 = Utils.castView(view, R.id.downImageView1, "field 'downImageView1'", RoundedImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downImageView2, "field 'downImageView2' and method 'setClick'");
    target.downImageView2 = Utils.castView(view, R.id.downImageView2, "field 'downImageView2'", RoundedImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downImageView3, "field 'downImageView3' and method 'setClick'");
    target.downImageView3 = Utils.castView(view, R.id.downImageView3, "field 'downImageView3'", RoundedImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downImageView4, "field 'downImageView4' and method 'setClick'");
    target.downImageView4 = Utils.castView(view, R.id.downImageView4, "field 'downImageView4'", RoundedImageView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downImageView5, "field 'downImageView5' and method 'setClick'");
    target.downImageView5 = Utils.castView(view, R.id.downImageView5, "field 'downImageView5'", RoundedImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // downImageView6 to downImageView9 are bound without a click here; the activity's
    // initListener routes them to setClick.
    target.downImageView6 = Utils.findRequiredViewAsType(source, R.id.downImageView6, "field 'downImageView6'", RoundedImageView.class);
    target.downImageView7 = Utils.findRequiredViewAsType(source, R.id.downImageView7, "field 'downImageView7'", RoundedImageView.class);
    target.downImageView8 = Utils.findRequiredViewAsType(source, R.id.downImageView8, "field 'downImageView8'", RoundedImageView.class);
    target.downImageView9 = Utils.findRequiredViewAsType(source, R.id.downImageView9, "field 'downImageView9'", RoundedImageView.class);
    target.not_more_comment = Utils.findRequiredViewAsType(source, R.id.not_more_comment, "field 'not_more_comment'", LinearLayout.class);
    // The field is named mVideoPlayer but the id looked up is videoplayer. The separate
    // video_player id is a different view, bound on the next line.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStdYwl.class);
    // findRequiredView without a type returns a plain View, which is why video_player is held as
    // View.
    target.video_player = Utils.findRequiredView(source, R.id.video_player, "field 'video_player'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'setClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.bottom_comment_gray = Utils.findRequiredView(source, R.id.bottom_comment_gray, "field 'bottom_comment_gray'");
    // This view and the next two have no field on the activity. They are found only to attach
    // setClick, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.news_detail_back, "method 'setClick'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'setClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_message_counnt, "method 'setClick'");
    view2131755263 = view;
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
    // Copies target into a local before clearing this.target, so the local can still null the
    // activity's fields. A second call finds this.target null and throws.
    ReportInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no bound views afterwards. Keep
    // this list in step with the constructor when bindings are added.
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_location = null;
    target.iv_location = null;
    target.tv_sign = null;
    target.tv_title = null;
    target.rv_comment = null;
    target.ll_comment = null;
    target.et_comment = null;
    target.tv_message_count = null;
    target.iv_collect = null;
    target.ll_photos = null;
    target.ll_second = null;
    target.ll_third = null;
    target.downImageView = null;
    target.downImageView1 = null;
    target.downImageView2 = null;
    target.downImageView3 = null;
    target.downImageView4 = null;
    target.downImageView5 = null;
    target.downImageView6 = null;
    target.downImageView7 = null;
    target.downImageView8 = null;
    target.downImageView9 = null;
    target.not_more_comment = null;
    target.mVideoPlayer = null;
    target.video_player = null;
    target.iv_share = null;
    target.bottom_comment_gray = null;

    // Removes each kept listener, which also drops that listener's reference to the activity, and
    // then forgets the view. These fields are non-null here because the constructor assigns all of
    // them before it returns.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
  }
}
