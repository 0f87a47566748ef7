/*
 * Runs the app's main screen: a bottom bar of up to six tabs, each backed by a fragment tagged
 * with its position. init() reads preferences, registers the network receiver and EventBus,
 * requests permissions and starts the remote calls: channel list, update check, session check and,
 * when the stored version code is older, the privacy dialog. The channel response fills the shared
 * newsList, and initFragmentData then labels the buttons and calls init(Bundle). That call wires
 * tab clicks to switchFrafmentByPos, which reads newsList and mSecondcategory. Each onResume
 * writes remote app configuration into SharedPreferences and refreshes the unread badge. EventBus
 * subscribers and the back key drive tab jumps, recreation and exit.
 */
package tide.juyun.com.ui.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listen.juyun.com.fmlisten.service.AudioPlayer;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.app.CustomNotifier;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.AppconfigBean;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.LoginResponse;
import tide.juyun.com.bean.MessageBean;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.PersonalinfoBean;
import tide.juyun.com.bean.event.FloatBallEvent;
import tide.juyun.com.bean.event.FontChangeEvent;
import tide.juyun.com.bean.event.HidePointEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.bean.event.NotifierCancelEvent;
import tide.juyun.com.bean.event.PlayVideoStopEvent;
import tide.juyun.com.bean.event.SystemConfig;
import tide.juyun.com.bean.event.WebviewGobackEvent;
import tide.juyun.com.bean.event.XunFeiPlayEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.listenjuxian.QuitTimer;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.receiver.NetWorkChangReceiver;
import tide.juyun.com.startcontroller.StartSDKUtils;
import tide.juyun.com.ui.fragment.RecyclerViewMoreHeadFrag;
import tide.juyun.com.ui.fragment.UserMainNewFragment;
import tide.juyun.com.ui.fragment.WebviewFragment;
import tide.juyun.com.ui.view.MainBottomBar;
import tide.juyun.com.ui.view.MessageProtectionDialog;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.LogUtil;
import tide.juyun.com.utils.NetworkDetector;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.StatusBarUtil;
import tide.juyun.com.utils.SystemBarTintManager;
import tide.juyun.com.utils.UpdateUtils;
import tide.juyun.com.utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Bottom-bar positions 0 to 4 line up with indexes in newsList and position 5 is the user tab; the
 * same numbers, as strings, are the FragmentManager tags used to find, hide and show each tab.
 */
public class MainActivityBgImg extends BaseActivity {
	private static final String TAG = "MainActivityBgImg";
	public static final String SAMPLE_USER_NAME = "sampleUser";
	@BindView(R.id.bottomBar)
	MainBottomBar mMainBottomBar;
	@BindView(R.id.rl_progress)
	RelativeLayout rl_progress;
	@BindView(R.id.tv_progress)
	TextView tv_progress;
	private TextView btn_first;
	private TextView btn_second;
	private TextView btn_third;
	private TextView btn_fourth;
	private TextView btn_fifth;
	private LinearLayout ll_fifth;
	private TextView btn_sixth;
	@BindView(R.id.rl_fourth)
	RelativeLayout rl_fourth;
	/**
	 * Set by successLogin only after the login response has been written to preferences and the
	 * login event posted.
	 */
	private boolean isSuccessLogin;
	private android.app.AlertDialog finishAlert;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet, so
	 * the first press can never exit.
	 */
	private long mLastSystime;
	/**
	 * Non-cancelable dialog shown while the APK downloads; the download error callback dismisses
	 * it.
	 */
	AlertDialog dialog_updating;
	/**
	 * Passed to SocializeUtils safeShowDialog/safeCloseDialog around third-party authorization and
	 * in onActivityResult.
	 */
	private ProgressDialog dialog;
	@BindView(R.id.msgNumID)
	TextView msgNumID;
	@BindView(R.id.msgNumOrder)
	TextView msgNumOrder;
	@BindView(R.id.msgNumMe)
	TextView msgNumMe;
	@BindView(R.id.rl_sixth)
	RelativeLayout rl_sixth;
	//版本更新
	private String versioncode;
	/**
	 * Set from the "linkurl" field of the update response; downloadApk turns a relative value into
	 * a full URL before fetching it.
	 */
	private String downLoadUrl;
	private boolean isTing = false;
	/**
	 * Filled by getFirstClumnData in server order, one CategoryMore per channel; entries are only
	 * appended, never cleared. Tab clicks and fragment creation read it.
	 */
	public List<CategoryMore> newsList = new ArrayList<>();
	/**
	 * Has no message handling; onDestroy removes any pending what=0 messages from it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	/**
	 * Currently highlighted bottom-bar position; a click on a different position posts
	 * PlayVideoStopEvent before switching.
	 */
	private int pos = 0;
	String mPackName = "com.huawei.sampledev.weixinasr";
	@Override
	public boolean needOtherstatusbarSet() {
		return true;
	}
	@Override
	public boolean needUserDefinedStatusBar() {
		return true;
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_main_bgimg;
	}

