/*
 * Binds the user-centre fragment's layout into its fields and routes clicks from eleven views to
 * the fragment's single onClick method. The constructor looks each view up by id in the source
 * view, checks its type, and stores it in the matching target field. Click views are also kept in
 * this class's own fields. unbind later nulls every target field, removes each stored listener and
 * releases the target. The constructor must run before unbind, and unbind may run only once.
 */
package tide.juyun.com.ui.fragment;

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

public class UserMainNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private UserMainNewFragment target;

  /**
   * Each of these eleven fields keeps a view that received a click listener, so unbind can detach
   * it. Four of them (top_menu and the three third-party login icons) are also target fields. The
   * other seven exist only here.
   */
  private View view2131755311;

  private View view2131755539;

  private View view2131755540;

  private View view2131755541;

  private View view2131755543;

  private View view2131755532;

  private View view2131755551;

  private View view2131755538;

  private View view2131755542;

  private View view2131755547;

  private View view2131755545;

  /**
   * Every lookup is required: if an id is missing from source, Butter Knife throws an exception
   * whose message includes the description string, such as "field 'top_menu'".
   */
  @UiThread
  public UserMainNewFragment_ViewBinding(final UserMainNewFragment target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found untyped first, then cast to
    // LinearLayout for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.top_menu, "field 'top_menu' and method 'onClick'");
    target.top_menu = Utils.castView(view, R.id.top_menu, "field 'top_menu'", LinearLayout.class);
    view2131755311 = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before doClick runs. Every
    // listener here forwards the clicked view to the same target.onClick, which receives the view
    // itself and must tell the sources apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler use the combined lookup-and-cast, and keep no reference in this
    // class.
    target.riv_usericon = Utils.findRequiredViewAsType(source, R.id.riv_usericon, "field 'riv_usericon'", RoundedImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.ll_root2 = Utils.findRequiredViewAsType(source, R.id.ll_root2, "field 'll_root2'", RelativeLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_watch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tv_watch'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_discuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tv_discuss'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_signin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tv_signin'", TextView.class);
    target.tv_signin_num = Utils.findRequiredViewAsType(source, R.id.tv_signin_num, "field 'tv_signin_num'", TextView.class);
    target.tv_sign_tab = Utils.findRequiredViewAsType(source, R.id.tv_sign_tab, "field 'tv_sign_tab'", TextView.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", ScrollView.class);
    target.ll_user_msg = Utils.findRequiredViewAsType(source, R.id.ll_user_msg, "field 'll_user_msg'", LinearLayout.class);
    target.ll_home_msg = Utils.findRequiredViewAsType(source, R.id.ll_home_msg, "field 'll_home_msg'", LinearLayout.class);
    target.iv_to_user = Utils.findRequiredViewAsType(source, R.id.iv_to_user, "field 'iv_to_user'", ImageView.class);
    target.ll_third_login = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'll_third_login'", LinearLayout.class);
    target.rl_login_reg = Utils.findRequiredViewAsType(source, R.id.rl_login_reg, "field 'rl_login_reg'", RelativeLayout.class);
    // The WeChat, QQ and Weibo login icons follow the same pattern as top_menu: a typed field plus
    // a debounced click forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login' and method 'onClick'");
    target.iv_weixin_login = Utils.castView(view, R.id.iv_weixin_login, "field 'iv_weixin_login'", ImageView.class);
    view2131755539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onClick'");
    target.iv_qq_login = Utils.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'", ImageView.class);
    view2131755540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_login, "field 'iv_sina_login' and method 'onClick'");
    target.iv_sina_login = Utils.castView(view, R.id.iv_sina_login, "field 'iv_sina_login'", ImageView.class);
    view2131755541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_photo_bg = Utils.findRequiredViewAsType(source, R.id.iv_photo_bg, "field 'iv_photo_bg'", ImageView.class);
    target.tv_my_collection = Utils.findRequiredViewAsType(source, R.id.tv_my_collection, "field 'tv_my_collection'", TextView.class);
    target.tv_read_history = Utils.findRequiredViewAsType(source, R.id.tv_read_history, "field 'tv_read_history'", TextView.class);
    target.tv_push_history = Utils.findRequiredViewAsType(source, R.id.tv_push_history, "field 'tv_push_history'", TextView.class);
    target.tv_message_center = Utils.findRequiredViewAsType(source, R.id.tv_message_center, "field 'tv_message_center'", TextView.class);
    // The recyclerview field is checked against the app's FixedRecyclerView type, not the plain
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", FixedRecyclerView.class);
    target.msgNumMe = Utils.findRequiredViewAsType(source, R.id.msgNumMe, "field 'msgNumMe'", TextView.class);
    // From here on the bindings are click-only. The view is not stored on the target, only in this
    // class so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onClick'");
    view2131755543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_riv_usericon, "method 'onClick'");
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_center, "method 'onClick'");
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Phone login has a click binding but, unlike the other three login icons, no target field.
    view = Utils.findRequiredView(source, R.id.iv_phone_login, "method 'onClick'");
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_history, "method 'onClick'");
    view2131755547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_history, "method 'onClick'");
    view2131755545 = view;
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
    UserMainNewFragment target = this.target;
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above holds even if a later line throws.
    this.target = null;

    // Nulls every view field set in the constructor, so the fragment stops holding the old views.
    target.top_menu = null;
    target.riv_usericon = null;
    target.tv_username = null;
    target.ll_root2 = null;
    target.ll_login = null;
    target.tv_watch = null;
    target.tv_fans = null;
    target.tv_discuss = null;
    target.rl_top = null;
    target.tv_signin = null;
    target.tv_signin_num = null;
    target.tv_sign_tab = null;
    target.ll_scroll = null;
    target.ll_user_msg = null;
    target.ll_home_msg = null;
    target.iv_to_user = null;
    target.ll_third_login = null;
    target.rl_login_reg = null;
    target.iv_weixin_login = null;
    target.iv_qq_login = null;
    target.iv_sina_login = null;
    target.iv_photo_bg = null;
    target.tv_my_collection = null;
    target.tv_read_history = null;
    target.tv_push_history = null;
    target.tv_message_center = null;
    target.recyclerview = null;
    target.msgNumMe = null;

    // Each anonymous listener captures the target fragment. Removing it stops these views from
    // keeping the fragment reachable after unbinding.
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755539.setOnClickListener(null);
    view2131755539 = null;
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755541.setOnClickListener(null);
    view2131755541 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
    view2131755545.setOnClickListener(null);
    view2131755545 = null;
  }
}
