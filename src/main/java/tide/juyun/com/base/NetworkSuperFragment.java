/*
 * Builds the fragment's whole view as one LoadingPage whose hooks call back into the fragment.
 * onLoad goes to onLoadFirst, the success view comes from onCreateSuccessView, and empty-page
 * clicks go to the registered listener. The empty hint image and text are read from fields that
 * subclasses can change. The page is created once and kept in mLoadingPage, so when the view is
 * rebuilt the same page, with its loaded content, is returned instead of loading again.
 */
package tide.juyun.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.LoadingPage;

/**
 * 带加载状态的Fragment基类：页面是一个 LoadingPage，先显示加载中，
 * 后台加载完成后按结果显示成功、空或错误页
 */
public abstract class NetworkSuperFragment extends android.support.v4.app.Fragment {

    protected String TAG = getClass().getSimpleName();
    public Activity mContext;
    private LoadingPage mLoadingPage;
    /**
     * The anonymous page's setEmptyHintText override returns this field, so a later change applies
     * whenever the page next asks for the text.
     */
    private String mEmptyHintText = "暂无数据";
    private int mEmptyHintImage = R.mipmap.no_data;
    /**
     * Null until onSetSubEmptyClick is called, and empty clicks do nothing until then.
     */
    private OnSubEmptyClickInterface mOnSubEmptyClick;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only on first creation; later calls reuse the same page.
        if (mLoadingPage == null) {
            mLoadingPage = new LoadingPage(mContext) {
                @Override
                public void onEmptyClick() {
                    if (mOnSubEmptyClick != null) {
                        mOnSubEmptyClick.onSubEmptyClick();
                    }
                }

                @Override
                public void finish() {
                    // getActivity returns null once the fragment is detached, hence the check.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public boolean getLoadVisible() {
                    return true;
                }

                @Override
                public ResultState onLoad() {
                    return onLoadFirst();
                }

                @Override
                public View onCreateSuccessedView() {
                    return onCreateSuccessView();
                }

                @Override
                public int setEmtptyHintImage() {
                    return mEmptyHintImage;
                }

                @Override
                public String setEmptyHintText() {
                    return mEmptyHintText;
                }
            };
            // Called after mLoadingPage is assigned, because subHideHead dereferences it; running
            // it before show settles head visibility first.
            isSubHideHead();
            mLoadingPage.show();
        } else if (mLoadingPage.getParent() != null) {
            // 页面重建时复用已经加载好的 LoadingPage
            ((ViewGroup) mLoadingPage.getParent()).removeView(mLoadingPage);
        }
        return mLoadingPage;
    }

    /**
     * 后台线程中加载首屏数据，返回页面状态
     */
    public abstract LoadingPage.ResultState onLoadFirst();

    /**
     * 加载成功后创建内容页
     */
    public abstract View onCreateSuccessView();

    /**
     * 创建页面时调用，子类在这里决定是否隐藏标题栏
     */
    public abstract void isSubHideHead();

    /**
     * Works only after onCreateView has built the page, since mLoadingPage is null before that.
     */
    public void subHideHead(boolean hide) {
        if (hide) {
            mLoadingPage.hideHead();
        } else {
            mLoadingPage.showHead();
        }
    }

    public void setEmptyHintText(String text) {
        mEmptyHintText = text;
    }

    public void setEmptyHintImage(int resId) {
        mEmptyHintImage = resId;
    }

    public void onSetSubEmptyClick(OnSubEmptyClickInterface onSubEmptyClick) {
        mOnSubEmptyClick = onSubEmptyClick;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击空页面
     */
    public interface OnSubEmptyClickInterface {
        void onSubEmptyClick();
    }
}
