/*
 * Splits a category list into consecutive pages of at most pageSize items and builds one GridView
 * per page for a caller to place in a pager. Each grid gets auto-fit columns of the given width
 * and an ArrayAdapter, which shows each item's toString() in the platform's single-line list
 * layout.
 */
package tide.juyun.com.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import tide.juyun.com.bean.CategoryBean;

/**
 * 首页分类翻页：把分类按每页pageSize个拆开，每页一个GridView
 */
public class NewsGridView {

    /**
     * @param columnWidth     每列宽度(px)，列数按控件宽度自动算
     * @param pageSize        每页个数
     * @param verticalSpacing 行间距(px)
     */
    public List<GridView> getView(Context context, int columnWidth, int pageSize, int verticalSpacing, List<CategoryBean> list) {
        List<GridView> gridViews = new ArrayList<GridView>();
        // E.g. 10 items with pageSize 4 give pages [0,4), [4,8) and [8,10). An empty list gives an
        // empty result, and pageSize must be above zero.
        for (int start = 0; start < list.size(); start += pageSize) {
            // Copying the subList gives each adapter its own list, detached from the caller's
            // list.
            List<CategoryBean> page = new ArrayList<CategoryBean>(list.subList(start, Math.min(start + pageSize, list.size())));
            GridView gridView = new GridView(context);
            // AUTO_FIT derives the column count from the grid's width and columnWidth, and
            // STRETCH_COLUMN_WIDTH then spreads leftover space across the columns.
            gridView.setNumColumns(GridView.AUTO_FIT);
            gridView.setColumnWidth(columnWidth);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setGravity(Gravity.CENTER);
            gridView.setAdapter(new ArrayAdapter<CategoryBean>(context, android.R.layout.simple_list_item_1, page));
            gridViews.add(gridView);
        }
        return gridViews;
    }
}
