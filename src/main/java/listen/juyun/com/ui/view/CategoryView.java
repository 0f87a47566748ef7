/*
 * Builds rows of horizontally scrolling category tabs, one RadioGroup row per add call, checks the
 * tab that matches the current category and scrolls that row to it after layout. Each add inflates
 * a container, adds the title tab and then one tab per child, and picks which tab to check. Only
 * after that does it attach the change listener, so checks made while building never reach
 * OnClickCategoryListener. Later taps go through onCheckedChanged to the listener with the group
 * and the checked id.
 */
package listen.juyun.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listen.juyun.com.R;
import listen.juyun.com.bean.CategoryModelChild;
import tide.juyun.com.utils.LogUtil;

/**
 * 顶部分类标签点击控件
 */

public class CategoryView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
	private OnClickCategoryListener mListener;
	private LayoutInflater inflater;
	/**
	 * True unless the category is "搜索"; it enables matching a child tab and the scroll.
	 */
	private boolean mIsSelect = false;
	/**
	 * Index in the RadioGroup of the matched child tab, counting the title tab as 0; reset to 0
	 * once the scroll has read it.
	 */
	private int position = 0;
	/**
	 * True only while no tab in the current row has been checked yet.
	 */
	private boolean isFirst=true;

	public CategoryView(Context context) {
		this(context, null);
	}
	public CategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
	}
	public void add(String title, List<CategoryModelChild> data, String category) {

		// category must be non-null, since equals is called on it.
		if (category.equals("搜索")) {
			mIsSelect = false;
		} else {
			mIsSelect = true;
		}
		// An empty data list adds no row at all, not even the title tab.
		if (data.size() > 0) {
			View view = inflater.inflate(R.layout.category_container, null);
			final HorizontalScrollView scrollview = view.findViewById(R.id.scrollview);
			scrollview.setFocusable(true);
			scrollview.setFocusableInTouchMode(true);
			scrollview.requestFocus();
			addView(view);
			RadioGroup radioGroup = view.findViewById(R.id.container);
			RadioButton bt = newRadioButton(title);
			radioGroup.addView(bt);
			// With "搜索" the title tab is checked. Otherwise the title tab is checked unless its
			// text is "全部", and only then can a child whose title equals category be checked
			// below.
			if (category.equals("搜索")) {
				radioGroup.check(bt.getId());
				isFirst = false;
			} else {
				if (!category.equals("搜索")) {
					if(!bt.getText().toString().equals("全部")){
						radioGroup.check(bt.getId());
						isFirst = false;
					}else{
						isFirst = true;
					}
				}
			}
			CategoryModelChild child = null;
			for (int j = 0; j < data.size(); j++) {
				child = data.get(j);
				bt = newRadioButton(child.title);
				radioGroup.addView(bt);
				if (category.equals(bt.getText().toString()) && mIsSelect) {
					if(isFirst) {
						radioGroup.check(bt.getId());
						// Example: title "全部" and children A, B, C with category "B": B is at j =
						// 1, so position is 2.
						position = j + 1;
						isFirst = false;
					}
				}
			}
			radioGroup.setOnCheckedChangeListener(this);
			if (mIsSelect) {
				final int scrollPosition = position;
				position = 0;
				scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Example: position 2 scrolls to 2*113*2+50 = 502 pixels; when no child
						// matched, position 0 scrolls to 50.
						scrollview.smoothScrollTo(scrollPosition * 113 * 2+50, 0);
						LogUtil.e("滑动了",scrollPosition*113+"");
						// Removed after the first layout so the scroll runs once. position was
						// reset for the next row when this row's value was taken.
						scrollview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
		}
	}

	private RadioButton newRadioButton(String text) {
		// No id is set here. RadioGroup gives id-less children an id when they are added, which is
		// why check uses bt.getId() only after addView.
		RadioButton button = new RadioButton(getContext());
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins and padding are raw pixels, not dp.
		params.leftMargin = 25;
		params.rightMargin = 25;
		button.setLayoutParams(params);
		button.setPadding(25, 10, 25, 10);
		button.setBackgroundResource(R.drawable.selector_category_bg);
		button.setButtonDrawable(android.R.color.transparent);
		button.setTextColor(getResources().getColorStateList(R.color.selector_category_text));
		button.setGravity(Gravity.CENTER);
		button.setText(text);
		button.setTextSize(13f);
		return button;
	}

	@Override
	@SensorsDataInstrumented
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the runtime-assigned id of the checked tab, so a listener has to look the
		// button up in group rather than compare against resource ids.
		if (mListener != null) {
			mListener.click(group, checkedId);
		}
		SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
	}

	/**
	 * 设置监听
	 * 
	 * @param l
	 */
	public void setOnClickCategoryListener(OnClickCategoryListener l) {
		mListener = l;
	}

	/**
	 * 点击监听
	 * 
	 */
	public interface OnClickCategoryListener {
		abstract void click(RadioGroup group, int checkedId);
	}

}
