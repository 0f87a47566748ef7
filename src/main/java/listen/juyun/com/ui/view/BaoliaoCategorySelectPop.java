/*
 * Shows a bottom-anchored PopupWindow listing NewsBean categories, dims the host Activity window
 * while it is open, and reports the tapped row to an ItemClickListener. Both constructors inflate
 * the layout and call initShareWindow. That method builds the popup, the adapter and the
 * listeners; the second constructor also supplies the list and the currently selected name.
 * showWindow saves the window alpha and lowers it, and the popup's dismiss listener restores the
 * saved value through setAlpha. The Context must be an Activity, because showing and dimming cast
 * it.
 */
package listen.juyun.com.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import listen.juyun.com.R;
import listen.juyun.com.adapter.BaoliaoCategoryAdapter;
import listen.juyun.com.bean.NewsBean;
import listen.juyun.com.utils.Utils;

/**
 * 爆料分类选择器
 * 
 * dismiss监听记得在Activity 中dismiss
 */

@SuppressLint("InflateParams")
@SuppressWarnings("deprecation")
public class BaoliaoCategorySelectPop implements View.OnClickListener {
	private View mBaoliaoCategorySelectView;
	private PopupWindow mBaoliaoCategorySelectWindow;
	private Context mContext;
	/**
	 * Window alpha saved by setAlpha(true, ...) and written back on dismiss; it is 0 until
	 * showWindow first runs.
	 */
	private float mAlpha;
	private ItemClickListener mListener;
	private ListView lv_baoliaocategory;
	private ArrayList<NewsBean> list = new ArrayList<>();
	/**
	 * Name handed to the adapter so the matching row is drawn as selected; it stays empty with the
	 * one-argument constructor.
	 */
	private String selectCategory = "";

	private BaoliaoCategoryAdapter adapter;

	public BaoliaoCategorySelectPop(Context c) {
		mContext = c;
		mBaoliaoCategorySelectView = Utils.inflate(R.layout.jushi_baoliaocategoryselectpop);
		this.initShareWindow();
	}

	public BaoliaoCategorySelectPop(Context c, String name, ArrayList<NewsBean> mList) {
		this.selectCategory = name;
		mContext = c;
		mBaoliaoCategorySelectView = Utils.inflate(R.layout.jushi_baoliaocategoryselectpop);
		if (this.list != null) {
			this.list.clear();
			this.list = mList;
		}
		this.initShareWindow();
	}

	/**
	 * 初始化PopupWindow
	 */

	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	private void initShareWindow() {
		lv_baoliaocategory = mBaoliaoCategorySelectView.findViewById(R.id.lv_baoliaocategory);
		mBaoliaoCategorySelectWindow = new PopupWindow(mBaoliaoCategorySelectView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		this.adapter = new BaoliaoCategoryAdapter(mContext, list, this.selectCategory);
		lv_baoliaocategory.setAdapter(adapter);
		mBaoliaoCategorySelectWindow.setAnimationStyle(R.style.bottom_up_down_style);
		// The alpha byte is zero, so this background is fully transparent while the popup still
		// has a non-null background drawable.
		ColorDrawable cd = new ColorDrawable(0x000000);
		mBaoliaoCategorySelectWindow.setBackgroundDrawable(cd);
		mBaoliaoCategorySelectWindow.setFocusable(true);
		mBaoliaoCategorySelectWindow.setOutsideTouchable(true);
		// Closing by outside touch, back key or dismiss() all end here and restore the alpha saved
		// in showWindow; the 0.0f argument is ignored on restore.
		mBaoliaoCategorySelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setAlpha(false, 0.0f);
			}
		});
		lv_baoliaocategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's selection is updated before the callback, then dismiss() closes
				// the popup, which in turn runs the alpha restore above.
				adapter.setSelectCategory(adapter.getItem(position).getName());
				if (mListener != null) {
					mListener.OnItemClick(position, adapter.getItem(position));
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	public interface ItemClickListener {
		abstract void OnItemClick(int position, NewsBean item);
	}

	/**
	 * 显示PopupWindow
	 */
	public void showWindow() {
		// Example: a window at alpha 1.0 has 1.0 saved into mAlpha and is dimmed to 0.7 here; on
		// dismiss it goes back to 1.0.
		setAlpha(true, 0.7f);
		mBaoliaoCategorySelectWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 透明度
	 * 
	 * @param before
	 */
	private void setAlpha(boolean before, float num) {
		Window window = ((Activity) mContext).getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (before) {
			mAlpha = lp.alpha;
			lp.alpha = num;
		} else {
			lp.alpha = mAlpha;
		}
		window.setAttributes(lp);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setOnItemClickListener(ItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * 消失
	 */
	public void dismiss() {
		// No-op when the popup is not showing, so callers may call it more than once.
		if (mBaoliaoCategorySelectWindow != null && mBaoliaoCategorySelectWindow.isShowing()) {
			mBaoliaoCategorySelectWindow.dismiss();
		}
	}

}
