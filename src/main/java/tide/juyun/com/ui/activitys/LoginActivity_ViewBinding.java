package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.theme.ColorTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131724813;

  private View view2131790541;

  private View view2131703838;

  private View view2131765098;

  private View view2131736629;

  private View view2131708299;

  private View view2131763340;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    target.login_layout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'login_layout'", LinearLayout.class);
    target.unlogin_layout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'unlogin_layout'", LinearLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    target.login_name_tv = Utils.findRequiredViewAsType(source, R.id.login_name_tv, "field 'login_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin_tv, "method 'onClick'");
    view2131724813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv, "method 'onClick'");
    view2131790541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_tv, "method 'onClick'");
    view2131703838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    view2131765098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpass_tv, "method 'onClick'");
    view2131736629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view2131708299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_edit = null;
    target.password_edit = null;
    target.login_layout = null;
    target.unlogin_layout = null;
    target.title_name = null;
    target.login_name_tv = null;

    view2131724813.setOnClickListener(null);
    view2131724813 = null;
    view2131790541.setOnClickListener(null);
    view2131790541 = null;
    view2131703838.setOnClickListener(null);
    view2131703838 = null;
    view2131765098.setOnClickListener(null);
    view2131765098 = null;
    view2131736629.setOnClickListener(null);
    view2131736629 = null;
    view2131708299.setOnClickListener(null);
    view2131708299 = null;
    view2131763340.setOnClickListener(null);
    view2131763340 = null;
  }
}
