/*
 * Binds a UserMainNewActivity's views to its fields and sends clicks on thirteen views to its
 * single onClick method. The constructor looks up each view under the given root, assigns the
 * typed fields, and attaches a debouncing listener wherever a click is bound. Views that are only
 * clicked have no activity field, so they are kept only in this class's private fields. unbind
 * reverses both steps: it nulls every activity field and then removes each click listener.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import tide.app.zstl.R;
import tide.juyun.com.ui.view.FixedRecyclerView;

public class UserMainNewActivity_ViewBinding implements Unbinder {
  private UserMainNewActivity target;

  /**
   * Each of these thirteen fields holds one clicked view. They exist only so that unbind can
   * remove that view's listener later.
   */
  private View view2131713922;

  private View view2131765079;

  private View view2131735565;

  private View view2131784433;

  private View view2131790331;

  private View view2131763340;

  private View view2131722953;

  private View view2131763054;

  private View view2131799340;

  private View view2131735927;

  private View view2131753141;

  private View view2131784072;

  private View view2131760957;

  @UiThread
  public UserMainNewActivity_ViewBinding(UserMainNewActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be present somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMainNewActivity_ViewBinding(final UserMainNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has another type.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_signin_num = Utils.findRequiredViewAsType(source, R.id.tv_signin_num, "field 'tv_signin_num'", TextView.class);
    target.tv_signin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tv_signin'", TextView.class);
    // A view that is both a field and a click target is found once, then cast, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.riv_usericon, "field 'riv_usericon' and method 'onClick'");
    target.riv_usericon = Utils.castView(view, R.id.riv_usericon, "field 'riv_usericon'", RoundedImageView.class);
    // This view must be stored as well, because the activity field alone is nulled in unbind
    // before the listeners are removed.
    view2131713922 = view;
    // Every bound click goes to the same onClick, so that method must tell views apart, presumably
    // by id. The debouncing listener drops a repeat click that comes before the earlier one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_to_user = Utils.findRequiredViewAsType(source, R.id.iv_to_user, "field 'iv_to_user'", ImageView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_watch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tv_watch'", TextView.class);
    target.tv_discuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tv_discuss'", TextView.class);
    // FixedRecyclerView is the layout's own list type, so the view behind this id must be that
    // class or a subclass of it.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", FixedRecyclerView.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", ScrollView.class);
    target.tv_my_collection = Utils.findRequiredViewAsType(source, R.id.tv_my_collection, "field 'tv_my_collection'", TextView.class);
    target.tv_read_history = Utils.findRequiredViewAsType(source, R.id.tv_read_history, "field 'tv_read_history'", TextView.class);
    target.tv_push_history = Utils.findRequiredViewAsType(source, R.id.tv_push_history, "field 'tv_push_history'", TextView.class);
    target.tv_message_center = Utils.findRequiredViewAsType(source, R.id.tv_message_center, "field 'tv_message_center'", TextView.class);
    target.ll_user_msg = Utils.findRequiredViewAsType(source, R.id.ll_user_msg, "field 'll_user_msg'", LinearLayout.class);
    // The QQ, WeChat and Sina icons use the same field-plus-click pattern as the avatar, and each
    // keeps its own listener field.
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onClick'");
    target.iv_qq_login = Utils.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'", ImageView.class);
    view2131765079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login' and method 'onClick'");
    target.iv_weixin_login = Utils.castView(view, R.id.iv_weixin_login, "field 'iv_weixin_login'", ImageView.class);
    view2131735565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_login, "field 'iv_sina_login' and method 'onClick'");
    target.iv_sina_login = Utils.castView(view, R.id.iv_sina_login, "field 'iv_sina_login'", ImageView.class);
    view2131784433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_root2 = Utils.findRequiredViewAsType(source, R.id.ll_root2, "field 'll_root2'", RelativeLayout.class);
    target.iv_photo_bg = Utils.findRequiredViewAsType(source, R.id.iv_photo_bg, "field 'iv_photo_bg'", ImageView.class);
    // top_menu is typed as a LinearLayout here, so changing its tag in the layout would break this
    // cast.
    view = Utils.findRequiredView(source, R.id.top_menu, "field 'top_menu' and method 'onClick'");
    target.top_menu = Utils.castView(view, R.id.top_menu, "field 'top_menu'", LinearLayout.class);
    view2131790331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.msgNumMe = Utils.findRequiredViewAsType(source, R.id.msgNumMe, "field 'msgNumMe'", TextView.class);
    target.ll_home_msg = Utils.findRequiredViewAsType(source, R.id.ll_home_msg, "field 'll_home_msg'", LinearLayout.class);
    target.tv_sign_tab = Utils.findRequiredViewAsType(source, R.id.tv_sign_tab, "field 'tv_sign_tab'", TextView.class);
    // From here on, each view is bound for clicks only, and the description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131763340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    view2131722953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_center, "method 'onClick'");
    view2131763054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone-login icon has no field, unlike the three social-login icons above it.
    view = Utils.findRequiredView(source, R.id.iv_phone_login, "method 'onClick'");
    view2131799340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_live, "method 'onClick'");
    view2131735927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onClick'");
    view2131753141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_history, "method 'onClick'");
    view2131784072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the thirteen click bindings. Each one has a matching pair of lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_push_history, "method 'onClick'");
    view2131760957 = view;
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
    UserMainNewActivity target = this.target;
    // A second call throws instead of running the clearing code again on an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above even if
    // this one stops partway.
    this.target = null;

    // Nulling the activity's fields stops it from using views that belong to a layout it no longer
    // owns.
    target.tv_username = null;
    target.ll_login = null;
    target.tv_signin_num = null;
    target.tv_signin = null;
    target.riv_usericon = null;
    target.iv_to_user = null;
    target.tv_fans = null;
    target.tv_watch = null;
    target.tv_discuss = null;
    target.recyclerview = null;
    target.ll_scroll = null;
    target.tv_my_collection = null;
    target.tv_read_history = null;
    target.tv_push_history = null;
    target.tv_message_center = null;
    target.ll_user_msg = null;
    target.iv_qq_login = null;
    target.iv_weixin_login = null;
    target.iv_sina_login = null;
    target.ll_root2 = null;
    target.iv_photo_bg = null;
    target.top_menu = null;
    target.rl_top = null;
    target.msgNumMe = null;
    target.ll_home_msg = null;
    target.tv_sign_tab = null;

    // Clearing listeners in the same order as the fields were declared makes it easy to check that
    // all thirteen are covered.
    view2131713922.setOnClickListener(null);
    view2131713922 = null;
    view2131765079.setOnClickListener(null);
    view2131765079 = null;
    view2131735565.setOnClickListener(null);
    view2131735565 = null;
    view2131784433.setOnClickListener(null);
    view2131784433 = null;
    view2131790331.setOnClickListener(null);
    view2131790331 = null;
    view2131763340.setOnClickListener(null);
    view2131763340 = null;
    view2131722953.setOnClickListener(null);
    view2131722953 = null;
    view2131763054.setOnClickListener(null);
    view2131763054 = null;
    view2131799340.setOnClickListener(null);
    view2131799340 = null;
    view2131735927.setOnClickListener(null);
    view2131735927 = null;
    view2131753141.setOnClickListener(null);
    view2131753141 = null;
    view2131784072.setOnClickListener(null);
    view2131784072 = null;
    view2131760957.setOnClickListener(null);
    view2131760957 = null;
  }
}
