/*
 * Adds only a factory that stores a CategoryMore in the arguments under category_more; all other
 * behaviour comes from RecyclerViewMoreHeadFrag.
 */
package tide.juyun.com.ui.fragment;

import android.os.Bundle;

import tide.juyun.com.bean.CategoryMore;

/**
 * 一个频道的新闻列表，列表、翻页和跳转都和 RecyclerViewMoreHeadFrag 相同
 */
public class RecyclerViewMoreFragment extends RecyclerViewMoreHeadFrag {

    public static RecyclerViewMoreFragment getInstance(CategoryMore categoryMore) {
        RecyclerViewMoreFragment fragment = new RecyclerViewMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_more", categoryMore);
        fragment.setArguments(bundle);
        return fragment;
    }
}
