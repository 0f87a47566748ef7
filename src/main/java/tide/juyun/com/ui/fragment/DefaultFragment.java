/*
 * Placeholder screen for a missing or failing network: it inflates fragment_default and shows a
 * toast asking the user to check the network.
 */
package tide.juyun.com.ui.fragment;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;

public class DefaultFragment extends BaseFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    public void init() {
        showToast("无网络链接 或 网络异常，请检查网络");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }


    @Override
    public void initListener() {

    }

}