	public boolean isChannelOpen = true;

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){//设置状态栏的颜色
			StatusBarUtil.setColor(this, getResources().getColor(R.color.main_title_word_color));
		}
	}

	@Override
	public void initListener() {
	}

	private NetWorkChangReceiver netWorkChangReceiver;

	private boolean is_topstyle_white = true;

	@Override
	public void init() {
		// Loaded from preferences here, then rewritten on every tab click according to the
		// position and MyApplication.GET_IS_LEFT.
		list_type = SharePreUtil.getString(mContext, "list_type", "0");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		LogUtil.e(TAG,"111");
		// Both playback flags are reset on every creation; onDestroy sets is_video_first_play back
		// to true as well.
		SharePreUtil.saveString(mContext, "playing_music_id", "");
		SharePreUtil.saveBoolean(mContext, "is_video_first_play", true);
		is_topstyle_white=SharePreUtil.getBoolean(mContext,"is_top_style_white",true);
		Utils.setStatusBar(this,false,false);
		//设置字体
		if (!SharePreUtil.getBoolean(mContext,"is_font_defaut",true)){
			CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
					.setDefaultFontPath("font/jiansong.ttf")
					.setFontAttrId(R.attr.fontPath)
					.build());
		}
		// Paired with unregisterReceiver in onDestroy, which skips the call if the receiver was
		// never created.
		registerNetworkStateReceiver();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Requested together with code 123, which doNext matches when the results arrive
			// through onRequestPermissionsResult.
			String[] mPermissionList = new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.SYSTEM_ALERT_WINDOW
			};
			//判断权限
			if (Utils.checkPermissionStrings(this, mPermissionList)) {
				ActivityCompat.requestPermissions(this, mPermissionList, 123);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				//8.0以上的系统
				if (!Settings.canDrawOverlays(this)) {
				}
			}
		}
		// Sets up Baidu statistics before the onResume/onPause page tracking begins.
		initBaidu();
		//注册app,以供关闭
		MyApplication.getInstance().registerActivity(this);
		//注册EventBus
		EventBus.getDefault().register(this);
		// The buttons are found inside MainBottomBar before getFirstClumnData is sent, because its
		// callback (through initFragmentData) writes their labels.
		btn_first=(TextView)mMainBottomBar.findViewById(R.id.btn_first);
		btn_second = (TextView) mMainBottomBar.findViewById(R.id.btn_second);
		btn_third = (TextView) mMainBottomBar.findViewById(R.id.btn_third);
		btn_fourth = (TextView) mMainBottomBar.findViewById(R.id.btn_fourth);
		btn_fifth = (TextView) mMainBottomBar.findViewById(R.id.btn_fifth);
		btn_sixth = (TextView) mMainBottomBar.findViewById(R.id.btn_sixth);
		ll_fifth = (LinearLayout) mMainBottomBar.findViewById(R.id.ll_fifth);
		//获取频道数据
		getFirstClumnData();
		//检测新版本
		startService();
		//获取用户信息
		getPersonerData();
		//获得屏幕高度
		getScreenData();
		// A launch with ACTION_VIEW and a data URI opens the linked content at once; onNewIntent
		// handles URIs that arrive later.
		Intent mgetvalue2 = getIntent();//接收通过scheme发来的intent数据
		String maction = mgetvalue2.getAction();
		if (Intent.ACTION_VIEW.equals(maction)) {
			Uri uri = mgetvalue2.getData();
			if (uri != null) {
				jumptoDetailUri(uri);
			}
		}
		//统计
		if (SharePreUtil.getString(this,"tongji","-1").equals("1")){
			Utils.startTongji(this);
		}
		// The privacy dialog is requested when the stored version code is lower than the installed
		// one or absent (-1). Example: stored 12, installed 13 gives a request; onAgree then
		// stores 13, so the next launch skips it.
		if (SharePreUtil.getInt(mContext,"old_version_code",-1)<Utils.getVersionCode()
				||SharePreUtil.getInt(mContext,"old_version_code",-1)==-1){
			try {
				getPersonalinfo();
			}catch (Exception e){

			}
		}
	}

	/**
	 * Listens for Wi-Fi state, network state and connectivity broadcasts; the callback only logs
	 * when the connection is up.
	 */
	private void registerNetworkStateReceiver() {
		//初始化广播接收者对象
		netWorkChangReceiver = new NetWorkChangReceiver();
		//new一个IntentFilter对象
		IntentFilter filter = new IntentFilter();
		//设置接收广播的类型(wifi状态)
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		//设置接收网络状态变化的广播
		filter.addAction("android.net.wifi.STATE_CHANGE");
		//设置接收网络连接变化的广播
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		//注册监听
		registerReceiver(netWorkChangReceiver, filter);
		netWorkChangReceiver.setStatusMonitor(new NetWorkChangReceiver.NetStatusMonitor() {
			@Override
			public void onNetChange(boolean state_net) {
				if (state_net) {
					LogUtil.e(TAG,"收到receiver了");
				}
			}
		});
	}

	/**
	 * Validates the stored session with the server; any non-empty response goes to
	 * successLoginOperate, and network errors are ignored.
	 */
	private void getPersonerData() {
		Utils.OkhttpGet()
				.url(NetApi.USER_IMFORMATION)
				.addParams("session", SharePreUtil.getString(mContext,"session_id",""))
				.build()
				.execute(new StringCallback() {
							 @Override
							 public void onError(Call call, Exception e) {
							 }
							 @Override
							 public void onResponse(Call call, String s) {
								 LogUtil.e(TAG,"个人界面数据:"+s);
								 if (!TextUtils.isEmpty(s)&& s!=null){
										successLoginOperate(s);
								 }
							 }
						 });
	}

	/**
	 * Stores pixel width, height and status-bar height in SystemConfig statics so other screens
	 * can read them without a window.
	 */
	public void getScreenData() {
		DisplayMetrics dm = new DisplayMetrics();//获取窗口高度
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeigh = dm.heightPixels;
		int screenTop = SystemConfig.getStatusHeight(mContext);
		SystemConfig.setHight(screenHeigh);
		SystemConfig.setWidth(screenWidth);
		SystemConfig.setTop(screenTop);
	}

	/**
	 * Makes the status bar translucent on API 19 and above and tints it main_blue; the reflective
	 * MIUI dark-mode call throws on devices without that class, and the empty catch keeps it
	 * silent.
	 */
	private void initStatusBar() {
		if (Build.VERSION.SDK_INT >= 19) { //19开始全透明，定义后4.4以上版本沉浸式效果
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.main_blue);
		Class clazz = getWindow().getClass();
		try {
			Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
		} catch (Exception e) {
		}
	}

	/**
	 * Sets or clears only FLAG_TRANSLUCENT_STATUS and leaves the other window flags as they were,
	 * then re-applies the attributes.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * With a network, the update endpoint's androidversion, linkurl, forceupdate and summary
	 * fields decide whether to show the update dialog. Without one, it offers a dialog leading to
	 * wireless settings.
	 */
	private void startService() {
		//自动更新控制
		if (NetworkDetector.detect(MainActivityBgImg.this)) {
			//检测新版本
			Utils.OkhttpGet()
					.url(NetApi.URL_UPDATE)
					.build()
					.execute(new StringCallback() {
								 @Override
								 public void onError(Call call, Exception e) {
								 }
								 @Override
								 public void onResponse(Call call, String s) {
									 LogUtil.e(TAG, "检测版本返回的数据:" + s);
									 // Stays empty if reading the installed version name throws,
									 // which makes the check below skip the update prompt.
									 String current_version = "";
									 try {
										 current_version = CommonUtils.getVersionName(MainActivityBgImg.this);
									 } catch (Exception e) {
										 LogUtil.e(TAG, "解析错误1.。。");
										 e.printStackTrace();
									 }
									 String summary;
									 String forceupdate = "0";
									 // A response missing any of the four keys throws
									 // JSONException, which is logged; no dialog appears.
									 try {
										 JSONObject jsonObject = new JSONObject(s);
										 versioncode = jsonObject.getString("androidversion");
										 downLoadUrl = jsonObject.getString("linkurl");
										 forceupdate = jsonObject.getString("forceupdate");
										 summary = jsonObject.getString("summary");
										 LogUtil.e(TAG, "versioncode==" + versioncode + "current_version==" + current_version);
										 if (current_version.equals("") || versioncode.equals("")) {
										 } else {
											 // The dialog appears only when compareVersionName
											 // ranks the server version above the installed one;
											 // versioncode and downLoadUrl stay in fields for the
											 // download.
											 if (CommonUtils.compareVersionName(versioncode, current_version) > 0) {
												 UpdateUtils.getInstance(mContext, downLoadUrl, versioncode)
														 .showUpdateDialog(summary, forceupdate);
											 }
										 }
									 } catch (JSONException e) {
										 e.printStackTrace();
										 LogUtil.e(TAG, "解析错误2.。。");
									 }
								 }
							 });
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("没有可用的网络");
			builder.setMessage("是否对网络进行设置?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						// Build.VERSION.SDK is the API level as a string; above 10 the standard
						// wireless settings action is used, otherwise the settings component is
						// named explicitly. The activity then finishes after launching settings.
						String sdkVersion = Build.VERSION.SDK;
						Intent intent;
						if (Integer.valueOf(sdkVersion) > 10) {
							intent = new Intent(
									Settings.ACTION_WIRELESS_SETTINGS);
						} else {
							intent = new Intent();
							ComponentName comp = new ComponentName(
									"com.android.settings",
									"com.android.settings.WirelessSettings");
							intent.setComponent(comp);
							intent.setAction("android.intent.action.VIEW");
						}
						startActivity(intent);
						finish();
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
	 * 展示新版本信息
	 */
	protected void showUpdateDialog(String message,final String forceupdate) {
		// Cannot be dismissed by back or outside touch. The positive button opens the progress
		// dialog and starts downloadApk, which relies on downLoadUrl set by the update response.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("新版本" + versioncode);
		builder.setMessage(message);
		//当点确定按钮时从服务器上下载 新的apk 然后安装
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AlertDialog.Builder builder_updating = new AlertDialog.Builder(MainActivityBgImg.this);
				builder_updating.setCancelable(false);
				builder_updating.setView(R.layout.dialog_updating);
				dialog_updating=builder_updating.show();
				downloadApk();
			}
		});
		//非强制更新时显示取消按钮
		if (TextUtils.isEmpty(forceupdate) || !forceupdate.equals("1")){
			// The cancel button exists only when forceupdate is not "1", so a forced update leaves
			// "立即更新" as the only choice.
			builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//获取时间戳
					Long invalidTime = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
					// Stores now plus two hours (7,200,000 ms) as a string under "timer"; e.g. now
					// = 1,000,000 gives "8200000".
					SharePreUtil.saveString(MainActivityBgImg.this, "timer", invalidTime + "");
				}
			});
		}
		builder.show();
	}

	/**
	 * 下载apk
	 */
	private void downloadApk() {
		// Any URL without "http" anywhere in it is treated as relative to the home URL, e.g.
		// "/apk/a.apk" becomes home URL + "/apk/a.apk".
		if (!downLoadUrl.contains("http")){
			downLoadUrl = NetApi.getHomeURL() +downLoadUrl;
		}
		OkGo.get(downLoadUrl)
				.execute(new FileCallback(){
					@Override
					public void onSuccess(File file, Call call, Response response) {
						// file 即为文件数据，文件保存在指定目录
						showToast("下载成功");
						// Hides the progress layout and hands the saved file's path to intallApk.
						rl_progress.setVisibility(View.GONE);
						LogUtil.e(TAG,file.getAbsolutePath());
						intallApk(file.getAbsolutePath());
					}
					@Override
					public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
						super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
						// Skips updates when the size is unknown (0 or less) so there is no
						// division by zero; multiplying before dividing keeps integer percent,
						// e.g. 3,000,000 of 12,000,000 gives "25%".
						if (totalSize > 0) {
							long p= currentSize*100/totalSize;
							String p_str=p+"%";
							tv_progress.setText(p_str);
						}
					}
					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						showToast("下载失败");
						// Guarded because the download can be started without the updating dialog
						// having been shown.
						if (dialog_updating!=null){
							dialog_updating.dismiss();
						}
						rl_progress.setVisibility(View.GONE);
					}
				});
	}
	/**
	 * 安装apk
	 */
	private void intallApk(String absolutePath) {
		try {
			File file = new File(absolutePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "tide.app.zstl.fileProvider", file);
				intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the stored username and session; the reply goes through the same successLoginOperate
	 * check as getPersonerData.
	 */
	public void loginService() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("username", SharePreUtil.getString(this, "username", ""));
		param.put("session", SharePreUtil.getString(this, "session_id", ""));
		Utils.OkhttpPost()
				.url(NetApi.USER_LOGIN)
				.params(param)
				.build()
				.execute(new StringCallback() {
							 @Override
							 public void onError(Call call, Exception e) {
							 }
							 @Override
							 public void onResponse(Call call, String s) {
								 if (!TextUtils.isEmpty(s)&& s!=null){
									 successLoginOperate(s);
								 }
							 }
						 });
	}
	/**
	 * Any errcode other than 1 clears the stored session, login flag, user id, username, avatar
	 * and token, logging the user out; errcode 1 leaves all of it unchanged. A parse failure
	 * changes nothing.
	 */
	private void successLoginOperate(String s) {
		try {
			int errcode = Utils.getErrcode(s);
			if (errcode != 1) {
				SharePreUtil.saveString(Utils.getContext(), "session_id", "");
				SharePreUtil.saveBoolean(Utils.getContext(), "login_state", false);
				Utils.setLoginStatus(false);
				SharePreUtil.saveString(Utils.getContext(), "userid", "");
				SharePreUtil.saveString(Utils.getContext(), "username", "");
				SharePreUtil.saveString(Utils.getContext(), "avatar", "");
				SharePreUtil.saveString(Utils.getContext(), "token", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stores session, id, username and avatar from the parsed result, posts LoginEventBean and
	 * finishes; an exception (for example a null result) skips everything after it and is only
	 * logged.
	 */
	private void successLogin(String s) {
		try {
			LoginResponse loginEntry = Utils.fromJson(s, LoginResponse.class);
			SharePreUtil.saveString(Utils.getContext(), "session_id", loginEntry.getResult().getSessionid());
			SharePreUtil.saveBoolean(Utils.getContext(), "login_state", true);
			Utils.setLoginStatus(true);
			SharePreUtil.saveString(Utils.getContext(), "userid", loginEntry.getResult().getId());
			SharePreUtil.saveString(Utils.getContext(), "username", loginEntry.getResult().getUsername());
			SharePreUtil.saveString(Utils.getContext(), "avatar", loginEntry.getResult().getAvatar());
			isSuccessLogin = true;
			EventBus.getDefault().post(new LoginEventBean("login_success",loginEntry.getResult().getSessionid()));
			finish();
		} catch (Exception e) {
			LogUtil.e(TAG, "设置别名成功 ");
			e.printStackTrace();
		}
	}
	/**
	 * Wires the bottom bar and, on a fresh start, clicks position 0 so the first tab appears. With
	 * saved state no click is made, since FragmentManager restores the tagged fragments itself.
	 */
	private void init(Bundle savedInstanceState) {
		mMainBottomBar.setOnClickListener(new MainBottomBar.OnClickListener() {
			public void onClick(View v, final int position) {
				// list_type becomes "1" only for tab 0 while GET_IS_LEFT (set from listType by
				// getAppConfig) is "1"; every other case stores "0".
				if (position==0 && MyApplication.GET_IS_LEFT!=null&&MyApplication.GET_IS_LEFT.equals("1")){
					SharePreUtil.saveString(mContext,"list_type","1");
				}else {
					SharePreUtil.saveString(mContext,"list_type","0");
				}
					if (pos != position) {
						EventBus.getDefault().post(new PlayVideoStopEvent());
					}
					if (newsList != null) {
						// Position 5 is always highlighted. A channel tab is highlighted only if
						// its CategoryMore exists and has a type other than "1". Example: newsList
						// of size 3 and position 4 keeps the old highlight, but
						// switchFrafmentByPos still runs.
						if (position == 5) {
							pos = position;
							mMainBottomBar.setSelectedButton(pos);
						}else if (newsList!=null&&newsList.size()!=0&&position<newsList.size()
								&&newsList.get(position).getType()!=null
								&&!newsList.get(position).getType().equals("1")){
							pos=position;
							mMainBottomBar.setSelectedButton(pos);
						}
						//切换Fragment
						switchFrafmentByPos(position);
					}
				}
		});
		if (savedInstanceState == null) {
			mMainBottomBar.callOnClickAt(0);
		}
	}
	/**
	 * Set from NewsBean jump events just before the click; it reaches only fragments created after
	 * that, since existing tabs are looked up by tag and reused.
	 */
	private String mSecondcategory="";
	/**
	 * Updated by XunFeiPlayEvent to mirror the speech playback state.
	 */
	private boolean isXunFeiPlay = false;
	/** 底部栏切换帧布局 */
	private void switchFrafmentByPos(int position) {
		// Looks up the tab's fragment by tag and builds it only on first use. Position 0 asks
		// StartSDKUtils for mode 1, positions 1 to 4 for mode 3, and position 5 creates
		// UserMainNewFragment with dark status text.
		if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
			android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(position));
			if (fragment == null) {
				switch (position) {
					case 0:
						fragment=StartSDKUtils.BottomBarSelect(MainActivityBgImg.this, 1, is_topstyle_white, position, newsList,mSecondcategory);
						break;
					case 1:
						fragment=StartSDKUtils.BottomBarSelect(MainActivityBgImg.this, 3, is_topstyle_white, position, newsList,mSecondcategory);
						break;
					case 2:
						fragment=StartSDKUtils.BottomBarSelect(MainActivityBgImg.this, 3, is_topstyle_white, position, newsList,mSecondcategory);
						break;
					case 3:
						fragment=StartSDKUtils.BottomBarSelect(MainActivityBgImg.this, 3, is_topstyle_white, position, newsList,mSecondcategory);
						break;
					case 4:
						fragment=StartSDKUtils.BottomBarSelect(MainActivityBgImg.this, 3, is_topstyle_white, position, newsList,mSecondcategory);
						break;
					case 5:
						fragment = UserMainNewFragment.newInstance();
						Utils.setStatusTextColor(false,MainActivityBgImg.this);
						break;
					default:
						fragment = null;
						break;
				}
			} else if ("3".equals("1")){
				if (position == 5) {
					Utils.setStatusTextColor(false,MainActivityBgImg.this);
				} else {
					if (is_topstyle_white){
						Utils.setStatusTextColor(true,MainActivityBgImg.this);
					}else {
						Utils.setStatusTextColor(false,MainActivityBgImg.this);
					}
				}
			}else {
				// Runs for a tab whose fragment already exists and sets the status text color with
				// false.
				Utils.setStatusTextColor(false,MainActivityBgImg.this);
			}
			// One transaction hides every other visible tab and adds or shows this one.
			// commitAllowingStateLoss lets it run from network callbacks after state has been
			// saved, at the cost of possibly losing this change on restore.
			if (fragment != null && !fragment.isVisible()&&!isDestroyed()) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// Bound 6 covers tags "0" to "5", every position this activity creates.
				for (int i = 0; i < 6; i++) {
					if (i != position) {
						android.support.v4.app.Fragment last = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
						if (last != null && last.isVisible()) {
							ft.hide(last);
						}
					}
				}

				if (!fragment.isAdded()) {
					ft.add(R.id.fl_content, fragment, String.valueOf(position));
				} else {
					if (fragment.isHidden()) {
						ft.show(fragment);
					}
				}
				ft.commitAllowingStateLoss();
			}
		}
	}
	/** 键盘控制  返回*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While either web fragment is below its first page, back becomes a WebviewGobackEvent
			// and the method returns false without calling super, so the exit countdown does not
			// start.
			if (!WebviewFragment.isFirstFloorWeb ||! RecyclerViewMoreHeadFrag.isFirstFloorWeb) {
				EventBus.getDefault().post(new WebviewGobackEvent(keyCode,event));
				return back;
			}
			// A second back press within 3000 ms exits. Example: presses at 10,000 and 12,500 ms
			// are 2,500 apart and exit; a press at 13,500 would be 3,500 apart, so it shows the
			// toast again and restarts the timing.
			if (mLastSystime != 0 && (System.currentTimeMillis() - mLastSystime) <= 3000L) {
				if (MyApplication.jumpTsType==0){
					EventBus.getDefault().post(new NotifierCancelEvent());
				}
				// Before finishing, stops both audio players, the quit timer and text-to-speech,
				// resets the notification and hides the floating ball so nothing keeps playing
				// after the screen closes.
				AudioPlayer.get().stopPlayer();
				tide.juyun.com.listenjuxian.AudioPlayer.get().stopPlayer();
				QuitTimer.get().stop();
				MyApplication.getmTs().stopSpeaking();
				CustomNotifier.get().showPause(null, null,MyApplication.jumpTsType);
				CustomNotifier.get().cancelAll();
				MyApplication.isNotifiFirstPlay = true;
				MyApplication.isFloatShow=false;
				MyApplication.floatBallView.setVisibility(View.GONE);
				finish();
			} else {
				Utils.showToast(this, "再按一次退出程序");
				LogUtil.i(TAG, "点击back键退出程序");
				mLastSystime = System.currentTimeMillis();
			}
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	//主动关闭本身
	protected android.app.AlertDialog dialog() {
		// Only builds the confirm-exit dialog and keeps it in finishAlert; the caller shows it.
		// Confirming clears the ImageLoader disk cache, finishes and ends the process with
		// System.exit(0).
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ImageLoader.getInstance().clearDiskCache();
						finish();
						System.exit(0);
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		finishAlert = builder.create();

		return finishAlert;
	}

	@Override
	protected void onDestroy() {
		// Undoes what init registered (EventBus, application activity list, network receiver) and
		// resets the video first-play flag.
		super.onDestroy();
		LogUtil.e(TAG, "ondestroy");
		SharePreUtil.saveBoolean(mContext, "is_video_first_play", true);
		//反注册EventBus
		EventBus.getDefault().unregister(this);
		//反注册app
		MyApplication.getInstance().unregisterActivity(this);
		if (netWorkChangReceiver!=null){
			unregisterReceiver(netWorkChangReceiver);
		}
		//取消handler消息
		if (handler!=null){
			handler.removeMessages(0);
		}
	}
	/**
	 * 跳转广播，用EventBus 传元素。为对象
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(NewsBean newsBean) {
		// frame is a 1-based tab number: "3" clicks position 2. mSecondcategory is set before the
		// click so a newly created fragment receives it. A non-numeric frame makes parseInt throw
		// NumberFormatException.
		if (newsBean!=null){
			LogUtil.e(TAG,"收到buttonList跳转广播了---------");
			if (!TextUtils.isEmpty(newsBean.getFrame())){
				mSecondcategory=newsBean.getSecondcategory();
				if (newsList!=null && "3".equals("1")
						&&Integer.parseInt(newsBean.getFrame())==(newsList.size()+1)){
					mMainBottomBar.callOnClickAt(Integer.parseInt(newsBean.getFrame()));
				}else {
					mMainBottomBar.callOnClickAt(Integer.parseInt(newsBean.getFrame())-1);
				}
			}

		}
	}
	/**
	 * 跳转广播，用EventBus 传元素。
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(FloatBallEvent bindPhoneEvent) {
		// Returns to the first tab; the privacy dialog's refuse path also posts this event.
		mMainBottomBar.callOnClickAt(0);
	}
	public void getFirstClumnData(){
	// Each array element must have channelName, channelID, listUrl, company and baoliao, while
	// type is optional. A missing key throws JSONException, which skips initFragmentData but still
	// calls init, and keeps channels parsed before the bad one. A network error also calls init
	// directly, so the bottom bar is wired whether or not the request succeeds.
	Utils.OkhttpGet()
				.url(NetApi.MainChannelList.url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						//直接初始化
						init(mSavedInstanceState);
					}

					@Override
					public void onResponse(Call call, String s) {
						Log.d("getFirstClumnData",s);
						JSONArray arr = null;
						try {
							arr = new JSONArray(s);
							for (int i = 0; i < arr.length(); i++) {
								JSONObject temp = (JSONObject) arr.get(i);
								CategoryMore categoryMore = new CategoryMore();
								categoryMore.setChannelName(temp.getString("channelName"));
								categoryMore.setChannelID(temp.getString("channelID"));
								categoryMore.setListUrl(temp.getString("listUrl"));
								categoryMore.setCompany(temp.getBoolean("company"));
								categoryMore.setBaoliao(temp.getBoolean("baoliao"));
								try {
									categoryMore.setType(temp.getString("type"));
								}catch (Exception e){
								}
								newsList.add(categoryMore);
							}
							initFragmentData();
						} catch (JSONException e) {
							init(mSavedInstanceState);
							e.printStackTrace();
						}
					}
				});
	}

	private void initFragmentData() {
		// Labels the buttons from channel names and falls back to string resources when a name is
		// empty. Example: 5 channels label five buttons and show ll_fifth and rl_fourth; 3
		// channels label three and hide both. It ends by calling init(Bundle).
		if (newsList!=null&&newsList.size()>0){
			btn_first.setText(!TextUtils.isEmpty(newsList.get(0).getChannelName())?newsList.get(0).getChannelName():getResources().getString(R.string.main_bottom_bar_str_1));
		}
		if (newsList!=null&&newsList.size()>1){
			btn_second.setText(!TextUtils.isEmpty(newsList.get(1).getChannelName())?newsList.get(1).getChannelName():getResources().getString(R.string.main_bottom_bar_str_2));
		}
		if (newsList!=null&&newsList.size()>2){
			btn_third.setText(!TextUtils.isEmpty(newsList.get(2).getChannelName())?newsList.get(2).getChannelName():getResources().getString(R.string.main_bottom_bar_str_3));
		}
		if (newsList!=null&&newsList.size()>3){
			btn_fourth.setText(!TextUtils.isEmpty(newsList.get(3).getChannelName())?newsList.get(3).getChannelName():getResources().getString(R.string.main_bottom_bar_str_4));
		}
		if ((!"3".equals("1")&&newsList!=null&&newsList.size()>4) ||(newsList!=null&&newsList.size()>4)){
			ll_fifth.setVisibility(View.VISIBLE);
			btn_fifth.setText(!TextUtils.isEmpty(newsList.get(4).getChannelName())?newsList.get(4).getChannelName():getResources().getString(R.string.main_bottom_bar_str_6));
		}else {
			ll_fifth.setVisibility(View.GONE);
		}
		if ("3".equals("1")){
			btn_sixth.setText("我的");
		}
		if (newsList!=null&&newsList.size()<=3){
			rl_fourth.setVisibility(View.GONE);
		}else {
			rl_fourth.setVisibility(View.VISIBLE);
		}
		if ("3".equals("1") &&(newsList==null ||newsList.size()<=4)){
			rl_sixth.setVisibility(View.VISIBLE);
		}else {
			rl_sixth.setVisibility(View.GONE);
		}
		init(mSavedInstanceState);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarding to UMShareAPI is what lets third-party authorization and sharing started from
		// this screen deliver their callbacks.
		super.onActivityResult(requestCode, resultCode, data);
		SocializeUtils.safeCloseDialog(dialog);
		UMShareAPI.get(mContext).onActivityResult(requestCode,resultCode,data);
		LogUtil.e(TAG,"分享了MainActivityBgImg");
	}

	@Override
	public void setStatusBar() {
		super.setStatusBar();
		LogUtil.e(TAG, "系统：" + DeviceInfoUtils.getSystem());
	}

	private void initBaidu() {
		LogUtil.e(TAG,"走百度了。。。。。");
		// Session timeout 30 s, exception logging on, no send delay; the interval send strategy is
		// applied only when getAppConfig stored baidu_tongji as "1".
		StatService.setSessionTimeOut(30);//设置超时时间为30秒
		StatService.setOn(this, StatService.EXCEPTION_LOG);//开启异常统计
		StatService.setLogSenderDelayed(0);//设置发送策略（0为及时发送）
		if (SharePreUtil.getString(mContext,"baidu_tongji","0").equals("1")){
			StatService.setSendLogStrategy(this,           // Context 上下文
					SendStrategyEnum.SET_TIME_INTERVAL,   // 或者 SendStrategyEnum.APP_START、SendStrategyEnum.ONCE_A_DAY
					1, // 如果选择了 SendStrategyEnum.SET_TIME_INTERVAL，请设置 [1，24] 之间的整数
					false);// debugMode true为开启调试模式，false为关闭调试模式
		}
		StatService.setDebugOn(false);//设置上传日志方式，发布为false，开发为true debug模式用于测试，会有toast提示，所以发布时设置为false
	}
	@Override
	public void onPause() {
		LogUtil.e(TAG, "onPause");
		super.onPause();
		// Ends the "主界面" page started in onResume, so each resume and pause form one visit.
		StatService.onPageEnd(this, "主界面");
	}

	@Override
	public void onResume() {
		LogUtil.e(TAG, "onResume");
		super.onResume();
		// Each resume refreshes remote configuration and the unread badge, so server-side changes
		// show up when the user returns.
		getAppConfig();
		getMsg();
		StatService.onPageStart(this, "主界面");      //统计页面，与onPause中的pageend对应
	}
	/**
	 * 处理schame 跳转
	 * @param uri
	 */
	private void jumptoDetailUri(Uri uri) {
		// The native ScrollviewRecyclerActivity opens only when the stored whole_allowcomment and
		// the link's allowcoment are both "0"; otherwise the web detail screen opens with exlink
		// set. Example: stored "0" with link "1" gives the web view. Missing parameters arrive as
		// null.
		String allowcoment = uri.getQueryParameter("allowcoment");
		String url=uri.getQueryParameter("url");
		String globalid=uri.getQueryParameter("id");
		NewsBean newsBean=new NewsBean();
		newsBean.setContentUrl(url);
		newsBean.setContentID(globalid);
		if (SharePreUtil.getString(mContext, "whole_allowcomment", "1").equals("0") && !TextUtils.isEmpty(allowcoment) && allowcoment.equals("0")) {
			Intent intent=new Intent(mContext, ScrollviewRecyclerActivity.class);
			intent.putExtra("newsBean", newsBean);
			intent.putExtra("type", "news");
			intent.putExtra("channelid", globalid);
			startActivity(intent);
		}else {
			Intent intent=new Intent(mContext, NewsDetailX5WebActivity.class);
			newsBean.setExlink(true);
			intent.putExtra("newsBean", newsBean);
			startActivity(intent);
		}
	}

	public void refreshLogInfo() {
	}
	/**
	 * 6.0最新适配
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Calls super first so fragments still get their results, then does the activity's own
		// check.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		doNext(requestCode, grantResults);
	}
	/**
	 * 检测6.0的权限
	 * @param requestCode
	 * @param grantResults
	 */
	private void doNext(int requestCode, int[] grantResults) {
		// Handles only code 123. isAllGrant becomes false if any entry is PERMISSION_DENIED; an
		// empty or null array leaves it true. Each result is logged.
		if (requestCode == 123) {
			boolean isAllGrant = true;
			if (grantResults != null && grantResults.length > 0) {
				// 查看是否所有权限都授权了
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
						isAllGrant = false;
					}
					Log.i("MainActivity", "申请的权限为：" + grantResults[i] + ",申请结果：" +
							+grantResults[i]);
				}
			}
		}
	}
	android.app.AlertDialog mPermissionDialog;
	private void showPermissionDialog() {
		// The dialog is built once and reused. "设置" opens this app's details page through a
		// "package:" URI.
		if (mPermissionDialog == null) {
			mPermissionDialog = new android.app.AlertDialog.Builder(this)
					.setMessage("已禁用权限，请手动授予")
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelPermissionDialog();
							Uri packageURI = Uri.parse("package:" + getPackageName());
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
							startActivity(intent);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelPermissionDialog();
						}
					})
					.create();
		}
		mPermissionDialog.show();
	}

	private void cancelPermissionDialog() {
		// Dismisses only when the dialog is showing and the activity is not destroyed, since
		// dismissing over a destroyed window throws.
		if (mPermissionDialog != null && mPermissionDialog.isShowing() && !mContext.isDestroyed()) {
			mPermissionDialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		LogUtil.e(TAG, "onRestart");
		super.onRestart();
	}
	public void doAuth(SHARE_MEDIA platform) {
		// Requests the platform's user info; the result arrives in umAuthListenerUserInfo.
		umShareAPI =UMShareAPI.get(mContext);
		umShareAPI.getPlatformInfo(mContext, platform, umAuthListenerUserInfo);
	}
	/**
	 * QQ and Sina give the id under "uid" and WeChat under "openid"; other platforms leave all
	 * four values null. The result goes to the user tab (tag "5") only if that fragment exists.
	 */
	public UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {SocializeUtils.safeShowDialog(dialog);}
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			SocializeUtils.safeCloseDialog(dialog);
			if (data != null) {
				//获取基本用户信息
				for (Map.Entry<String, String> entry : data.entrySet()) {
					LogUtil.e(TAG,
							"授权获取获取用户信息成功" +
									"key:" + entry.getKey() + "----" +
									"values:" + entry.getValue());
				}
				String openid = null;
				String typePlat = null;
				String oauth_username = null;
				String oauth_picurl = null;
				if (platform == SHARE_MEDIA.QQ) {
					openid = data.get("uid");
					typePlat = "QQ";
					oauth_username = data.get("name");
					oauth_picurl = data.get("iconurl");
				} else if (platform == SHARE_MEDIA.WEIXIN) {
					openid = data.get("openid");
					typePlat = "wechat";
					oauth_username = data.get("name");
					oauth_picurl = data.get("iconurl");
				} else if (platform == SHARE_MEDIA.SINA) {
					openid = data.get("uid");
					typePlat = "weibo";
					oauth_username = data.get("name");
					oauth_picurl = data.get("iconurl");
				}
				if (getSupportFragmentManager().findFragmentByTag("5") != null) {
					((UserMainNewFragment) getSupportFragmentManager().findFragmentByTag("5")).thirdLogin(openid, oauth_username, oauth_picurl, typePlat);
				}
			}
		}
		@Override
		public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
			SocializeUtils.safeCloseDialog(dialog);
			Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int i) {SocializeUtils.safeCloseDialog(dialog);}
	};
	private UMShareAPI umShareAPI;
	/**
	 * @Description: 获得应用信息，包括分享平台的设置
	 */
	public void getAppConfig() {
		// Copies configuration fields into preferences that other screens read. Empty
		// background_color becomes "#FFFFFF" and empty tongji becomes "1", and bugly "1" starts
		// Bugly. In third_option the digits "3", "1" and "2" set the QQ, WeChat and Sina keys to
		// "0", others to "1"; e.g. "1,3" gives qq "0", wechat "0", sina "1".
		Utils.OkhttpGet()
				.url(NetApi.APP_CONFIG)
				.build()
				.execute(new StringCallback() {
							 @Override
							 public void onError(Call call, Exception e) {
								 LogUtil.e(TAG, e.toString());
							 }
							 @Override
							 public void onResponse(Call call, String s) {
								 LogUtil.e(TAG, "s：" + s);
								 try {
									 AppconfigBean appconfigBean=Utils.fromJson(s, AppconfigBean.class);
									 SharePreUtil.saveString(mContext,"background",appconfigBean.background);
									 SharePreUtil.saveString(mContext,"appconfig_photo",appconfigBean.photo);
									 SharePreUtil.saveString(mContext,"background_photo",appconfigBean.background_photo);
									 Log.d("56482","---:"+appconfigBean.background_color);
									 if (appconfigBean.background_color==null||appconfigBean.background_color.isEmpty()){
										 SharePreUtil.saveString(mContext,"background_color","#FFFFFF");
									 }else {
										 SharePreUtil.saveString(mContext,"background_color",appconfigBean.background_color);
									 }
									 SharePreUtil.saveString(mContext, "is_community_relative_show", appconfigBean.showcommunity);
									 SharePreUtil.saveString(mContext, "whole_readcount_show", appconfigBean.showread);
									 SharePreUtil.saveString(mContext, "juxiancreate", appconfigBean.juxiancreate);
									 SharePreUtil.saveString(mContext, "whole_allowcomment", appconfigBean.allowcomment);
									 SharePreUtil.saveString(mContext, "function_swtich", appconfigBean.function_switch);
									 SharePreUtil.saveString(mContext, "tv_background_photo", appconfigBean.tv_background_photo);
									 SharePreUtil.saveString(mContext,"bugly",appconfigBean.bugly);
									 SharePreUtil.saveString(mContext,"sensitive_word",appconfigBean.sensitive_word);
									 SharePreUtil.saveString(mContext,"Audit_avator",appconfigBean.Audit_avator);
									 SharePreUtil.saveString(mContext,"Audit_nickname",appconfigBean.Audit_nickname);
									 MyApplication.GET_IS_LEFT=appconfigBean.listType;
									 if (appconfigBean.tongji==null||appconfigBean.tongji.isEmpty()){
										 SharePreUtil.saveString(mContext,"tongji","1");
									 }else {
										 SharePreUtil.saveString(mContext,"tongji",appconfigBean.tongji);
									 }
									 SharePreUtil.saveString(mContext,"baidu_tongji",appconfigBean.baidu_tongji);
									 LogUtil.e(TAG,"bugly："+SharePreUtil.getString(mContext,"bugly","-1"));
									 LogUtil.e(TAG,"tongji："+SharePreUtil.getString(mContext,"tongji","-1"));
									 if (SharePreUtil.getString(mContext,"bugly","-1").equals("1")){
										 MyApplication.getInstance().startBugly();
									 }
									 String third_option=appconfigBean.third_option;
									 if (!TextUtils.isEmpty(third_option)){
										 if (third_option.contains("3")){
											 SharePreUtil.saveString(mContext, "is_qq_relative_show", "0");
										 }else {
											 SharePreUtil.saveString(mContext, "is_qq_relative_show", "1");
										 }
										 if (third_option.contains("1")){
											 SharePreUtil.saveString(mContext, "is_wechat_relative_show", "0");
										 }else {
											 SharePreUtil.saveString(mContext, "is_wechat_relative_show", "1");
										 }
										 if (third_option.contains("2")){
											 SharePreUtil.saveString(mContext, "is_sina_relative_show", "0");
										 }else {
											 SharePreUtil.saveString(mContext, "is_sina_relative_show", "1");
										 }
									 }else {
										 // With no third_option all three share keys become "1",
										 // and readcount and allowcomment are forced to "1",
										 // replacing the values stored just above.
										 SharePreUtil.saveString(mContext, "is_qq_relative_show", "1");
										 SharePreUtil.saveString(mContext, "is_wechat_relative_show", "1");
										 SharePreUtil.saveString(mContext, "is_sina_relative_show", "1");
										 SharePreUtil.saveString(mContext, "whole_readcount_show", "1");
										 SharePreUtil.saveString(mContext, "whole_allowcomment", "1");
									 }
								 } catch (Exception e) {
									 // A parse failure (malformed JSON, null bean) writes these
									 // fallbacks; keys saved before the failure keep their new
									 // values.
									 SharePreUtil.saveString(mContext, "is_qq_relative_show", "0");
									 SharePreUtil.saveString(mContext, "is_wechat_relative_show", "0");
									 SharePreUtil.saveString(mContext, "is_sina_relative_show", "0");
									 SharePreUtil.saveString(mContext, "is_community_relative_show", "0");
									 SharePreUtil.saveString(mContext, "whole_readcount_show", "1");
									 SharePreUtil.saveString(mContext, "whole_allowcomment", "1");
								 }
							 }
						 });
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike init, this does not check for ACTION_VIEW; any later intent with a data URI opens
		// detail.
		Uri uri = intent.getData();
		if (uri!=null){
			jumptoDetailUri(uri);
		}
	}
	/**
	 * 字体变化接收广播事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(FontChangeEvent bindPhoneEvent) {
		// Rebuilding the activity makes init apply the new Calligraphy font choice.
		recreate();
	}
	/**
	 * 接收语音播放状态
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(XunFeiPlayEvent xunFeiPlayEvent) {
		isXunFeiPlay = xunFeiPlayEvent.isPlay();
		LogUtil.e(TAG, "XunFeiPlayEvent");
	}
	private String list_type="0";
	private void getMsg() {
		// Only whether any item has readstatus 0 matters; list0 is just a marker list. A status
		// other than 1 or an empty result leaves the badge unchanged. The HidePointEvent posted
		// here also reaches this activity's own subscriber, which sets the same visibility.
		Utils.OkhttpGet()
				.url(NetApi.TOPIC_MSG_LIST)
				.addParams("session", SharePreUtil.getString(mContext,"session_id",""))
				.build()
				.execute(new StringCallback() {
					 @Override
					 public void onError(Call call, Exception e) {

					 }
					 @Override
					 public void onResponse(Call call, String s) {
						 Log.d("getMsg()",s);
						 try {
							 MessageBean messageBean=Utils.fromJson(s, MessageBean.class);
							 List<Integer> list0=new ArrayList<Integer>();
							 if (messageBean.status==1){
								 if (messageBean.result!=null&&!messageBean.result.isEmpty()){
									 for (int i = 0; i < messageBean.result.size(); i++) {
										 if (messageBean.result.get(i).readstatus==0){
											 list0.add(0);
										 }
									 }
									 if (!list0.isEmpty()){
										 msgNumMe.setVisibility(View.VISIBLE);
										 EventBus.getDefault().post(new HidePointEvent(false));
									 }else {
										 msgNumMe.setVisibility(View.GONE);
										 EventBus.getDefault().post(new HidePointEvent(true));
									 }
								 }
							 }
						 }catch (Exception e){
							 LogUtil.e(TAG,"解析异常");
						 }
					 }
				 });
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(HidePointEvent hidePointEvent) {
		// Guarded because the event can arrive before views are bound or after they are gone.
		if (msgNumMe!=null){
			if (hidePointEvent.isIshide()){
				msgNumMe.setVisibility(View.GONE);
			}else {
				msgNumMe.setVisibility(View.VISIBLE);
			}
		}
	}
	private void getPersonalinfo() {
		// Shows the server-provided privacy dialog. Back is swallowed so only its buttons close
		// it. Refusing posts FloatBallEvent and finishes; agreeing stores the current version code
		// so init skips it next time. A parse failure shows nothing and stores nothing, so the
		// next launch requests it again.
		Utils.OkhttpGet()
				.url(NetApi.PERSONAL_INFO)
				.build()
				.execute(new StringCallback() {
					 @Override
					 public void onError(Call call, Exception e) {
					 }
					 @Override
					 public void onResponse(Call call, String response) {
						 try {
							 PersonalinfoBean personalinfoBean=Utils.fromJson(response, PersonalinfoBean.class);
							 MessageProtectionDialog messageProtectionDialog = new MessageProtectionDialog(mContext, personalinfoBean.getTitle(), personalinfoBean.getContent(),personalinfoBean.getSubmit(),personalinfoBean.getRefuse());
							 messageProtectionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//屏蔽返回键
								 public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
									 if (i== KeyEvent.KEYCODE_BACK) {//返回键
										 return true;
									 } else {
										 return false;
									 }
								 }
							 });

							 messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
								 @Override
								 public void onCancel() {
									 messageProtectionDialog.dismiss();
									 EventBus.getDefault().post(new FloatBallEvent());
									 MainActivityBgImg.this.finish();
								 }
								 @Override
								 public void onAgree() {
									 messageProtectionDialog.dismiss();
									 SharePreUtil.saveInt(MainActivityBgImg.this.mContext,"old_version_code",Utils.getVersionCode());
								 }
							 });
							 messageProtectionDialog.show();
						 }catch (Exception ignored){

						 }
					 }
				 });
	}
}
