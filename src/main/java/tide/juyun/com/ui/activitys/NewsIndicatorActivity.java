/*
 * Hosts a column collection. initView reads the "listUrl" extra and puts a
 * NewsFragmentIndicatorOther for that list into fl_content, and the back button closes the page.
 */
package tide.juyun.com.ui.activitys;

import android.view.View;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.ui.fragment.NewsFragmentIndicatorOther;

/**
 * 栏目合集（doc_type 为 "9"）：extra "listUrl" 是栏目列表地址，显示成顶部标签 + 各栏目新闻列表
 */
public class NewsIndicatorActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_public_use_first;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        String listUrl = getIntent().getStringExtra("listUrl");
        // The fragment does all the loading; this activity only supplies the list address and the
        // shared title-bar layout.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, NewsFragmentIndicatorOther.getInstance(0, listUrl, false))
                .commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
