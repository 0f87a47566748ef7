/*
 * Followers page: reuses the follow-list fragment and its layout, building the instance through
 * the inherited setArgs with type and url.
 */
package tide.juyun.com.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 通讯录“粉丝”页：关注我的人，列表和关注按钮同关注页（type 1）
 */
public class FocusCountRigFragment extends FocusCountLeftFragment {

    public static Fragment getInstance(int type, String url) {
        return setArgs(new FocusCountRigFragment(), type, url);
    }
}
