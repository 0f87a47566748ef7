/*
 * Bottom bar of five buttons mapped to indexes 0 to 4 (home, goods, service, order, user) that
 * marks the chosen one as activated and reports clicks to a single listener with the button and
 * its index. setupWithViewPager joins it to a ViewPager both ways: a click sets the pager's page
 * without animation, and a page selection activates the matching button. The selected index is
 * saved into and restored from the view's instance state.
 */
package listen.juyun.com.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import listen.juyun.com.R;

/**
 * 首页底部控制栏
 */
public class MainBottomBar extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Single listener slot; setupWithViewPager replaces whatever was set before.
     */
    private OnClickListener mOnClickListener = null;
    /**
     * -1 means no button is selected yet; getButtonByIndex returns null for it, so the first
     * selection has no old button to deactivate.
     */
    private int mSelectedButton = -1;

    public MainBottomBar(Context context) {
        this(context, null);
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout straight to this frame, so the buttons are found with this view's
        // findViewById.
        inflater.inflate(R.layout.jushi_widget_view_main_bottom_bar, this, true);
        btn_home = findViewById(R.id.btn_home);
        btn_order = findViewById(R.id.btn_order);
        btn_goods = findViewById(R.id.btn_goods);
        btn_user = findViewById(R.id.btn_user);
        btn_service = findViewById(R.id.btn_service);
        btn_home.setOnClickListener(this);
        btn_service.setOnClickListener(this);
        btn_user.setOnClickListener(this);
        btn_goods.setOnClickListener(this);
        btn_order.setOnClickListener(this);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedButton = mSelectedButton;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // A saved -1 (nothing selected) is dropped by setSelectedButton, leaving the bar
            // unselected.
            setSelectedButton(savedState.selectedButton);
        }
    }

    void OnButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_home) {
            callOnClickAt(0);
        } else if (id == R.id.btn_goods) {
            callOnClickAt(1);
        } else if (id == R.id.btn_service) {
            callOnClickAt(2);
        }else if (id == R.id.btn_order) {
            callOnClickAt(3);
        }else if (id == R.id.btn_user) {
            callOnClickAt(4);
        }
    }
    /**
     * A page change reaches setSelectedButton without calling the listener, and a click sets the
     * page, whose onPageSelected then finds that index already selected, so the two never loop.
     */
    public void setupWithViewPager(final ViewPager viewPager){
        viewPager.addOnPageChangeListener(this);
        MainBottomBar.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v, int buttonIndex) {
                viewPager.setCurrentItem(buttonIndex,false);
            }
        });
    }
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Does nothing for the current index or an index with no button; otherwise activates the new
     * one before deactivating the old. E.g. from 0 to 3, btn_order is activated, btn_home
     * deactivated and the index becomes 3.
     */
    private void setSelectedButton(int selected) {
        if (mSelectedButton != selected) {
            View newSelectButton = getButtonByIndex(selected);
            if (newSelectButton != null) {
                newSelectButton.setActivated(true);
                View oldSelectButton = getButtonByIndex(mSelectedButton);
                if (oldSelectButton != null) {
                    oldSelectButton.setActivated(false);
                }
                mSelectedButton = selected;
            }
        }
    }

    /**
     * The listener is called even when the index is already selected or has no button;
     * callOnClickAt(7) leaves the selection as is and passes a null view with 7.
     */
    public void callOnClickAt(int index) {
        setSelectedButton(index);
        if (mOnClickListener != null) {
            mOnClickListener.onClick(getButtonByIndex(index), index);
        }
    }

    /**
     * Index order differs from the order the buttons are found in the constructor: goods is 1 and
     * order is 3.
     */
    @Nullable
    private View getButtonByIndex(int index) {
        View button;
        switch (index) {
            case 0:
                button = btn_home;
                break;
            case 1:
                button = btn_goods;
                break;
            case 2:
                button = btn_service;
                break;
            case 3:
                button = btn_order;
                break;
            case 4:
                button = btn_user;
                break;
            default:
                button = null;
        }
        return button;

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelectedButton(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    View btn_home, btn_order,btn_goods,  btn_user, btn_service,btn_voice_order;

    /**
     * Ids other than the five buttons' are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_home) {
            callOnClickAt(0);
        } else if (id == R.id.btn_goods) {
            callOnClickAt(1);
        } else if (id == R.id.btn_service) {
            callOnClickAt(2);
        } else if (id == R.id.btn_order) {
            callOnClickAt(3);
        } else if (id == R.id.btn_user) {
            callOnClickAt(4);
        }
    }

    public interface OnClickListener {
        /**
         * 点击事件
         *
         * @param view  点击的view
         * @param index 下标
         */
        void onClick(View view, int index);

    }

    /**
     * Stores the selected index after the superclass state; the Parcel constructor reads it back
     * in the same order, which writeToParcel must keep.
     */
    static class SavedState extends BaseSavedState {
        int selectedButton;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel source) {
            super(source);
            selectedButton = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedButton);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
