package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;

public class InterstingTopicActivity_ViewBinding implements Unbinder {
  private InterstingTopicActivity target;

  private View view2131765879;

  private View view2131732849;

  @UiThread
  public InterstingTopicActivity_ViewBinding(InterstingTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterstingTopicActivity_ViewBinding(final InterstingTopicActivity target, View source) {
    this.target = target;

    View view;
    target.rv_province = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rv_province'", RecyclerView.class);
    target.rv_school = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv_school'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.news_detail_back, "method 'onClick'");
    view2131765879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intersting_topic_mine, "method 'onClick'");
    view2131732849 = view;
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
    InterstingTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_province = null;
    target.rv_school = null;

    view2131765879.setOnClickListener(null);
    view2131765879 = null;
    view2131732849.setOnClickListener(null);
    view2131732849 = null;
  }
}
