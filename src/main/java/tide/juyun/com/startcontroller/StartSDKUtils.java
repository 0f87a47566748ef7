/*
 * Sends the user into two third-party SDKs (audiobook and live video) and picks the fragment for a
 * bottom-bar tab. Each entry point reads the signed-in user's id, name, phone and avatar from
 * SharePreUtil preferences and passes them to the SDK builder before calling start().
 * BottomBarSelect sets the status-bar text colour, then chooses a fragment from the CategoryMore
 * entry at the given position. When that entry is an audio entry it launches the audiobook flow
 * instead and returns null, so callers must accept a null fragment.
 */
package tide.juyun.com.startcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.live.tidemedia.juxian.JxLiveManager;

import java.util.List;

import listen.juyun.com.JsSDKEntryMannager;

import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.fragment.CompanyHomeFragment;
import tide.juyun.com.ui.fragment.DefaultFragment;
import tide.juyun.com.ui.fragment.NewsFragmentIndicator;
import tide.juyun.com.ui.fragment.NewsFragmentIndicatorImg;
import tide.juyun.com.ui.fragment.NewsFragmentIndicatorOther;
import tide.juyun.com.ui.fragment.ReportFragment;
import tide.juyun.com.ui.fragment.WebviewFragment;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

public class StartSDKUtils {
    /**
     * 已登录时启动听书 SDK，否则跳转到登录页
     */
    public static void startTingShu(Context mContext, String listUrl, String title, int selectIndex) {
        // A missing "login_state" key reads as false, so a fresh install always goes to the login
        // screen.
        boolean is_login = SharePreUtil.getBoolean(mContext, "login_state", false);
        if (is_login) {
            // The builder chain sets the user first, then the list URL and title, then the start
            // index, and calls start() last so the SDK launches with everything set.
            JsSDKEntryMannager.getInstance(mContext).setUserInfo(SharePreUtil.getString(mContext, "userid", ""),
                    SharePreUtil.getString(mContext, "userphone", ""), SharePreUtil.getString(mContext, "username", ""),
                    "1", SharePreUtil.getString(mContext, "avatar", ""), true)
                    .setMuSicUrl(listUrl, title, false).setStartState(selectIndex).start();
        } else {
            mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
        }
    }

    public static Fragment BottomBarSelect(Activity mContext, int type, boolean is_topstyle_white, int position,
                                           List<CategoryMore> newsList, String mSecondcategory) {
        Fragment mfragment = null;
        if (is_topstyle_white) {
            Utils.setStatusTextColor(true, mContext);
        } else {
            Utils.setStatusTextColor(false, mContext);
        }
        // A null or empty list, or a position at or past the end, skips every branch and yields a
        // DefaultFragment.
        if (newsList != null && newsList.size() > 0 && position < newsList.size()) {
            CategoryMore mbean = newsList.get(position);
            // The type check runs first, so an entry with type "1" opens the audiobook SDK even if
            // its URL starts with http. No fragment is assigned in that case and the method
            // returns null.
            if (mbean.getType() != null && mbean.getType().equals("1")) {
                startTingShu(mContext, mbean.getListUrl(), mbean.getTitle(), 3);
            } else if (mbean != null && !TextUtils.isEmpty(mbean.getListUrl())
                    && mbean.getListUrl().startsWith("http")) {
                // The entry is flagged as an external link in the shared list itself, so anything
                // that later reads the same CategoryMore sees the flag.
                mbean.setExlink(true);
                mfragment = WebviewFragment.getInstance(type, mbean.getListUrl(), true);
            } else if (mbean.isCompany()) {
                mfragment = CompanyHomeFragment.getInstance(type, position, newsList.get(position).getListUrl(), true);
            } else if (mbean.isBaoliao()) {
                mfragment = ReportFragment.getInstance(type, newsList.get(position).getListUrl(),
                        false, true, newsList.get(position).getChannelID());
            } else {
                // For ordinary entries, type selects the variant: 0 gives NewsFragmentIndicator, 1
                // gives the image variant, and any other value gives NewsFragmentIndicatorOther.
                // Only that last variant also receives type and mSecondcategory.
                switch (type) {
                    case 0:
                        mfragment = NewsFragmentIndicator.getInstance(position, newsList.get(position).getListUrl(),
                                newsList.get(position).isCompany(), newsList.size());
                        break;
                    case 1:
                        mfragment = NewsFragmentIndicatorImg.getInstance(position,
                                newsList.get(position).getListUrl(),
                                newsList.get(position).isCompany(), newsList.size());
                        break;
                    default:
                        mfragment = NewsFragmentIndicatorOther.getInstance(type, position,
                                newsList.get(position).getListUrl(),
                                newsList.get(position).isCompany(), mSecondcategory);
                        break;
                }
            }
        } else {
            mfragment = new DefaultFragment();
        }
        return mfragment;
    }

    public static void startJxLiveManager(Context mContext, NewsBean mNewBean) {
        String img = SharePreUtil.getString(mContext, "avatar", "");
        String nick = SharePreUtil.getString(mContext, "username", "");
        // An empty value or the literal text "null" from preferences is replaced with the fixed
        // placeholder "moren" before the values go to the live SDK.
        if (TextUtils.isEmpty(img) || img.equals("") || img.equals("null")) {
            img = "moren";

        }
        if (TextUtils.isEmpty(nick) || nick.equals("") || nick.equals("null")) {
            nick = "moren";
        }
        // An empty Juxian live id leaves the room id at 0; "123" parses to 123. Non-numeric text
        // throws NumberFormatException.
        int mLiveId = 0;
        if (!mNewBean.getJuxian_liveid().isEmpty()) {
            mLiveId = Integer.parseInt(mNewBean.getJuxian_liveid());
        }
        // If no user id is stored, the default "0" is passed.
        JxLiveManager.getInstance(mContext).setLiveHome(mLiveId, nick, img,
                SharePreUtil.getString(mContext, "userid", "0"), "YOUR_JX_APP_KEY", true, true).start();
    }

    /**
     * This overload parses id directly, so an empty or non-numeric string throws
     * NumberFormatException. Its nick check trims the value first, so a whitespace-only name also
     * falls back to "moren", unlike the NewsBean overload.
     */
    public static void startJxLiveManager(Context mContext, String id) {
        String img = SharePreUtil.getString(mContext, "avatar", "");
        String nick = SharePreUtil.getString(mContext, "username", "");
        if (TextUtils.isEmpty(img) || img.equals("") || img.equals("null")) {
            img = "moren";
        }
        if (TextUtils.isEmpty(nick) || nick.trim().equals("") || nick.equals("null")) {
            nick = "moren";
        }
        JxLiveManager.getInstance(mContext).setLiveHome(Integer.parseInt(id), nick, img,
                SharePreUtil.getString(mContext, "userid", "0"), "YOUR_JX_APP_KEY", true, true).start();
    }

}
