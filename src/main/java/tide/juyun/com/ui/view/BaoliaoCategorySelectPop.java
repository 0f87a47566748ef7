/*
 * Shows a full-width popup at the bottom of the host activity that lists NewsBean categories, and
 * reports the tapped entry to a registered listener. Both constructors inflate the layout and then
 * call initShareWindow, which builds the PopupWindow, attaches the adapter and wires the dismiss
 * and item-click handlers. showWindow dims the activity window before showing, and the dismiss
 * handler restores the saved alpha, so setAlpha(true) and setAlpha(false) always come in pairs.
 * The context must be an Activity, because showWindow and setAlpha cast it to one.
 */
package tide.juyun.com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.adapter.BaoliaoCategoryAdapter;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.utils.Utils;

public class BaoliaoCategorySelectPop implements View.OnClickListener {
    private Context mContext;
    private View mBaoliaoCategorySelectView;
    private PopupWindow mBaoliaoCategorySelectWindow;
    private ListView lv_baoliaocategory;
    private ArrayList<NewsBean> list = new ArrayList<>();
    private BaoliaoCategoryAdapter adapter;
    /**
     * Name handed to the adapter so it can tell which category is current; empty when the
     * one-argument constructor is used.
     */
    private String selectCategory = "";
    /**
     * Activity window alpha saved by setAlpha(true) and written back by setAlpha(false) on
     * dismiss.
     */
    private float mAlpha;

    public BaoliaoCategorySelectPop(Context context) {
        this.mContext = context;
        this.mBaoliaoCategorySelectView = Utils.inflate(R.layout.baoliaocategoryselectpop);
        initShareWindow();
    }

    public BaoliaoCategorySelectPop(Context context,String name,ArrayList<NewsBean> mList) {
        this.selectCategory = name;
        this.mContext = context;
        this.mBaoliaoCategorySelectView = Utils.inflate(R.layout.baoliaocategoryselectpop);
        // The field initializer has already run, so list is non-null and this branch always runs.
        // The field is then replaced by the caller's list, and that same object is what
        // initShareWindow gives to the adapter.
        if (list != null) {
            list.clear();
            list = mList;
        }
        initShareWindow();
    }

    private void initShareWindow() {
        lv_baoliaocategory = (ListView) mBaoliaoCategorySelectView.findViewById(R.id.lv_baoliaocategory);
        // Width matches the parent and height wraps the list content, so the popup spans the
        // screen width at the bottom.
        mBaoliaoCategorySelectWindow = new PopupWindow(mBaoliaoCategorySelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new BaoliaoCategoryAdapter(mContext, list,selectCategory);
        lv_baoliaocategory.setAdapter(adapter);
        mBaoliaoCategorySelectWindow.setAnimationStyle(R.style.bottom_up_down_style);
        // The colour literal has no alpha bits, so this background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        mBaoliaoCategorySelectWindow.setBackgroundDrawable(cd);
        mBaoliaoCategorySelectWindow.setFocusable(true);
        mBaoliaoCategorySelectWindow.setOutsideTouchable(true);
        // Every close path, whether an outside touch, back press or dismiss(), ends here and
        // restores the saved alpha. The 0f argument is ignored when before is false.
        mBaoliaoCategorySelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setAlpha(false, 0f);
            }
        });
        lv_baoliaocategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's selection is updated first, then the listener receives the
                // position and bean, and dismiss() last triggers the alpha restore.
                adapter.setSelectCategory(adapter.getItem(i).getName());
                if (mListener != null) {
                    mListener.OnItemClick(i, adapter.getItem(i));
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
    }


    public void showWindow() {
        setAlpha(true, 0.7f);
        // Anchored to the activity's decor view with BOTTOM gravity and zero offsets, so it sits
        // flush with the bottom edge.
        mBaoliaoCategorySelectWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * 屏幕的透明度在0.0~1.0之间 0.0代表透明，1表示不透明
     */
    private void setAlpha(boolean before, float alpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: if the window alpha is 1.0, showWindow saves 1.0 and applies 0.7, and dismiss
        // writes 1.0 back.
        if (before) {
            mAlpha = lp.alpha;
            lp.alpha = alpha;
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

    private ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        /**
         * Receives the tapped position and the adapter's item at that position.
         */
        void OnItemClick(int item, NewsBean bean);
    }

    public void dismiss() {
        // The null and isShowing checks make repeated or early calls to dismiss() do nothing.
        if (mBaoliaoCategorySelectWindow != null && mBaoliaoCategorySelectWindow.isShowing()) {
            mBaoliaoCategorySelectWindow.dismiss();
        }
    }
}
