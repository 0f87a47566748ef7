/*
 * Shows one news item's photo in a single ImageView and opens that item's detail screen when the
 * photo is tapped. The host must call setImages and setPosition before the activity is created,
 * because initDisplay reads both in onActivityCreated and loads the selected item's photo URL
 * through the shared image loader. onViewCreated runs before onActivityCreated, so mGalleryImg and
 * mOptions are already set when the image is loaded. Lifecycle and click events are also reported
 * to SensorsData.
 */
package listen.juyun.com.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import listen.juyun.com.R;
import tide.juyun.com.bean.NewsBean;
import listen.juyun.com.ui.activitys.NewsDetailActivity;
import tide.juyun.com.utils.LogUtil;

public class GalleryPhotoFragment extends Fragment implements View.OnClickListener {
	private final static String TAG = "GalleryPhotoFragment";
	
	/**
	 * Kept from onAttach and used as the context for starting the detail activity on click.
	 */
	private Activity mActivity;
	
	private ImageView mGalleryImg;
	private ArrayList<NewsBean> mImages;
	/**
	 * Index into mImages; stays at the first item when setPosition is never called.
	 */
	private int mSelectedPos = 0;
	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jushi_fragment_gallery_photo, container, false);
		return view;
	}
	
	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews(view);
		initEvents();	
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initDisplay();
	}

	/**
	 * Nothing is written to outState, so a recreated instance has no images or position until the
	 * setters are called again.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}

	private void initViews(View view) {
		this.mGalleryImg = (ImageView) view.findViewById(R.id.gallery_img);

		// RGB_565 uses two bytes per pixel and drops alpha, and the decoded image is cached in
		// memory and on disk for the next display.
		this.mOptions =  new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).cacheInMemory(true).build();
	}

	private void initEvents() {
		this.mGalleryImg.setOnClickListener(this);
	}
	
	private void initDisplay() {
		// Skips loading when the list is unset, empty or too short; with 3 images and position 3
		// nothing is loaded and the view keeps its layout content.
		if(mImages != null && !mImages.isEmpty() && mImages.size() > mSelectedPos) {
			LogUtil.e(TAG, mImages.get(mSelectedPos).getPhoto());
			mImageLoader.displayImage(mImages.get(mSelectedPos).getPhoto(), mGalleryImg, this.mOptions);
		}
	}
	
	public void setPosition(int pos) {
		this.mSelectedPos = pos;
	}
	public void setImages(ArrayList<NewsBean> images) {
		this.mImages = images;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.gallery_img) {
			LogUtil.i(TAG, "click pos-->"+mImages.get(mSelectedPos));
			// The whole item at the current position goes to the detail activity with a fixed
			// title and flags; a null entry opens nothing.
			NewsBean lunbo = mImages.get(mSelectedPos);
			if(lunbo != null) {
				if(lunbo.getContentUrl() == null){
					NewsDetailActivity.startActivityByUrl(mActivity, lunbo, "内容详情", true, true, false, null);
				}else{
					NewsDetailActivity.startActivityByUrl(mActivity, lunbo, "内容详情", true, true, false, null);
				}
			}
		}
		// Reported for every click, whatever the view id.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	  /******************************************下面是SensorsData的打点代码*************************************/
	   @Override
	   @SensorsDataInstrumented
	   public void onHiddenChanged(boolean hidden) {
	   super.onHiddenChanged(hidden);
	   SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	   }
	   @Override
	   @SensorsDataInstrumented
	   public void onResume() {
	   super.onResume();
	   SensorsDataAutoTrackHelper.trackFragmentResume(this);
	   }
	   @Override
	   @SensorsDataInstrumented
	   public void setUserVisibleHint(boolean isVisibleToUser) {
	   super.setUserVisibleHint(isVisibleToUser);
	   SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	   }

}
