/*
 * A settings screen that routes taps on its rows to update checks, help and about pages, the
 * protocol page, cache clearing, font switching and logout. initView takes a snapshot of login
 * state from the "config" preferences, and netOutLogin and the logout request then read that
 * snapshot rather than the preferences. The update check stores the server's version and download
 * link in fields; downloadApk later reads the link, so a download needs a completed check first. A
 * download is installed only after its signature matches the installed app. onResume and onPause
 * bracket the page for statistics.
 */
package tide.juyun.com.ui.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.FontChangeEvent;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.ui.activitys.CommonWebActivity;
import tide.juyun.com.ui.activitys.SimpleNewsDetailActivity;
import tide.juyun.com.ui.view.ActionSheetDialog;
import tide.juyun.com.ui.view.DialogClearCache;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.NetworkDetector;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.UpdateUtils;
import tide.juyun.com.utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SettingFragment extends BaseFragment {
    private static final String TAG = "SettingFragment";
    private DialogClearCache dialogClearCache;
    /**
     * Shared by showExitDialog and showDialog, and each call replaces it. The confirm and cancel
     * listeners read this field when clicked, so they dismiss whichever dialog was assigned last.
     */
    private Dialog dialog;
    @BindView(R.id.tv_versionname)
    TextView tv_versionname;
    /**
     * The newest version name from the update response ("androidversion"), compared with the
     * running version and shown in the update dialog title.
     */
    private String versioncode;
    private String downLoadUrl;
    private JSONObject jsonObject;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.logout_btn)
    Button logout_btn;

    private SharedPreferences prefs;
    /**
     * A snapshot taken in initView. Logout clears the stored values but not these fields, so they
     * keep their old values until initView runs again.
     */
    private boolean login_state = false;
    private String username = "";
    private String session_id = "";

    /**
     * Takes no arguments, so each instance starts with the defaults of the fields below.
     */
    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void init() {
        dialogClearCache = new DialogClearCache(getActivity());
        // A size below 10, in whatever unit Utils.getCacheSize returns, shows "0M". Otherwise the
        // label keeps its layout text, because nothing else in this class sets it.
        if (Utils.getCacheSize()< 10 ) {
            tv_cache_size.setText("0M");
        }

    }

    @Override
    public void initView() {
        prefs = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        login_state = prefs.getBoolean("login_state", false);
        // Runs on every initView call, including the one made after a successful server logout.
        Utils.unsetAlias(getActivity());
        username = prefs.getString("username", "");
        session_id = prefs.getString("session_id", "");
        // Any one sign of a session counts as logged in. For example, login_state false with
        // username "a" still enables the button. The button is hidden only when the flag is false
        // and both strings are empty.
        if (!login_state && TextUtils.isEmpty(session_id) && TextUtils.isEmpty(username)) {
            logout_btn.setEnabled(false);
            logout_btn.setText("已退出当前账号");
            logout_btn.setVisibility(View.GONE);
            logout_btn.setTextColor(mContext.getResources().getColor(R.color.main_title));
        } else {
            logout_btn.setEnabled(true);
            logout_btn.setText("退出当前账号");
        }
        // If reading the version name throws, the label shows an empty string.
        String current_version = "";
        try {
            current_version = CommonUtils.getVersionName(mContext);
        } catch (Exception e) {
            LogUtil.e(TAG, "解析错误1.。。");
            e.printStackTrace();
        }
        if (tv_versionname != null) {
            tv_versionname.setText(current_version);
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.rl_update, R.id.rl_helpuser, R.id.rl_clearcache,
            R.id.rl_protocal,R.id.rl_aboutus,R.id.rl_font_set, R.id.logout_btn})
    public void onClick(View view) {
        // Ids not listed in the annotation never reach this switch. A listed id without a case
        // would do nothing.
        switch (view.getId()) {
            case R.id.rl_update:
                updateVersion();
                break;
            case R.id.rl_helpuser:
                jumpToHelp(view.getId());
                break;
            case R.id.rl_clearcache:
                showDialog(1);
                break;
            case R.id.rl_protocal:
                // The protocol page goes straight to a web activity with a "url" extra. Help and
                // about instead wrap their URL in a NewsBean.
                Intent gradeIntent = new Intent(mContext, CommonWebActivity.class);
                gradeIntent.putExtra("url", NetApi.USER_REGISTER_PROTOCAL);
                startActivity(gradeIntent);
                break;
            case R.id.rl_aboutus:
                jumpToAboutUs(view.getId());
                break;
            case R.id.rl_font_set:
                showActionDialogFont();
                break;
            case R.id.logout_btn:
                showExitDialog();
                break;
        }
    }

    private void showActionDialogFont() {
        // The sheet cannot be dismissed by cancel or an outside touch, so the user must pick an
        // item. Both items store the choice under "is_font_defaut", mirror it in
        // MyApplication.isFontDefaut and reset the Calligraphy default font path (empty for the
        // system font, "font/jiansong.ttf" for the other). They then post FontChangeEvent(1) and
        // recreate the host activity. Calligraphy applies fonts when views are inflated, so views
        // that already exist keep the old font until they are recreated.
        new ActionSheetDialog(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("系统字体", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                SharePreUtil.saveBoolean(mContext,"is_font_defaut",true);
                                MyApplication.isFontDefaut = true;
                                initTypeFace(true);
                                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("").
                                        setFontAttrId(R.attr.fontPath).build());
                                EventBus.getDefault().post(new FontChangeEvent(1));
                                getActivity().recreate();
                            }
                        }).addSheetItem("宋体", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MyApplication.isFontDefaut = false;
                        SharePreUtil.saveBoolean(mContext,"is_font_defaut",false);
                        initTypeFace(false);
                        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("font/jiansong.ttf").
                                setFontAttrId(R.attr.fontPath).build());
                        EventBus.getDefault().post(new FontChangeEvent(1));
                        getActivity().recreate();
                    }
                }).show();
    }

    private void initTypeFace(boolean isfontdefaut) {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the launch
     * activity in its task instead of stacking a new copy on top.
     */
    public void reStartApp()
    {
        Intent intent = mContext.getPackageManager()
                .getLaunchIntentForPackage(mContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    private void jumpToAboutUs(int id) {
        // The bean carries only a content URL and a title. SimpleNewsDetailActivity receives it
        // under the "newsBean" key, the same key jumpToHelp uses.
        NewsBean newsBean = new NewsBean();
        newsBean.setContentUrl(NetApi.ABOUT_US);
        newsBean.setTitle("关于我们");
        Intent helpIntent = new Intent(mContext, SimpleNewsDetailActivity.class);
        helpIntent.putExtra("newsBean", newsBean);
        mContext.startActivity(helpIntent);
    }

    private void jumpToHelp(int id) {
        NewsBean newsBean = new NewsBean();
        newsBean.setContentUrl(NetApi.HELP);
        newsBean.setTitle("帮助中心");
        Intent helpIntent = new Intent(mContext, SimpleNewsDetailActivity.class);
        helpIntent.putExtra("newsBean", newsBean);
        mContext.startActivity(helpIntent);
    }

    private void showExitDialog() {
        // Reuses the clear-cache confirmation layout and only replaces its prompt text. Touching
        // outside does not close it.
        dialog = new Dialog(getActivity(), R.style.MyDilogTheme);
        View view = Utils.inflate(R.layout.dialog_sure_clearcache);
        dialog.setContentView(view);
        TextView tv_confirm_delete = (TextView) view.findViewById(R.id.tv_confirm_delete);
        tv_confirm_delete.setText("确认退出?");
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local logout runs before the dialog closes. The server request it starts
                // finishes asynchronously afterwards.
                netOutLogin();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void netOutLogin() {
        // This is the inverse of the hide condition in initView. When no session sign remains,
        // nothing is cleared and no request is sent.
        if (login_state || !TextUtils.isEmpty(session_id) || !TextUtils.isEmpty(username)) {
            // The stored identity is cleared before the server call, so the device counts as
            // logged out even if that call fails.
            SharePreUtil.saveBoolean(mContext, "login_state", false);
            SharePreUtil.saveString(mContext, "userid", "");
            SharePreUtil.saveString(mContext, "username", "");
            SharePreUtil.saveString(mContext, "avatar", "");
            SharePreUtil.saveString(mContext, "session_id", "");
            SharePreUtil.removeAllDataZan(mContext);
            SharePreUtil.removeAllDataWatch(mContext);
            // Other screens learn of the logout in two ways: an EventBus HidePointEvent and a
            // broadcast with the action "login_change_action".
            EventBus.getDefault().post(new HidePointEvent(true));
            Intent intent = new Intent("login_change_action");
            getActivity().sendBroadcast(intent);
            CancleLoginService();
        }

    }

    /**
     * The session is the one read when the page opened (netOutLogin has already blanked it in
     * preferences). Any exception while handling the response is swallowed.
     */
    void CancleLoginService() {
        Map<String, String> mapParams = new HashMap<>();
        String session_id = this.session_id;
        // A GET to the logout endpoint with the session as the "session" query parameter.
        Utils.OkhttpGet().url(NetApi.LOGOUT)
                .addParams("session", session_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络错误，稍后再试");
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    // The server message is shown and "logout_success" is posted whatever the
                    // error code is. Only errcode 1 reruns initView. That run reads the
                    // now-cleared preferences, so the logout button is hidden.
                    showToast(Utils.getErrMsg(s));
                    EventBus.getDefault().post(new LoginEventBean("logout_success"));

                    int errcode = Utils.getErrcode(s);
                    if (errcode == 1) initView();

                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Delegates entirely to startService.
     */
    private void updateVersion() {
        startService();
    }

    private void startService() {
        // The server is contacted only when a network is detected. Otherwise the user is offered
        // the system network settings.
        if (NetworkDetector.detect(mContext)) {
            Utils.OkhttpGet().url(NetApi.URL_UPDATE).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    showToast("网络错误，稍后再试");
                }

                @Override
                public void onResponse(Call call, String s) {
                    LogUtil.e(TAG, "检测版本返回的数据:" + s);
                    String current_version = "";
                    try {
                        current_version = CommonUtils.getVersionName(mContext);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "解析错误1.。。");
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getString throws JSONException when a key is missing. The catch below
                        // only logs it, so the user sees no toast in that case.
                        versioncode = jsonObject.getString("androidversion");
                        downLoadUrl = jsonObject.getString("linkurl");
                        String forceupdate = jsonObject.getString("forceupdate");
                        String message = jsonObject.getString("summary");
                        LogUtil.e(TAG, "versioncode==" + versioncode + "current_version==" + current_version);
                        // An empty local or server version is reported as up to date. Otherwise a
                        // positive result from compareVersionName(server, current) counts as the
                        // server version being newer. Equal or lower versions also give the
                        // up-to-date toast.
                        if (current_version.equals("") || versioncode.equals("")) {
                            Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        } else if (CommonUtils.compareVersionName(versioncode, current_version) > 0) {
                            // The prompt comes from UpdateUtils, which is given the link, the
                            // version, the summary text and the forceupdate flag.
                            UpdateUtils.getInstance(mContext, downLoadUrl, versioncode).showUpdateDialog(message, forceupdate);
                        } else {
                            Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e(TAG, "解析错误2.。。");
                    }
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Build.VERSION.SDK is the API level as a string. Levels above 10 use the
                        // generic wireless-settings action, and lower levels name the settings
                        // component directly.
                        String sdkVersion = Build.VERSION.SDK;
                        Intent intent;
                        if (Integer.valueOf(sdkVersion) > 10) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // After the settings screen is launched, the host activity is finished.
                        // Any failure, such as no matching activity, is caught and only printed.
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }



    /**
     * Builds its title from the versioncode field, so a check must have set that field first. The
     * dialog cannot be cancelled by back or an outside touch.
     */
    protected void showUpdateDialog(String message, String forceupdate) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("新版本" + versioncode);
        builder.setMessage(message);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // While downloadApk runs, a second dialog that cannot be cancelled shows the
                // updating layout.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(false);
                builder.setView(R.layout.dialog_updating);
                builder.show();
                downloadApk();
            }
        });
        // A forceupdate of "1" adds no negative button. Because the dialog cannot be cancelled,
        // updating is then the only way out.
        if (TextUtils.isEmpty(forceupdate) || !forceupdate.equals("1")) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores, as a string under "timer", the current time plus two hours in
                    // milliseconds. For example, 1,000,000 + 2 × 3,600,000 gives 8,200,000.
                    Long invalidTime = System.currentTimeMillis() + 2 * 3600000;
                    SharePreUtil.saveString(mContext, "timer", invalidTime + "");
                }
            });
        }
        builder.show();
    }

    private void downloadApk() {

        // OkGo downloads into a file chosen by FileCallback's defaults. onSuccess installs the
        // file only after the signature check.
        OkGo.get(downLoadUrl)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LogUtil.e(TAG, file.getAbsolutePath());
                        // A rejected package is deleted at once and the user sees the
                        // verification-failure toast.
                        if (!isSignedAsThisApp(file.getAbsolutePath())) {
                            file.delete();
                            showToast("安装包校验失败");
                            return;
                        }
                        showToast("下载成功");
                        intallApk(file.getAbsolutePath());
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        String percent = currentSize * 100 / totalSize + "%";
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("下载失败");
                    }
                });
    }

    /**
     * Returns true only for an archive that parses, is signed, declares this app's package name
     * and has the same signatures as the installed app.
     */
    private boolean isSignedAsThisApp(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length and the same order. For example, an archive with
            // one extra certificate fails even when it also has the installed one.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find this app's own package info counts as a mismatch.
            return false;
        }
    }

    private void intallApk(String absolutePath) {
        try {
            Intent intent = new Intent();
            // 执行动作
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("file://"
                    + absolutePath));

            // FLAG_ACTIVITY_NEW_TASK lets the installer start from a Context that may not be an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog(int type) {
        dialog = new Dialog(getActivity(), R.style.MyDilogTheme);
        View view = Utils.inflate(R.layout.dialog_sure_clearcache);
        dialog.setContentView(view);
        TextView tv_confirm_delete = (TextView) view.findViewById(R.id.tv_confirm_delete);
        // The size in the prompt is measured when the dialog opens and formatted by
        // Utils.getFormatSize.
        tv_confirm_delete.setText("确认删除" + Utils.getFormatSize(Utils.getCacheSize()) + "缓存?");
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utils.clearCache();
                // The completion toast is scheduled 1000 ms after Utils.clearCache returns, by a
                // fixed delay rather than a signal from the clearing.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment. Only message 0 (cache cleared) does anything, and other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    Toast.makeText(mContext, "清理完成", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each visit is recorded as one start and one end
        // for the same page.
        StatService.onPageEnd(getActivity(), "设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "设置");
    }
}
