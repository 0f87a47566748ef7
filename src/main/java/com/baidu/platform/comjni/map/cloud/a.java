/*
 * Builds signed request URLs for three kinds of cloud lookups, sends them with an AsyncHttpClient
 * and reports parsed results or error codes to one CloudListener. Each public entry point records
 * the lookup kind in b and whether to add a token in d, then e() extends the URL and d() issues
 * the GET. The response path f() and the error path a(int) read b when they run to pick the result
 * type and listener method. Every listener call is made while holding lock a.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter{
	/**
	 * Guards the listener field c: it is held while c is replaced and around every callback.
	 */
	protected final Lock a = new ReentrantLock();
	String h;
	/**
	 * When true, e() appends the auth token; each public a, b and c method sets it before building
	 * its URL.
	 */
	private boolean d = true;  
	private boolean e = true;
	private AsyncHttpClient f = new AsyncHttpClient();
	private CloudListener c;
	Handler g = new Handler(Looper.getMainLooper());
	
	// 检索类型: 10001 云检索, 10002 详情检索, 10003 云逆地理编码
	private int b;
	/**
	 * Reports a failure as an empty result of the current kind plus the given code; a b value
	 * outside the three kinds reports nothing.
	 */
	private void a(final int asyncHttpClientErrorCode) {
		switch (b) {
		case 10001:
			final CloudSearchResult error = new CloudSearchResult();
			a.lock();
			try {
				c.onGetSearchResult(error,asyncHttpClientErrorCode);
			} finally {
				a.unlock();
			}
			break;
		case 10002:
			final DetailSearchResult detail = new DetailSearchResult();
			a.lock();
			try {
				c.onGetDetailSearchResult(detail,asyncHttpClientErrorCode);
			} finally {
				a.unlock();
			}
			break;
		case 10003:
			final CloudRgcResult rgc = new CloudRgcResult();
			a.lock();
			try {
				c.onGetCloudRgcResult(rgc,asyncHttpClientErrorCode);
			} finally {
				a.unlock();
			}
			break;
		}
		}
	
	final boolean a() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * A null URL, from empty input or a missing token, returns false without sending; only the
	 * missing-token case has already told the listener, with code -4.
	 */
	private boolean d(String serverUrl) {
		if (serverUrl == null) {
			return false;
		}
		f.get(serverUrl, new b(this));
		return true;
	}

	private String e(String url) {
		if (url == null || url.equals("")) {
			return null;
		}
		String sendUrl = url;
		String token = HttpClient.getAuthToken();
		if (token == null) {
			a(-4);
			return null;
		}
		if (d) {
			sendUrl += "&token=" + AppMD5.encodeUrlParamsValue(token);
		}
		sendUrl += HttpClient.getPhoneInfo();
		// The signature covers the encoded query of the URL as built so far, so token and phone
		// info must be appended before it.
		if (e) {
			// 获取签名
			Uri serverUri = Uri.parse(sendUrl);
			Uri.Builder paramsBuilder = serverUri.buildUpon();
			Uri paramsUri = paramsBuilder.build();
			String params = paramsUri.getEncodedQuery();
			String sign = AppMD5.getSignMD5String(params);
			sendUrl += "&sign=" + sign;
		}
		return sendUrl;
	}

	/**
	 * Invalid JSON ends here with no callback; a failure inside parseFromJSON still delivers the
	 * partly filled result, using its status as the code.
	 */
	final void f(String response) {
		JSONObject result;
		try {
			result = new JSONObject(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		switch (b) {
		case 10001:
			final CloudSearchResult pResult = new CloudSearchResult();
			try {
				pResult.parseFromJSON(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			a.lock();
			try {
				c.onGetSearchResult(pResult,pResult.status);
			} finally {
				a.unlock();
			}
			break;
		case 10002:
			final DetailSearchResult pResultDetail = new DetailSearchResult();
			try {
				pResultDetail.parseFromJSON(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			a.lock();
			try {
				c.onGetDetailSearchResult(pResultDetail,pResultDetail.status);
			} finally {
				a.unlock();
			}
			break;
		case 10003:
			final CloudRgcResult pResultRgc = new CloudRgcResult();
			try {
				pResultRgc.parseFromJSON(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			a.lock();
			try {
				c.onGetCloudRgcResult(pResultRgc,pResultRgc.status);
			} finally {
				a.unlock();
			}
			break;
		}
		
	}

	@Override
	public void a(CloudListener listener) {
		a.lock();
		this.c = listener;
		a.unlock();
	}

	@Override
	public boolean a(String url) {
		// Search and detail lookups clear d, so their URLs carry no token parameter, while reverse
		// geocoding sets it.
		b = 10001;
		d = false;
		return d(e(url));
	}
	@Override
	public boolean b(String url) {
		b = 10002;
		d = false;
		return d(e(url));
	}
	@Override
	public boolean c(String url) {
		b = 10003;
		d = true;
		return d(e(url));
	}
}
