/*
 * Shows a payment page in a WebView. initView reads the payment URL and a numeric uid from the
 * launching Intent, turns on JavaScript and loads the URL with the uid added as a session query
 * parameter. A WebChromeClient hides the loading overlay as the page progresses and turns page
 * alert() calls into native dialogs built by dialog(). The other BaseActivity hooks are empty, so
 * all setup happens in initView.
 */
package listen.juyun.com.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listen.juyun.com.R;
import listen.juyun.com.base.BaseActivity;
import tide.juyun.com.utils.LogUtil;

public class PayUrlWebActivity extends BaseActivity implements View.OnClickListener{

	private WebView wPayPage;
	private String payUrl;
	/**
	 * Parsed from the "uid" extra and sent to the page as the session parameter.
	 */
	private int sessionid;
	
	/**
	 * Holds the most recent alert dialog built by dialog(); each call replaces it.
	 */
	private AlertDialog finishAlert;
	
	//返回键
	private RelativeLayout payurl_back;
	private TextView title;
	//加载框的展示
	private RelativeLayout payurl_loadingView;
	
	/**
	 * Does nothing beyond reporting the click to analytics.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	@Override
	public int setLayoutId() {
		return R.layout.jushi_activity_payurlweb;
	}
	
	@Override
	public void initView() {
		wPayPage = (WebView) findViewById(R.id.payurl_detail_webview);
		payurl_back = (RelativeLayout) findViewById(R.id.rl_back);
		title = (TextView) findViewById(R.id.title_name);
		title.setText("支付");
		payurl_loadingView = (RelativeLayout) findViewById(R.id.payurl_loadingView);
		
		Intent i = getIntent();
		payUrl = i.getStringExtra("payUrl");
		// Integer.parseInt throws NumberFormatException when the extra is missing or not numeric.
		// That happens before the URL check below.
		sessionid = Integer.parseInt(i.getStringExtra("uid"));
		
		if(payUrl != null && !payUrl.equals("")){
			WebSettings wSet = wPayPage.getSettings();
			wSet.setJavaScriptEnabled(true);
			// For example, a payUrl ending in /pay with uid "42" loads /pay?session=42.
			wPayPage.loadUrl(payUrl + "?session="+ sessionid);
			payurl_back.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
					finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			// Installed only when a URL exists. Without it the page still loads, but there is no
			// progress handling and alerts are not turned into native dialogs.
			wPayPage.setWebChromeClient(new WebChromeClient(){
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
				}
				// Full-screen requests from the page are ignored.
				@Override
				public void onShowCustomView(View view, CustomViewCallback callback) {

				}

				@Override
				public void onHideCustomView() {

				}
				// These overloads are not overrides. The one- and three-argument forms forward to
				// this two-argument one, whose body is empty, so the callback it receives is never
				// invoked here.
				public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				}
				public void openFileChooser(ValueCallback<Uri> uploadMsg) {
					openFileChooser(uploadMsg, "");
					}
				public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
					openFileChooser(uploadMsg, acceptType);
				}
				@Override
				public void onProgressChanged(WebView view, int progress){
					// Activity.setProgress expects 0 to 10000, so the page's 0 to 100 is scaled
					// up; 80 becomes 8000.
					setProgress(progress*100);
					if(progress>=80)
					{
						// The overlay is hidden at 80 percent rather than at completion, so the
						// page shows before its last resources finish loading.
						payurl_loadingView.setVisibility(View.GONE);
					}
				}
				// 网页的alert改用原生对话框显示
				@Override
				public boolean onJsAlert(WebView view,String url,String message,JsResult result)
				{
					LogUtil.i("resu.......","js result->" + message);
					dialog(message).show();
					// The JS result is confirmed right away, so the page script goes on without
					// waiting for the user. Returning true stops the WebView from showing its own
					// dialog.
					result.confirm();
					return true;
					}
				});
		}else{
			// Without a URL nothing is loaded: the spinner is hidden and a toast reports that
			// there is no payment information.
			payurl_loadingView.setVisibility(View.GONE);
			Toast.makeText(this, "无支付信息！", Toast.LENGTH_SHORT).show();
		}
		
	}
    protected AlertDialog dialog(String message)
    {
	    // The confirm button only dismisses the dialog and reports the press to analytics.
	    AlertDialog.Builder Builder = new AlertDialog.Builder(PayUrlWebActivity.this);
	    Builder.setMessage(message); 
	    Builder.setTitle("提示"); 
	    Builder.setPositiveButton("确认", new DialogInterface.OnClickListener() { 
		@Override 
		@SensorsDataInstrumented
		public void onClick(DialogInterface dialog, int which) { 
		    dialog.dismiss(); 
		    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
		}
	    }); 
		finishAlert = Builder.create();
		return finishAlert;
    }
	
	
	@Override
	public void initData() {
		
	}
	@Override
	public void initListener() {
		
	}
	@Override
	public void init() {
		
	}

}
