/*
 * A single host activity for many secondary pages: the int extra "page_login" chooses which
 * fragment goes into fl_content and what the title bar says. Callers pass either the id of the
 * view they clicked or a fixed page number, and several ids can map to one page. loginCallback
 * returns a response handler that stores the returned session and user data in SharePreUtil, posts
 * login events and closes the page. The activity registers itself with MyApplication in init and
 * unregisters in onDestroy.
 */
package tide.juyun.com.ui.activitys;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.RegisterEvent;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.fragment.BindPhoneNewFragment;
import tide.juyun.com.ui.fragment.BindPhoneThirdFragment;
import tide.juyun.com.ui.fragment.CommentFirDetailFragment;
import tide.juyun.com.ui.fragment.CompanyHomeFragment;
import tide.juyun.com.ui.fragment.FeedBackFragment;
import tide.juyun.com.ui.fragment.FindPasswordFragment;
import tide.juyun.com.ui.fragment.HotTopicFragment;
import tide.juyun.com.ui.fragment.RecyclerViewMoreHeadFrag;
import tide.juyun.com.ui.fragment.RegisterFragment;
import tide.juyun.com.ui.fragment.ReportFragment;
import tide.juyun.com.ui.fragment.SettingFragment;
import tide.juyun.com.ui.fragment.ShortVideoFragment;
import tide.juyun.com.ui.fragment.SystemInformFragment;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 公用页面：按 extra "page_login" (点击的控件 id 或页面编号) 显示注册、找回密码、绑定手机号、设置、
 * 意见反馈、消息、评论、栏目和话题列表等页面
 */
public class PublicUseFirstActivity extends BaseActivity {

    private TextView tv_title;

    @Override
    public int setLayoutId() {
        return R.layout.activity_public_use_first;
    }

    @Override
    public void init() {
        // Paired with unregisterActivity in onDestroy, so MyApplication holds this page only while
        // it is alive.
        MyApplication.getInstance().registerActivity(this);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Only pages 20 and 30 read this extra, and both need it present, since they take the
        // title and topic from it.
        CategoryMore categoryMore = (CategoryMore) getIntent().getSerializableExtra("category_more");
        Fragment fragment;
        // A missing extra gives 0, which matches no case, so the page finishes.
        switch (getIntent().getIntExtra("page_login", 0)) {
            case R.id.register_tv:
            case R.id.tv_register:   //注册
                tv_title.setText("注册");
                fragment = new RegisterFragment();
                break;
            case R.id.findpass_tv:
            case R.id.passwordlogin__findpassword:   //忘记密码
                tv_title.setText("找回密码");
                fragment = FindPasswordFragment.getInstance();
                break;
            // The numeric cases are page codes chosen by callers rather than view ids; they share
            // this switch with the R.id values.
            case 10:   //第三方登录后绑定手机号
                tv_title.setText("绑定手机号");
                fragment = new BindPhoneThirdFragment();
                break;
            case R.id.rl_phone:   //绑定手机号
                tv_title.setText("绑定手机号");
                fragment = BindPhoneNewFragment.getInstance();
                break;
            case 20:   //栏目列表
                tv_title.setText(categoryMore.getTitle());
                fragment = RecyclerViewMoreHeadFrag.getInstance(categoryMore);
                break;
            case 30:   //话题下的帖子
                tv_title.setText(categoryMore.getTitle());
                fragment = ShortVideoFragment.getInstance(categoryMore.getTopiccategory(), "");
                break;
            case 90:   //意见反馈
                tv_title.setText("意见反馈");
                fragment = new FeedBackFragment();
                break;
            case 100:   //设置
                tv_title.setText("设置");
                fragment = SettingFragment.getInstance();
                break;
            case 110:   //企业号列表
                tv_title.setText("企业号");
                fragment = CompanyHomeFragment.getInstance();
                break;
            case 120:   //我的爆料
                tv_title.setText("我的爆料");
                // The report list takes its URL and the isSelfReport flag from the intent; the
                // flag defaults to false.
                fragment = ReportFragment.getInstance(getIntent().getStringExtra("url"), getIntent().getBooleanExtra("isSelfReport", false), false);
                break;
            case R.id.ll_message_center:   //消息中心
                tv_title.setText("消息中心");
                fragment = SystemInformFragment.getInstance(false);
                break;
            case R.id.intersting_topic_mine:   //我关注的话题
                tv_title.setText("我的话题");
                fragment = HotTopicFragment.getInstance(false);
                break;
            case R.id.rL_message_counnt:   //全部评论
                tv_title.setText("全部评论");
                // The article whose comments are listed comes from the "newsBean" extra.
                fragment = CommentFirDetailFragment.getInstance((NewsBean) getIntent().getSerializableExtra("newsBean"), false);
                break;
            default:
                // Unknown codes close the page and return before any transaction, so no fragment
                // is committed for them.
                finish();
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 注册、第三方绑定的回调：成功时和登录页一样保存登录信息，通知登录页关闭，然后关闭本页
     */
    public StringCallback loginCallback(final String failMsg) {
        // failMsg appears only in the network-error toast; server replies show their own message.
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，" + failMsg);
            }

            @Override
            public void onResponse(Call call, String s) {
                // The server message is shown for every reply, and only errcode 1 goes on to save
                // the login.
                showToast(Utils.getErrMsg(s));
                if (Utils.getErrcode(s) != 1) {
                    return;
                }
                LoginResponse.Result result = Utils.fromJson(s, LoginResponse.class).getResult();
                // userid and session_id saved here are the values NewsDetailX5WebActivity appends
                // to own-site pages.
                SharePreUtil.saveString(mContext, "session_id", result.getSessionid());
                SharePreUtil.saveBoolean(mContext, "login_state", true);
                Utils.setLoginStatus(true);
                SharePreUtil.saveString(mContext, "userid", result.getUserid());
                SharePreUtil.saveString(mContext, "username", result.getUsername());
                SharePreUtil.saveString(mContext, "avatar", result.getAvatar());
                SharePreUtil.saveString(mContext, "token", result.getToken());
                // LoginEventBean carries the new session id to its listeners, and RegisterEvent is
                // posted alongside it with no data. The page closes right after posting.
                EventBus.getDefault().post(new LoginEventBean("login_success", result.getSessionid()));
                EventBus.getDefault().post(new RegisterEvent());
                finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The unregister runs after the base teardown, so the page stays known to MyApplication
        // until its own onDestroy is done.
        super.onDestroy();
        MyApplication.getInstance().unregisterActivity(this);
    }
}
