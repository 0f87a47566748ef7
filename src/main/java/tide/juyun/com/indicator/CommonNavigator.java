/*
 * Builds a row of title views plus an indicator layer from an adapter and turns pager scroll
 * events into title and indicator updates. The layout setters only store flags; nothing is built
 * until onAttachToMagicIndicator runs init, and adjust mode and indicator order are read only
 * there. After every layout the title bounds are collected into PositionData and handed to the
 * indicator, and while the pager is idle the indicator and the scroll position snap to the
 * selected title. mSelectedIndex, mLastIndex and mScrollState are shared by the three page
 * callbacks and decide whether intermediate titles animate.
 */
package tide.juyun.com.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏：一排标题（来自 CommonNavigatorAdapter）加一个指示器。
 * 自适应模式下标题按比重铺满宽度，否则标题按内容宽度排开、可横向滑动。
 * 设置好后交给 MagicIndicator.setNavigator，之后才能取 getTitleContainer。
 */
public class CommonNavigator extends FrameLayout {
    /**
     * Null in adjust mode; scrollToSelected relies on that to skip scrolling.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    private boolean mAdjustMode;
    private boolean mSmoothScroll = true;
    private boolean mIndicatorOnTop;
    /**
     * When true, titles passed over during a jump of several pages animate too, instead of
     * switching all at once.
     */
    private boolean mSkimOver;
    /**
     * 0.5 centres the selected title in the visible width.
     */
    private float mScrollPivotX = 0.5f;

    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mSelectedIndex;
    /**
     * Previous selection, compared with mSelectedIndex to detect jumps of more than one page.
     */
    private int mLastIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * 由 MagicIndicator.setNavigator 调用：按当前设置建出标题和指示器
     */
    void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        // Calling init again rebuilds everything and drops any old scroll view and titles.
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        // 后加的画在上面
        if (mIndicatorOnTop) {
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // In adjust mode the content fills the navigator width and the titles share it by weight;
        // otherwise it sits in a horizontal scroll view and can be wider than the screen.
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content when the titles are narrower than the screen, so
            // the row still fills the width.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            // Titles that are not Views are skipped, so the child count can be smaller than
            // getCount.
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    // Zero width with a weight: weights 1, 1 and 2 on 400 px give 100, 100 and 200
                    // px.
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(context, i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A selection left over from a larger adapter is reset to the first title.
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        // Titles get their selected or normal state at once; the indicator is positioned later, in
        // onLayout, once bounds exist.
        applySelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can run before the first attach, when nothing has been built yet.
        if (mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            // Only while the pager is at rest; during a scroll onPageScrolled already drives the
            // indicator, and snapping here would make it jump.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
            }
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToSelected(false);
        }
    }

    /**
     * 记下每个标题的位置，文字标题另算出文字本身的左右边界
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            float contentWidth;
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // For a TextView only the text width counts, not its padding, so a wrap-content
                // line spans just the letters.
                contentWidth = tv.getPaint().measureText(tv.getText().toString());
            } else if (v instanceof ClipPagerTitleView) {
                contentWidth = ((ClipPagerTitleView) v).getTextWidth();
            } else {
                // Any other view counts as all content, so its content bounds equal its view
                // bounds.
                contentWidth = data.width();
            }
            // Content bounds are centred on the view: a view from 100 to 200 with 60 px of text
            // gets content from 120 to 180.
            data.mContentLeft = (int) (data.horizontalCenter() - contentWidth / 2);
            data.mContentRight = (int) (data.horizontalCenter() + contentWidth / 2);
            mPositionDataList.add(data);
        }
    }

    private IPagerTitleView titleAt(int index) {
        View v = mTitleContainer.getChildAt(index);
        // Null for children that do not implement the title interface, so callers skip them.
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /**
     * 选中的标题设为选中，其余设为未选中
     */
    private void applySelection() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == mSelectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /**
     * 把选中的标题滚到 mScrollPivotX 所指的位置（0 最左，1 最右）
     */
    private void scrollToSelected(boolean smooth) {
        if (mScrollView == null || mSelectedIndex < 0 || mSelectedIndex >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(mSelectedIndex);
        // With pivot 0.5, a title centred at 700 in a 400 px wide scroll view gives scrollX 500,
        // which puts it mid-screen; HorizontalScrollView clamps values beyond its range.
        int scrollX = (int) (data.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX);
        if (smooth) {
            mScrollView.smoothScrollTo(scrollX, 0);
        } else {
            mScrollView.scrollTo(scrollX, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            // The indicator always follows the raw scroll, even when the titles are held still by
            // the check below.
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // 点击跳过好几页时，不开 skimOver 就不让途经的标题跟着变
        if (!mSkimOver && mScrollState != ViewPager.SCROLL_STATE_DRAGGING
                && Math.abs(mSelectedIndex - mLastIndex) > 1) {
            return;
        }
        // Only the page being left and the page being entered get partial states; every other
        // title is forced to normal, so none stays highlighted.
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                // Offset 0.3 at position 2 means title 2 is 30% left and title 3 is 30% entered.
                title.onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    public void onPageSelected(int position) {
        // The indexes are updated before the null check, so a selection made before attach is kept
        // for init.
        mLastIndex = mSelectedIndex;
        mSelectedIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        // During a drag or settle between adjacent pages, the titles are animated by
        // onPageScrolled instead and set to their final state when the scroll state returns to
        // idle.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE
                || (!mSkimOver && Math.abs(mSelectedIndex - mLastIndex) > 1)) {
            // 直接设置的选中页，或一次跳过好几页：标题立刻切换
            applySelection();
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE && mIndicator != null) {
            // No scroll events follow a selection made while idle, so the indicator is placed here
            // directly.
            mIndicator.onPageScrolled(position, 0, 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // Runs in every scroll state, so the strip starts moving toward the new title as soon as
        // it is selected, not after the scroll ends.
        scrollToSelected(mSmoothScroll);
    }

    public void onPageScrollStateChanged(int state) {
        // Stored before the null check, so onLayout and the other callbacks see the current state
        // even before attach.
        mScrollState = state;
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once at rest the jump is over: mLastIndex catches up and all titles are set to their
            // final state, which also clears any partial colours left on titles that were held
            // still.
            mLastIndex = mSelectedIndex;
            applySelection();
        }
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * Only stored; the adapter is read on the next onAttachToMagicIndicator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Like setIndicatorOnTop, this affects only the views built by the next init.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        mIndicatorOnTop = indicatorOnTop;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * Read on each scrollToSelected, so a change applies without rebuilding.
     */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }
}
