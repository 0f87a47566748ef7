/*
 * Six-tab bottom navigation bar that inflates one of two layouts, chosen by TextUtil.isBigSize,
 * and binds its views with ButterKnife. A tap maps the container id to an index from 0 to 5.
 * callOnClickAt marks that tab by activating its text and icon, then reports the index to the
 * bar's own OnClickListener. setupWithViewPager links the bar both ways: a page change selects the
 * tab, and a tap jumps the pager to that page. The selected index is saved and restored with the
 * view's instance state through SavedState.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tide.app.zstl.R;
import tide.juyun.com.utils.TextUtil;

/**
 * 主界面底部导航栏
 */
public class MainBottomBar extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.ll_second)
    LinearLayout ll_second;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;
    @BindView(R.id.ll_fourth)
    LinearLayout ll_fourth;
    @BindView(R.id.ll_fifth)
    LinearLayout ll_fifth;
    @BindView(R.id.rl_sixth)
    RelativeLayout rl_sixth;
    @BindView(R.id.btn_voice_order)
    View btn_voice_order;
    @BindView(R.id.iv_first)
    ImageView iv_first;
    @BindView(R.id.btn_first)
    TextView btn_first;
    @BindView(R.id.iv_second)
    ImageView iv_second;
    @BindView(R.id.btn_second)
    TextView btn_second;
    @BindView(R.id.iv_third)
    ImageView iv_third;
    @BindView(R.id.btn_third)
    TextView btn_third;
    @BindView(R.id.iv_fourth)
    ImageView iv_fourth;
    @BindView(R.id.btn_fourth)
    TextView btn_fourth;
    @BindView(R.id.iv_fifth)
    ImageView iv_fifth;
    @BindView(R.id.btn_fifth)
    TextView btn_fifth;

    @BindView(R.id.iv_sixth)
    ImageView iv_sixth;
    @BindView(R.id.btn_sixth)
    TextView btn_sixth;
    /**
     * Typed as this class's nested OnClickListener, which hides View.OnClickListener inside this
     * class. It receives a view and a position.
     */
    private OnClickListener mOnClickListener = null;
    /**
     * An index of -1 means no tab is selected; both index lookups return null for it.
     */
    private int mSelectedButton = -1;

    public MainBottomBar(Context context) {
        this(context, null);
    }

    public MainBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (TextUtil.isBigSize) {
            LayoutInflater.from(context).inflate(R.layout.widget_view_main_bottom_bar, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_view_main_bottom_bar_2, this, true);
        }
        // Binding must come after inflation so the annotated fields find their views.
        ButterKnife.bind(this, this);
        TextUtil.setTextSize(btn_first, 13);
        TextUtil.setTextSize(btn_second, 13);
        TextUtil.setTextSize(btn_third, 13);
        TextUtil.setTextSize(btn_fourth, 13);
        TextUtil.setTextSize(btn_fifth, 13);
        TextUtil.setTextSize(btn_sixth, 13);

        ll_first.setOnClickListener(this);
        ll_second.setOnClickListener(this);
        ll_third.setOnClickListener(this);
        ll_fourth.setOnClickListener(this);
        ll_fifth.setOnClickListener(this);
        // The containers, not the text or icon views, receive the taps.
        rl_sixth.setOnClickListener(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedButton = mSelectedButton;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state from another source is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Restores only the highlight; the listener is not notified.
            setSelectedButton(ss.selectedButton);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_first:
                callOnClickAt(0);
                break;
            case R.id.ll_second:
                callOnClickAt(1);
                break;
            case R.id.ll_third:
                callOnClickAt(2);
                break;
            case R.id.ll_fourth:
                callOnClickAt(3);
                break;
            case R.id.ll_fifth:
                callOnClickAt(4);
                break;
            case R.id.rl_sixth:
                callOnClickAt(5);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any listener set earlier. Trace: a tap on index 2 selects tab 2, then calls
     * setCurrentItem(2, false). The pager then calls onPageSelected(2), and setSelectedButton
     * returns early because 2 is already selected.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    /**
     * Overloads View's setOnClickListener with the nested interface type and leaves View's own
     * click listener unchanged.
     */
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Select a button by its index in menu.
     *
     * @param buttonIndex to be selected.
     */
    public void setSelectedButton(int buttonIndex) {
        // Skipping an unchanged index avoids toggling the same views, but callOnClickAt still
        // notifies the listener on a repeated tap.
        if (mSelectedButton == buttonIndex) {
            return;
        }

        View newSelectedView = getButtonByIndex(buttonIndex);
        View newSelectedImageView = getImageViewByIndex(buttonIndex);

        // An index outside 0 to 5 leaves the current selection as it was.
        if (newSelectedView == null || newSelectedImageView == null) {
            return;
        }

        newSelectedImageView.setActivated(true);
        newSelectedView.setActivated(true);

        View oldSelectedView = getButtonByIndex(mSelectedButton);
        View oldSelectedImageView = getImageViewByIndex(mSelectedButton);
        // Skipped on the first selection, when mSelectedButton is -1 and the lookup returns null.
        if (oldSelectedView != null) {
            oldSelectedView.setActivated(false);
            oldSelectedImageView.setActivated(false);
        }
        mSelectedButton = buttonIndex;
    }

    /**
     * Selects a certain button of Bottom Bar and calls {@link OnClickListener#onClick} for it.
     *
     * @param buttonIndex of the button to be clicked.
     */
    public void callOnClickAt(int buttonIndex) {
        setSelectedButton(buttonIndex);
        if (mOnClickListener != null) {
            mOnClickListener.onClick(getButtonByIndex(buttonIndex), buttonIndex);
        }
    }

    @Nullable
    private View getButtonByIndex(int index) {
        switch (index) {
            case 0:
                return btn_first;
            case 1:
                return btn_second;
            case 2:
                return btn_third;
            case 3:
                return btn_fourth;
            case 4:
                return btn_fifth;
            case 5:
                return btn_sixth;
        }

        return null;
    }

    @Nullable
    private View getImageViewByIndex(int index) {
        switch (index) {
            case 0:
                return iv_first;
            case 1:
                return iv_second;
            case 2:
                return iv_third;
            case 3:
                return iv_fourth;
            case 4:
                return iv_fifth;
            case 5:
                return iv_sixth;
        }

        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only updates the highlight, so paging does not call the listener back.
        setSelectedButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Carries the selected index across instance-state save and restore.
     */
    static class SavedState extends BaseSavedState {

        int selectedButton;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the index after the superclass state, in the same order writeToParcel writes
            // it.
            this.selectedButton = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedButton);
        }

        /**
         * Required for Parcelable, so the framework can rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public interface OnClickListener {
        /**
         * Called when a button is click and selected.
         *
         * @param position of the button in Bottom Bar.
         */
        void onClick(View v, int position);
    }
}
