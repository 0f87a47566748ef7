/*
 * Wires an activity's views to its fields from a root view and sends clicks on six views to the
 * activity's single onClick(View). The constructor looks each view up by id, casts it where a
 * typed field is needed, and keeps the six clickable views in private fields. unbind() is called
 * once when the screen is torn down. It nulls the activity's fields and removes every listener the
 * constructor installed.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvdt.JzvdStdYwl;

import tide.app.zstl.R;
import tide.juyun.com.indicator.MagicIndicator;

public class JMDCanSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so null means the bindings are already cleared.
   */
  private JMDCanSwitchActivity target;

  /**
   * The six click sources are kept here so unbind() can detach their listeners, including tv_chat
   * and app_video_finish, which have no field in the activity.
   */
  private View ivDianzanView;

  private View ivPlayerStartView;

  private View ivShareView;

  private View retryBackView;

  private View tvChatView;

  private View appVideoFinishView;

  @UiThread
  public JMDCanSwitchActivity_ViewBinding(JMDCanSwitchActivity target) {
    // Uses the window's decor view as the search root, so every id in the window's content can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JMDCanSwitchActivity_ViewBinding(final JMDCanSwitchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tv_jmdcanswitch_zan = Utils.findRequiredViewAsType(source, R.id.tv_jmdcanswitch_zan, "field 'tv_jmdcanswitch_zan'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStdYwl.class);
    // The view is looked up once and used twice, as the typed iv_dianzan field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_dianzan, "field 'iv_dianzan' and method 'onClick'");
    target.iv_dianzan = Utils.castView(view, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
    ivDianzanView = view;
    // Each click listener passes the clicked view to target.onClick, which tells the six sources
    // apart by id; the debouncing base class drops a click that follows another in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_indictor_bg = Utils.findRequiredViewAsType(source, R.id.iv_indictor_bg, "field 'iv_indictor_bg'", ImageView.class);
    target.ll_edit_content = Utils.findRequiredViewAsType(source, R.id.ll_edit_content, "field 'll_edit_content'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_player_start, "field 'iv_player_start' and method 'onClick'");
    target.iv_player_start = Utils.castView(view, R.id.iv_player_start, "field 'iv_player_start'", ImageView.class);
    ivPlayerStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // play_audio and play_jmd are bound as plain View, so no cast is done.
    target.play_audio = Utils.findRequiredView(source, R.id.play_audio, "field 'play_audio'");
    target.play_jmd = Utils.findRequiredView(source, R.id.play_jmd, "field 'play_jmd'");
    target.myself_audio_thum = Utils.findRequiredViewAsType(source, R.id.myself_audio_thum, "field 'myself_audio_thum'", ImageView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'tvTotalTime'", TextView.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'sbVolume'", SeekBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_indicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rl_indicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the video player library's R class, not the app's, but it is still
    // searched for under the same source view.
    view = Utils.findRequiredView(source, cn.jzvdt.R.id.retry_back, "field 'retry_back' and method 'onClick'");
    target.retry_back = Utils.castView(view, cn.jzvdt.R.id.retry_back, "field 'retry_back'", ImageView.class);
    retryBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // tv_chat is bound only for its click; there is no activity field to fill.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_video_finish, "method 'onClick'");
    appVideoFinishView = view;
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
    JMDCanSwitchActivity target = this.target;
    // A second unbind() call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jmdcanswitch_zan = null;
    target.mVideoPlayer = null;
    target.iv_dianzan = null;
    target.iv_indictor_bg = null;
    target.ll_edit_content = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.iv_player_start = null;
    target.play_audio = null;
    target.play_jmd = null;
    target.myself_audio_thum = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.sbVolume = null;
    target.tv_title = null;
    target.rl_indicator = null;
    target.iv_share = null;
    target.retry_back = null;
    target.header = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target.
    ivDianzanView.setOnClickListener(null);
    ivDianzanView = null;
    ivPlayerStartView.setOnClickListener(null);
    ivPlayerStartView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    retryBackView.setOnClickListener(null);
    retryBackView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    appVideoFinishView.setOnClickListener(null);
    appVideoFinishView = null;
  }
}
