/*
 * Shows one news-tip item handed over in the launching Intent: its title, time, HTML-rendered
 * content, up to five photos and, when the item has a video address, a tappable video area.
 * onCreate builds the image options, binds the views and passes the serialized bean to initData,
 * which fills the text and reveals each photo slot that has a non-empty URL. A tap on the video
 * area goes through playVideo, which chooses a player from the address suffix and the platform API
 * level. The back arrow and the hardware back key both close the screen.
 */
package listen.juyun.com.ui.activitys;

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

import listen.juyun.com.R;
import listen.juyun.com.bean.NewthingsBeanx;
import listen.juyun.com.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

//新鲜事详情，有图片和视频
public class NewthingsDetailActivity extends Activity {

    /*新鲜事的标题*/
    TextView title;
    /*新鲜事的时间*/
    TextView time;
    /*新鲜事的内容*/
    TextView content;
    /*新鲜事的图片*/
    ImageView img,img2,img3,img4,img5;
    LinearLayout layout_2;
   
    String url = "";
    /*新鲜事的ID */
    String id_2 = "";
    
    /*图片加载*/
    DisplayImageOptions options;	
	ImageLoader imageLoader;
	
    /*新鲜事的真正实体类*/
    private NewthingsBeanx newthingsbeanx;
    private RelativeLayout loadingView;
    ImageView news_detail_back;
    TextView news_detail_top_title;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jushi_newthings_detail);
		
		// Null or empty photo URLs and failed loads both show the app logo. RGB_565 uses 2 bytes
		// per pixel instead of the 4 of ARGB_8888, which halves bitmap memory. The disk cache
		// spares a refetch when the screen is opened again.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.mipmap.jushi_logo_jushi)
		.showImageOnFail(R.mipmap.jushi_logo_jushi)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.build();
     	imageLoader = ImageLoader.getInstance();
		id_2 = getIntent().getStringExtra("id");
		// Null when the extra is missing; initData is then skipped, and only the header text and
		// back listener are set up.
		newthingsbeanx = (NewthingsBeanx) this.getIntent().getSerializableExtra("newthingsbeanx");
		 //初始化控件
		 news_detail_back = (ImageView)findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		 loadingView = (RelativeLayout)findViewById(R.id.loadingView);
		 layout_2 = (LinearLayout)findViewById(R.id.news_detail_layout);
		 //新鲜事的标题
		 title = (TextView)findViewById(R.id.news_detail_title);
		 //新鲜事的时间
		 time = (TextView)findViewById(R.id.news_detail_time);
		 //新鲜事的图片
		 img = (ImageView)findViewById(R.id.news_detail_photo);
		 img2 = (ImageView)findViewById(R.id.news_detail_photo2);
		 img3 = (ImageView)findViewById(R.id.news_detail_photo3);
		 img4 = (ImageView)findViewById(R.id.news_detail_photo4);
		 img5 = (ImageView)findViewById(R.id.news_detail_photo5);
		 //新鲜事的内容
		 content = (TextView)findViewById(R.id.news_detail_summary);
		 //内容解析
		 if(newthingsbeanx!=null){
			 initData(newthingsbeanx);
		 }

		 // Runs whether or not a bean arrived, so the header is always filled.
		 news_detail_top_title.setText("爆料详情");
		 news_detail_back.setOnClickListener(new View.OnClickListener() {
			 @Override
			 @SensorsDataInstrumented
			 public void onClick(View view) {
				 finish();
				 SensorsDataAutoTrackHelper.trackViewOnClick(view);
			 }
		 });
	}
    @SuppressWarnings("null")
  	private void initData(NewthingsBeanx newthingsbeanx) {
		// The item counts as video only when its video string is non-empty; photos are shown in
		// both branches.
		boolean isVideo = false;
    	title.setText(newthingsbeanx.getTitle());
    	time.setText(newthingsbeanx.getTime());
    	content.setText(Html.fromHtml(newthingsbeanx.getContent()));
				// TextUtils.isEmpty is true for both null and "", so a missing video field falls
				// into the photo-only branch.
				isVideo = !TextUtils.isEmpty(newthingsbeanx.getVideo());
				// The five slots are checked separately, so gaps are allowed: with only photo and
				// photo3 set, img and img3 become visible and img2 is left as the layout defines
				// it.
				if(!isVideo){
					if(newthingsbeanx.getPhoto() != null && !newthingsbeanx.getPhoto().equals("")){
						img.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto(), img, options);
					}
					if(newthingsbeanx.getPhoto2() != null && !newthingsbeanx.getPhoto2().equals("")){
						img2.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto2(), img2, options);
					}
					if(newthingsbeanx.getPhoto3() != null && !newthingsbeanx.getPhoto3().equals("")){
						img3.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto3(), img3, options);
					}
					if(newthingsbeanx.getPhoto4() != null && !newthingsbeanx.getPhoto4().equals("")){
						img4.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto4(), img4, options);
					}
					if(newthingsbeanx.getPhoto5() != null && !newthingsbeanx.getPhoto5().equals("")){
						img5.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto5(), img5, options);
					}
				}else {
					/////////////////////////////////显示音视频/////////////////////////////////
					RelativeLayout video_radio_layout = (RelativeLayout)findViewById(R.id.video_radio_layout);
					video_radio_layout.setVisibility(View.VISIBLE);
					final String videoAddress = newthingsbeanx.getVideo();
					if (videoAddress != null && !TextUtils.isEmpty(videoAddress)){
						// The address is captured as a final local so the click listener can use
						// it after initData returns.
						video_radio_layout.setOnClickListener(new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View view) {
								playVideo(videoAddress);
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
							}
						});
					}
					// Same per-slot rule as the photo-only branch, so a video item can also show
					// up to five images.
					if(newthingsbeanx.getPhoto() != null && !newthingsbeanx.getPhoto().equals("")){
						img.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto(), img, options);
					}
					if(newthingsbeanx.getPhoto2() != null && !newthingsbeanx.getPhoto2().equals("")){
						img2.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto2(), img2, options);
					}
					if(newthingsbeanx.getPhoto3() != null && !newthingsbeanx.getPhoto3().equals("")){
						img3.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto3(), img3, options);
					}
					if(newthingsbeanx.getPhoto4() != null && !newthingsbeanx.getPhoto4().equals("")){
						img4.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto4(), img4, options);
					}
					if(newthingsbeanx.getPhoto5() != null && !newthingsbeanx.getPhoto5().equals("")){
						img5.setVisibility(View.VISIBLE);
						imageLoader.displayImage(newthingsbeanx.getPhoto5(), img5, options);
					}
				}
		}
    
    @SuppressWarnings("null")
  private void initData(JSONObject result) {
		boolean isVideo = false;
    	try {
			title.setText(result.getString("username"));
			time.setText(result.getString("time"));
			content.setText(Html.fromHtml(result.getString("content")));
			// org.json also accepts the strings "true" and "false" here; any other value throws
			// and lands in the catch.
			isVideo = result.getBoolean("is_video");
			if(!isVideo){
				if(result.getString("jushi_photo") != null && !result.getString("jushi_photo").equals("")){
					img.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("jushi_photo"), img, options);
				}
				if(result.getString("photo2") != null && !result.getString("photo2").equals("")){
					img2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo2"), img2, options);
				}
				if(result.getString("photo3") != null && !result.getString("photo3").equals("")){
					img3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo3"), img3, options);
				}
				if(result.getString("photo4") != null && !result.getString("photo4").equals("")){
					img4.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo4"), img4, options);
				}
				if(result.getString("photo5") != null && !result.getString("photo5").equals("")){
					img5.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo5"), img5, options);
				}
			}else {
				/////////////////////////////////显示音视频/////////////////////////////////
				RelativeLayout video_radio_layout = (RelativeLayout)findViewById(R.id.video_radio_layout);
				video_radio_layout.setVisibility(View.VISIBLE);
				final String videoAddress = result.getString("video_url");
				if (videoAddress != null && !TextUtils.isEmpty(videoAddress)){
					video_radio_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View view) {
							playVideo(videoAddress);
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
						}
					});
				}
				if(result.getString("jushi_photo") != null && !result.getString("jushi_photo").equals("")){
					img.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("jushi_photo"), img2, options);
				}
				if(result.getString("photo2") != null && !result.getString("photo2").equals("")){
					img2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo2"), img2, options);
				}
				if(result.getString("photo3") != null && !result.getString("photo3").equals("")){
					img3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo3"), img3, options);
				}
				if(result.getString("photo4") != null && !result.getString("photo4").equals("")){
					img4.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo4"), img4, options);
				}
				if(result.getString("photo5") != null && !result.getString("photo5").equals("")){
					img5.setVisibility(View.VISIBLE);
					imageLoader.displayImage(result.getString("photo5"), img5, options);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses a player for the address. Addresses ending in "mp4" (the check has no dot) and any
	 * address on API 14 or higher go to CommonUtils.startVideo. On older devices, any other suffix
	 * opens VideoViewPlayingActivity with the address as the Intent data URI. For example, an
	 * address ending in m3u8 on API 10 takes the VideoViewPlayingActivity path.
	 */
	private void playVideo(String videoAddress) {
		if (!CommonUtils.isNull(videoAddress)) {
			int apiVersion = android.os.Build.VERSION.SDK_INT;
			if(videoAddress.endsWith("mp4")){
				CommonUtils.startVideo(NewthingsDetailActivity.this, videoAddress);
			}else {
				if (apiVersion >= 14) {
					CommonUtils.startVideo(NewthingsDetailActivity.this, videoAddress);
				} else {
					Intent intent = new Intent(NewthingsDetailActivity.this,VideoViewPlayingActivity.class);
					intent.setData(Uri.parse(videoAddress));
					startActivity(intent);

				}
			}


		}
	}

	@Override
    //返回按钮用于退出activity
			public boolean onKeyDown(int keyCode, KeyEvent event)
			{
				  // Returning true consumes the back key after finishing. Every other key goes to
				  // the default handling.
				  if(keyCode==KeyEvent.KEYCODE_BACK)
				  { 
					  finish();
					  return true;
				  }
				  else{
			         return super.onKeyDown(keyCode, event);
				  }
		     }
}
