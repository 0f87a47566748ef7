/*
 * Connects the fields and click handling of VideoInfoIJKPlayerActivity to views in its layout. The
 * constructor looks up each view by resource id under a source view, casts it to the field's type
 * and stores it on the activity. Thirteen of those views also get a debouncing click listener that
 * forwards to the activity's single onClick, and each of them is kept in a holder field here.
 * unbind reverses all of this: it detaches the activity, nulls every bound field and clears each
 * stored listener, and it may run only once per binding.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.FixedRecyclerView;

public class VideoInfoIJKPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; it becomes null in unbind, which is how a second unbind call
     * is detected.
     */
    private VideoInfoIJKPlayerActivity target;

    /**
     * Each holder keeps a view that got a click listener in the constructor, so unbind can reach
     * it again to clear that listener; for rl_back, iv_share, app_video_finish, tv_video_share and
     * tv_comment these holders are the only reference, because the activity has no field for them.
     */
    private View view2131755263;
    private View view2131755482;
    private View view2131755266;
    private View view2131755286;
    private View view2131756145;
    private View view2131756146;
    private View view2131755348;
    private View view2131755426;
    private View view2131755243;
    private View view2131755267;
    private View view2131755353;
    private View view2131756141;
    private View view2131755283;

    @UiThread
    public VideoInfoIJKPlayerActivity_ViewBinding(VideoInfoIJKPlayerActivity target) {
        // Binds against the window's decor view, so the whole window hierarchy is searched; the
        // activity's content view must already be set, otherwise the required lookups find nothing
        // and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoInfoIJKPlayerActivity_ViewBinding(final VideoInfoIJKPlayerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step and is used for fields that need no
        // click handling.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        // For a view that is both a field and a click target, the view is found once as a plain
        // View, cast for the field, and the uncast reference is kept for the listener; the
        // description names both the field and the method, so an error mentions both.
        view = Utils.findRequiredView(source, R.id.rL_message_counnt, "field 'rL_message_counnt' and method 'onClick'");
        target.rL_message_counnt = Utils.castView(view, R.id.rL_message_counnt, "field 'rL_message_counnt'", RelativeLayout.class);
        view2131755263 = view;
        // All thirteen listeners pass the clicked view to the same target.onClick, so that method
        // has to tell the sources apart by view id; the debouncing base class ignores a click that
        // arrives before the previous click's re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target, so the view keeps the activity reachable
                // until unbind clears the listener.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onClick'");
        target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", RelativeLayout.class);
        view2131755482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
        target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        view2131755266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // view_ij is bound from app_video_box as a plain View with no cast, so any view class is
        // accepted there.
        target.view_ij = Utils.findRequiredView(source, R.id.app_video_box, "field 'view_ij'");
        target.tv_video_playcount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tv_video_playcount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_video_zan, "field 'iv_video_zan' and method 'onClick'");
        target.iv_video_zan = Utils.castView(view, R.id.iv_video_zan, "field 'iv_video_zan'", ImageView.class);
        view2131755286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_video_zan = Utils.findRequiredViewAsType(source, R.id.tv_video_zan, "field 'tv_video_zan'", TextView.class);
        target.rv_relative = Utils.findRequiredViewAsType(source, R.id.rv_relative, "field 'rv_relative'", FixedRecyclerView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.ll_relative = Utils.findRequiredViewAsType(source, R.id.ll_relative, "field 'll_relative'", LinearLayout.class);
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.tv_video_summary = Utils.findRequiredViewAsType(source, R.id.tv_video_summary, "field 'tv_video_summary'", TextView.class);
        target.rl_company_focus = Utils.findRequiredViewAsType(source, R.id.rl_company_focus, "field 'rl_company_focus'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.riv_company_focus, "field 'riv_company_focus' and method 'onClick'");
        target.riv_company_focus = Utils.castView(view, R.id.riv_company_focus, "field 'riv_company_focus'", RoundedImageView.class);
        view2131756145 = view;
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
        view2131756146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_audio_relative = Utils.findRequiredViewAsType(source, R.id.ll_audio_relative, "field 'll_audio_relative'", LinearLayout.class);
        // These fields are filled from ids with different names (tvCurrentTime from
        // music_duration_played, tvTotalTime from music_duration, and sbVolume from play_seek
        // below), so renaming either side needs a matching change here.
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'tvCurrentTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'tvTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_player_start, "field 'iv_player_start' and method 'onClick'");
        target.iv_player_start = Utils.castView(view, R.id.iv_player_start, "field 'iv_player_start'", ImageView.class);
        view2131755348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sbVolume = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'sbVolume'", SeekBar.class);
        target.myself_audio_thum = Utils.findRequiredViewAsType(source, R.id.myself_audio_thum, "field 'myself_audio_thum'", ImageView.class);
        target.bottom_comment = Utils.findRequiredView(source, R.id.bottom_comment, "field 'bottom_comment'");
        // The id comes from com.zxinglib.R rather than the app's own R, so the layout must contain
        // a view carrying that library's title id.
        target.title = Utils.findRequiredView(source, com.zxinglib.R.id.title, "field 'title'");
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        view2131755426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_share_top = Utils.findRequiredViewAsType(source, R.id.iv_share_top, "field 'iv_share_top'", ImageView.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.ll_video_title = Utils.findRequiredViewAsType(source, R.id.ll_video_title, "field 'll_video_title'", LinearLayout.class);
        target.tv_audio_title = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tv_audio_title'", TextView.class);
        // Views bound only for the click have no field on the activity, so the description names
        // just the method, and the holder is the sole reference kept.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view2131755243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view2131755267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_video_finish, "method 'onClick'");
        view2131755353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_share, "method 'onClick'");
        view2131756141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        view2131755283 = view;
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
        // The target is copied to a local and this.target nulled first, so a second call fails
        // fast with IllegalStateException instead of nulling fields of an already released
        // activity.
        VideoInfoIJKPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; the same 36 fields set
        // in the constructor are cleared here.
        target.recyclerview = null;
        target.ll_comment = null;
        target.et_comment = null;
        target.rL_message_counnt = null;
        target.layout_error = null;
        target.tv_message_count = null;
        target.iv_collect = null;
        target.view_ij = null;
        target.tv_video_playcount = null;
        target.iv_video_zan = null;
        target.tv_video_zan = null;
        target.rv_relative = null;
        target.divider = null;
        target.ll_relative = null;
        target.divider2 = null;
        target.iv_arrow = null;
        target.tv_video_title = null;
        target.tv_video_summary = null;
        target.rl_company_focus = null;
        target.riv_company_focus = null;
        target.tv_company_focus_title = null;
        target.tv_company_focus_count = null;
        target.tv_company_focus = null;
        target.ll_audio_relative = null;
        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.iv_player_start = null;
        target.sbVolume = null;
        target.myself_audio_thum = null;
        target.bottom_comment = null;
        target.title = null;
        target.rl_share = null;
        target.iv_share_top = null;
        target.title_name = null;
        target.ll_video_title = null;
        target.tv_audio_title = null;

        // Each listener is removed before its holder is nulled, because the listener captures the
        // activity and would otherwise keep it reachable through the view.
        view2131755263.setOnClickListener(null);
        view2131755263 = null;
        view2131755482.setOnClickListener(null);
        view2131755482 = null;
        view2131755266.setOnClickListener(null);
        view2131755266 = null;
        view2131755286.setOnClickListener(null);
        view2131755286 = null;
        view2131756145.setOnClickListener(null);
        view2131756145 = null;
        view2131756146.setOnClickListener(null);
        view2131756146 = null;
        view2131755348.setOnClickListener(null);
        view2131755348 = null;
        view2131755426.setOnClickListener(null);
        view2131755426 = null;
        view2131755243.setOnClickListener(null);
        view2131755243 = null;
        view2131755267.setOnClickListener(null);
        view2131755267 = null;
        view2131755353.setOnClickListener(null);
        view2131755353 = null;
        view2131756141.setOnClickListener(null);
        view2131756141 = null;
        view2131755283.setOnClickListener(null);
        view2131755283 = null;
    }
}
