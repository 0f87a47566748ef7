/*
 * Draws menu rows from MyMebuBean entries, switching each row between a titled item and a gap
 * block and deciding per row whether the divider line shows.
 */
package tide.juyun.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import tide.app.zstl.R;
import tide.juyun.com.bean.MyMebuBean;

/**
 * “我的”页菜单（my_menu.json）。code 为 cutoffrule 的项显示为分隔空白，
 * cutoffrulePosiList 里的位置是分隔前的最后一项，不再画细线
 */
public class MyMeumAdapter extends BaseQuickAdapter<MyMebuBean, RecyclerView.ViewHolder> {

    private ArrayList<Integer> cutoffrulePosiList;

    public MyMeumAdapter(ArrayList<MyMebuBean> data, ArrayList<Integer> cutoffrulePosiList) {
        super(R.layout.item_my_menu, data);
        // A null list is replaced with an empty one, so contains in convert needs no null check.
        this.cutoffrulePosiList = cutoffrulePosiList == null ? new ArrayList<Integer>() : cutoffrulePosiList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMebuBean item) {
        // Layout position includes header views; subtracting them gives the index into mData that
        // cutoffrulePosiList uses.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isCutoff = "cutoffrule".equals(item.getCode());
        // 分隔项只显示一条灰色空白
        helper.getView(R.id.tv_my_menu).setVisibility(isCutoff ? View.GONE : View.VISIBLE);
        helper.getView(R.id.view_my_menu_gap).setVisibility(isCutoff ? View.VISIBLE : View.GONE);
        // The line is hidden for gap rows, listed positions and the last item; e.g. with 5 plain
        // items and the list [1], only positions 0, 2 and 3 draw it.
        boolean showLine = !isCutoff && !cutoffrulePosiList.contains(position) && position != mData.size() - 1;
        helper.getView(R.id.view_my_menu_line).setVisibility(showLine ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_my_menu, item.getTitle() == null ? "" : item.getTitle());
    }
}
