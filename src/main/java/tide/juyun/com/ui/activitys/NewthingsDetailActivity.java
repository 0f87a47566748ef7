/*
 * Shows one reader-submitted report passed in the launch Intent as a serialized NewthingsBeanx:
 * title, time, HTML body and up to five photos. When the report carries a video address, a
 * tappable video area is shown as well. onCreate sets up image loading options and finds the
 * views, and initData(NewthingsBeanx) then fills them. initData must run after the findViewById
 * calls, since it writes to those fields. A tap on the video area goes to playVideo, which picks a
 * player based on the file suffix and the API level. The back arrow and the hardware back key both
 * finish the activity.
 */
package tide.juyun.com.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import tide.app.zstl.R;
import tide.juyun.com.bean.NewthingsBeanx;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.utils.CommonUtils;

/**
 * 爆料详情
 */
public class NewthingsDetailActivity extends Activity {

	/**
	 * Container that shows a loading state. It is looked up in onCreate, but none of the shown
	 * methods change its visibility.
	 */
	private RelativeLayout loadingView;
	LinearLayout layout;
	TextView title, time, content, news_detail_top_title;
	String url = "", id = "";
	ImageLoader imageLoader;
	/**
	 * Built once in onCreate and shared by every displayImage call, so all five photos use the
	 * same placeholder and caching rules.
	 */
	DisplayImageOptions options;
	/**
	 * The five photo slots fill in order from the bean's photo to photo5 fields, and each one is
	 * shown only when its URL is non-empty.
	 */
	ImageView img, img2, img3, img4, img5, news_detail_back;
	/**
	 * Null when the Intent has no "newthingsbeanx" extra. In that case the detail fields keep
	 * their layout defaults.
	 */
	private NewthingsBeanx newthingsbeanx;
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView. Called after content is added,
		// Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newthings_detail);
		// Empty and failed image URIs both show the logo. cacheOnDisk keeps downloaded images on
		// disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.logo_jushi)
				.showImageOnFail(R.mipmap.logo_jushi)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
		// The ImageLoader singleton has to be configured elsewhere before displayImage is called,
		// or the library throws.
		imageLoader = ImageLoader.getInstance();

		id = getIntent().getStringExtra("id");
		// Reads the report as a Serializable. The cast fails with ClassCastException if another
		// type was put under that key.
		newthingsbeanx = (NewthingsBeanx) getIntent().getSerializableExtra(
				"newthingsbeanx");
		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		loadingView = (RelativeLayout) findViewById(R.id.loadingView);
		layout = (LinearLayout) findViewById(R.id.news_detail_layout);
		title = (TextView) findViewById(R.id.news_detail_title);
		time = (TextView) findViewById(R.id.news_detail_time);
		img = (ImageView) findViewById(R.id.news_detail_photo);
		img2 = (ImageView) findViewById(R.id.news_detail_photo2);
		img3 = (ImageView) findViewById(R.id.news_detail_photo3);
		img4 = (ImageView) findViewById(R.id.news_detail_photo4);
		img5 = (ImageView) findViewById(R.id.news_detail_photo5);
		content = (TextView) findViewById(R.id.news_detail_summary);

		if(newthingsbeanx != null){
			initData(newthingsbeanx);
		}
		
