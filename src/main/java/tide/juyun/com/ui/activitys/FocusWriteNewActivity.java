package tide.juyun.com.ui.activitys;

/**
 * 写爆料：栏目的爆料按钮和爆料列表的写爆料按钮用这个名字打开 ReportActivity
 * （extra "recyclerview_more"、"serial"、"showcategory"）
 */
public class FocusWriteNewActivity extends ReportActivity {
}
