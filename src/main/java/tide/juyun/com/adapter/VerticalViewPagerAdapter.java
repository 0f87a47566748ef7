/*
 * Supplies one ShortVideoIJKPlayerFragment per list entry to a vertical pager, handing each
 * fragment its item, its own position and the start position. FragmentStatePagerAdapter saves and
 * destroys off-screen fragments, so getItem may be called again for the same page.
 */
package tide.juyun.com.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import tide.juyun.com.bean.CommunityListItemBean;
import tide.juyun.com.ui.fragment.ShortVideoIJKPlayerFragment;

/**
 * 竖滑短视频列表：每页一个 ShortVideoIJKPlayerFragment
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CommunityListItemBean> urlList;
    /**
     * 打开时所在的位置，这一页创建后自动播放
     */
    private int vpPos;

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 直接使用传入的列表，调用方往里追加后 notifyDataSetChanged 即可
     */
    public void setUrlList(ArrayList<CommunityListItemBean> urlList) {
        this.urlList = urlList;
    }

    public void setVpPos(int vpPos) {
        // Each fragment reads vpPos only when it is created, so a later change does not reach
        // pages already built.
        this.vpPos = vpPos;
    }

    @Override
    public Fragment getItem(int position) {
        // setUrlList must run before the pager asks for items; until then getCount is 0.
        return ShortVideoIJKPlayerFragment.getInstance(urlList.get(position), position, vpPos);
    }

    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }
}