		// Sets the header label after the report data, so it stays the same whatever the report
		// holds.
		news_detail_top_title.setText("爆料详情");
		news_detail_back.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View arg0) {
				NewthingsDetailActivity.this.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
	}

	/**
	 * Fills the screen from the bean. An empty or null video string selects the photo-only branch.
	 * Any other value also shows video_radio_layout, and the photo handling is the same in both
	 * branches. Photos left blank keep the visibility their layout gives them, so this method can
	 * show an image but never hides one.
	 */
	private void initData(NewthingsBeanx newthingsbeanx) {
		title.setText(newthingsbeanx.getTitle());
		time.setText(newthingsbeanx.getTime());
		// Html.fromHtml renders markup in the content, so a body such as "<b>x</b>" shows as bold
		// x and not as raw tags.
		content.setText(Html.fromHtml(newthingsbeanx.getContent()));
		boolean isVideo = TextUtils.isEmpty(newthingsbeanx.getVideo())?false:true;
		if (!isVideo) {// 非视频推送
			if (newthingsbeanx.getPhoto() != null
					&& !newthingsbeanx.getPhoto().equals("")) {
				img.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto(), img, options);
			}
			if (newthingsbeanx.getPhoto2() != null
					&& !newthingsbeanx.getPhoto2().equals("")) {
				img2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto2(), img2, options);
			}
			if (newthingsbeanx.getPhoto3() != null
					&& !newthingsbeanx.getPhoto3().equals("")) {
				img3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto3(), img3, options);
			}
			if (newthingsbeanx.getPhoto4() != null
					&& !newthingsbeanx.getPhoto4().equals("")) {
				img4.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto4(), img4, options);
			}
			if (newthingsbeanx.getPhoto5() != null
					&& !newthingsbeanx.getPhoto5().equals("")) {
				img5.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto5(), img5, options);
			}
		} else {// 视频推送
			// This container is looked up only for video reports. For photo reports it keeps its
			// layout visibility.
			RelativeLayout video_radio_layout = (RelativeLayout) findViewById(R.id.video_radio_layout);
			video_radio_layout.setVisibility(View.VISIBLE);

			final String videoAddress = newthingsbeanx.getVideo();
			if (videoAddress != null && !TextUtils.isEmpty(videoAddress)) {
				// The listener captures videoAddress as a final local, so a later tap plays the
				// address read at bind time.
				video_radio_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						playVideo(videoAddress);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}

			if (newthingsbeanx.getPhoto() != null
					&& !newthingsbeanx.getPhoto().equals("")) {
				img.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto(), img, options);
			}
			if (newthingsbeanx.getPhoto2() != null
					&& !newthingsbeanx.getPhoto2().equals("")) {
				img2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto2(), img2, options);
			}
			if (newthingsbeanx.getPhoto3() != null
					&& !newthingsbeanx.getPhoto3().equals("")) {
				img3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto3(), img3, options);
			}
			if (newthingsbeanx.getPhoto4() != null
					&& !newthingsbeanx.getPhoto4().equals("")) {
				img4.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto4(), img4, options);
			}
			if (newthingsbeanx.getPhoto5() != null
					&& !newthingsbeanx.getPhoto5().equals("")) {
				img5.setVisibility(View.VISIBLE);
				imageLoader.displayImage(newthingsbeanx.getPhoto5(), img5, options);
			}
		}
	}

	/**
	 * Same layout as the bean version, read from JSON keys. JSONObject.getString and getBoolean
	 * throw JSONException when a key is missing. The exception is caught once for the whole block,
	 * so one missing key such as "photo3" leaves photo3 through photo5 (and the video area)
	 * untouched, while the fields set earlier stay filled.
	 */
	private void initData(JSONObject result) {
		try {
			title.setText(result.getString("username"));
			time.setText(result.getString("time"));
			content.setText(Html.fromHtml(result.getString("content")));
			// Video mode comes from the boolean "is_video" here, whereas the bean version infers
			// it from a non-empty video string.
			boolean isVideo = result.getBoolean("is_video");
			if (!isVideo) {// 非视频推送
				if (result.getString("photo") != null
						&& !result.getString("photo").equals("")) {
					img.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo"), img, options);
				}
				if (result.getString("photo2") != null
						&& !result.getString("photo2").equals("")) {
					img2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo2"), img2,
							options);
				}
				if (result.getString("photo3") != null
						&& !result.getString("photo3").equals("")) {
					img3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo3"), img3,
							options);
				}
				if (result.getString("photo4") != null
						&& !result.getString("photo4").equals("")) {
					img4.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo4"), img4,
							options);
				}
				if (result.getString("photo5") != null
						&& !result.getString("photo5").equals("")) {
					img5.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo5"), img5,
							options);
				}
			} else {// 视频推送
				RelativeLayout video_radio_layout = (RelativeLayout) findViewById(R.id.video_radio_layout);
				video_radio_layout.setVisibility(View.VISIBLE);

				final String videoAddress = result.getString("video_url");
				if (videoAddress != null && !TextUtils.isEmpty(videoAddress)) {
					video_radio_layout.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							playVideo(videoAddress);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
				}

				if (result.getString("photo") != null
						&& !result.getString("photo").equals("")) {
					img.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo"), img,
							options);
				}
				if (result.getString("photo2") != null
						&& !result.getString("photo2").equals("")) {
					img2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo2"), img2,
							options);
				}
				if (result.getString("photo3") != null
						&& !result.getString("photo3").equals("")) {
					img3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo3"), img3,
							options);
				}
				if (result.getString("photo4") != null
						&& !result.getString("photo4").equals("")) {
					img4.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo4"), img4,
							options);
				}
				if (result.getString("photo5") != null
						&& !result.getString("photo5").equals("")) {
					img5.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo5"), img5,
							options);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	  /**
	   * Picks a player for the address. Any address ending in "mp4", and any address on API 14 or
	   * higher, goes to CommonUtils.startVideo. Only a non-mp4 address on API 13 or lower opens
	   * VideoPlayerActivity. Nothing happens when CommonUtils.isNull reports the address as empty.
	   */
	  private void playVideo(final String videoAddress) {
	        if(!CommonUtils.isNull(videoAddress)){
	            int apiVersion = Build.VERSION.SDK_INT;
	            if(videoAddress.endsWith("mp4")){
	                CommonUtils.startVideo(NewthingsDetailActivity.this,videoAddress);
	            }else if(apiVersion >=14){
	            	CommonUtils.startVideo(NewthingsDetailActivity.this,videoAddress);
	            }else{
	                Intent intent = new Intent(NewthingsDetailActivity.this,VideoPlayerActivity.class);
	                // A relative address gets the home URL prefixed. For example, "/v/a.flv"
	                // becomes NetApi.getHomeURL() + "/v/a.flv", while any address containing
	                // "http:" is passed as is.
	                String video_path = (videoAddress.contains("http:"))?videoAddress:NetApi.getHomeURL()+videoAddress;
	                intent.putExtra("video", video_path);
	                intent.putExtra("photo", "");
	                // The Intent data keeps the address unchanged, without the home URL prefix
	                // used for the "video" extra.
	                intent.setData(Uri.parse(videoAddress));
	                startActivity(intent);
	            }
	        }

	    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key after finishing, so the default back handling does
		// not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
