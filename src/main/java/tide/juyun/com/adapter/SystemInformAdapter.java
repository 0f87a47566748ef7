/*
 * Binds system notification entries to rows, copying each entry's title, date and summary into the
 * matching text views.
 */
package tide.juyun.com.adapter;

import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.BaseViewHolder;

import java.util.List;

import tide.app.zstl.R;
import tide.juyun.com.bean.SystemInformBean;

public class SystemInformAdapter extends BaseQuickAdapter<SystemInformBean.Array, BaseViewHolder> {


    public SystemInformAdapter(List<SystemInformBean.Array> data) {
        super(R.layout.item_systeminform, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemInformBean.Array item) {

        // All three fields are set on every bind, so a recycled row never shows an earlier entry's
        // text.
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_summary = helper.getView(R.id.tv_summary);

        tv_title.setText(item.getTitle());
        tv_time.setText(item.getDate());
        tv_summary.setText(item.getSummary());
    }

}
