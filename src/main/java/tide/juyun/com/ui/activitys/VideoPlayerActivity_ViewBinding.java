/*
 * Binds six views of VideoPlayerActivity's layout to its @BindView fields and releases them again.
 * The constructor looks up each id under the source view and casts it to the field's type,
 * throwing IllegalStateException with the quoted description when a view is missing or of another
 * class. No click listeners are set here; the activity attaches its own in initListener. unbind
 * nulls the same fields and throws if it is called a second time.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.audiowaves.Visualizer;
import tide.juyun.com.ui.view.VideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        this.target = target;

        target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", VideoView.class);
        target.loadingLinearLayout = Utils.findRequiredViewAsType(source, R.id.loadingLinearLayout, "field 'loadingLinearLayout'", LinearLayout.class);
        target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.conver_img, "field 'mCoverImg'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleBar'", RelativeLayout.class);
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
        target.visualizer = Utils.findRequiredViewAsType(source, R.id.visualizer, "field 'visualizer'", Visualizer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vv = null;
        target.loadingLinearLayout = null;
        target.mCoverImg = null;
        target.mTitleBar = null;
        target.mBackImg = null;
        target.visualizer = null;
    }
}
