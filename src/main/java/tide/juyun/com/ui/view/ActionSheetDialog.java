/*
 * Builds a bottom-anchored dialog that lists tappable text rows above a cancel button. builder()
 * must run first, because it inflates the layout and creates the dialog that setCancelable,
 * setCanceledOnTouchOutside and show all use. addSheetItem only queues entries. show turns the
 * queued entries into rows and then displays the dialog. Tapping any row or the cancel button
 * dismisses the dialog, and a row then reports its 1-based position to its own listener.
 */
package tide.juyun.com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tide.app.zstl.R;

/**
 * 底部弹出的选项列表，最下面是"取消"
 * 用法：new ActionSheetDialog(ctx).builder().addSheetItem(...).show()
 */
public class ActionSheetDialog {
    private Context mContext;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    private TextView txt_cancel;
    /**
     * Created lazily by addSheetItem and null until the first item is added; setSheetItems treats
     * null like an empty list.
     */
    private List<SheetItem> sheetItemList;

    public ActionSheetDialog(Context context) {
        this.mContext = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_actionsheet, null);
        // 宽度铺满屏幕
        view.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(mContext, R.style.MyDilogTheme);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Pins the window to the bottom-left corner with zero offsets; together with the
        // screen-wide minimum width, the sheet spans the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Like setCanceledOnTouchOutside below, this needs builder() to have run first, since dialog
     * is null until then.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  条目名称
     * @param color    条目字体颜色
     * @param listener 点击回调，参数为条目序号（从1开始）
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        // Items keep insertion order, and that order sets both the row order and the number passed
        // to the listener.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        // With no items nothing is added, so the sheet shows only the cancel button.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        // Clearing first lets show() be called again without duplicating rows.
        lLayout_content.removeAllViews();
        // Row height is 45dp converted to pixels for the screen density, e.g. 135 px at a density
        // of 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                mContext.getResources().getDisplayMetrics());
        // Counts from 1 so index is the 1-based position handed to the listener; the list itself
        // is read at i - 1.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            TextView textView = new TextView(mContext);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // A null color falls back to Blue, and the enum's hex string is parsed into an int
            // color.
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color).getName()));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the callback runs; a null listener only closes
                    // it.
                    dialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            lLayout_content.addView(textView);
        }
    }

    public void show() {
        // Rows are rebuilt from the current list on every call, so items added after an earlier
        // show appear the next time.
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
