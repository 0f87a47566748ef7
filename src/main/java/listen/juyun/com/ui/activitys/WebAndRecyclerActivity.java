package listen.juyun.com.ui.activitys;

/**
 * 启动图点击后打开的网页：extra "newsBean" 的 contentUrl（同内容详情页）
 */
public class WebAndRecyclerActivity extends NewsDetailActivity {
}
