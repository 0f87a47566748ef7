/*
 * A compound view, inflated from jx_loading_view, that switches between an animated loading panel
 * and a failure panel with a retry label. Callers drive it through loading, loadSuccess and
 * loadFailed. Each of these sets the outer and inner visibility and starts or stops the bounce
 * animation. A tap on the retry label goes to the Faillistener given to setOnFailedClickListener;
 * the listener is read at tap time, so it can be set before or after loadFailed.
 */
package com.live.tidemedia.juxian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.tidemedia.juxian.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadingView extends LinearLayout {

    private BounceLoadingView mLoadingIv;
    private TextView mLoadingTv,mLoadingFailtv;
    private ImageView iLoadingFail;
    private LinearLayout loadingSucess, loadingFail;
    private Faillistener mOnclClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    @SuppressLint("NewApi")
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Both constructors call this, so the child views are found right after the layout is inflated
     * into this view. The animation is given six bitmaps, a light grey shadow and a duration of
     * 700.
     */
    private void init(Context context) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.jx_loading_view, this);
        mLoadingIv = loadingView.findViewById(R.id.loading_iv);
        mLoadingTv = loadingView.findViewById(R.id.loading_tip_tv);
        loadingSucess = loadingView.findViewById(R.id.loading_layout);
        loadingFail = loadingView.findViewById(R.id.loading_fail);
        iLoadingFail = loadingView.findViewById(R.id.loading_fail_iv);
        mLoadingFailtv = loadingView.findViewById(R.id.loading_fail_tip_tv);
        mLoadingIv.addBitmap(R.mipmap.jx_v4);
        mLoadingIv.addBitmap(R.mipmap.jx_v5);
        mLoadingIv.addBitmap(R.mipmap.jx_v6);
        mLoadingIv.addBitmap(R.mipmap.jx_v7);
        mLoadingIv.addBitmap(R.mipmap.jx_v8);
        mLoadingIv.addBitmap(R.mipmap.jx_v9);
        mLoadingIv.setShadowColor(Color.LTGRAY);
        mLoadingIv.setDuration(700);


    }

    /**
     * 显示正在加载界面
     */
    public void loading() {
        setVisibility(VISIBLE);
        loadingSucess.setVisibility(VISIBLE);
        loadingFail.setVisibility(GONE);
        mLoadingIv.start();
        mLoadingTv.setText("正在加载");
        // Removes any click listener on the view itself. The retry listener sits on the failure
        // label, which is hidden here.
        setOnClickListener(null);
    }

    /**
     * 加载成功
     */
    public void loadSuccess() {
        mLoadingIv.stop();
        // Hides the whole view, not just the loading panel; the next call to loading makes it
        // visible again.
        setVisibility(GONE);
        setOnClickListener(null);

    }

    /**
     * 加载失败
     */
    public void loadFailed() {
        mLoadingIv.stop();
        loadingSucess.setVisibility(GONE);
        loadingFail.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // A fresh listener is set on each failure. It forwards to mOnclClickListener as it stands
        // at tap time, then reports the click to the Sensors Data tracker.
        mLoadingFailtv.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mOnclClickListener.onFailClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mLoadingFailtv.setText("重新加载");
    }

    public void setOnFailedClickListener(Faillistener clickListener) {
        mOnclClickListener = clickListener;
    }

    /**
     * Callback for a tap on the retry label that loadFailed shows.
     */
    public interface Faillistener {
        void onFailClick();
    }
}
