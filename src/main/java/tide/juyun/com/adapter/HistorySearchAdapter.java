/*
 * Supplies a ListView-style adapter with up to four search-history entries, padding an odd count
 * with a blank cell so the count is even.
 */
package tide.juyun.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;

public class HistorySearchAdapter extends BaseAdapter {
    private List<String> list;

    public HistorySearchAdapter(List<String> list){
        this.list = list;
    }

    /**
     * Null gives 0. Up to four entries gives the size, rounded up to even: 3 gives 4 and 2 gives
     * 2. Anything above four gives 4.
     */
    @Override
    public int getCount() {
        if(list == null){
            return 0;
        }else{
            if(list.size() <= 4){
                if(list.size()%2==1){
                    return list.size()+1;
                }else{
                    return list.size();
                }
            }else{
                return 4;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HSViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new HSViewHolder();
            convertView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_search,parent,false);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_item_search_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (HSViewHolder) convertView.getTag();
        }
        // The padding cell past the last entry shows a single space. With 3 entries, position 3 is
        // blank.
        if(position >= list.size()){
            viewHolder.tv.setText(" ");
        }else{
            viewHolder.tv.setText(list.get(position));
        }
        return convertView;
    }

    /**
     * Both setters replace the list reference and redraw.
     */
    public void setNewData(ArrayList<String> newData) {
        this.list = newData;
        notifyDataSetChanged();
    }

    class HSViewHolder {
        TextView tv;
    }

    public void setData(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
