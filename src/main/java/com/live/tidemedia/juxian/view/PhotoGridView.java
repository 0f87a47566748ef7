/*
 * Replaces the height measure spec before GridView measures, so the grid reports the full height
 * of all its rows instead of the height the parent offers; width measuring is left unchanged.
 */
package com.live.tidemedia.juxian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表项里的图片九宫格, 按内容撑开高度, 不自己滚动
 */
public class PhotoGridView extends GridView {

    public PhotoGridView(Context context) {
        super(context);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits; AT_MOST with it lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
