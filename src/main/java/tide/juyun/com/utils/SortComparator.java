/*
 * Orders AdvertBean items. With the key "POSTION" it compares listposition; with any other key
 * every pair compares as equal.
 */
package tide.juyun.com.utils;

import java.util.Comparator;

import tide.juyun.com.bean.AdvertBean;

/**
 * 广告排序: "POSTION" 按列表位置 listposition
 */
public class SortComparator implements Comparator<AdvertBean> {

    public enum SortEnum {
        ASC
    }

    private SortEnum mSort;
    private String mKey;

    public SortComparator(SortEnum sort, String key) {
        mSort = sort;
        mKey = key;
    }

    @Override
    public int compare(AdvertBean o1, AdvertBean o2) {
        int result = 0;
        if ("POSTION".equals(mKey)) {
            result = o1.listposition - o2.listposition;
        }
        // ASC keeps the difference and any other mode negates it. For example, positions 2 and 5
        // give -3, so the item at 2 sorts first.
        return mSort == SortEnum.ASC ? result : -result;
    }
}
