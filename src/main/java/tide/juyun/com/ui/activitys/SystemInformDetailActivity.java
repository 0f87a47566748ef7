/*
 * Shows one system notice. initView sets a fixed header and fills the title, summary and tv_data
 * views from the "title", "summary" and "data" intent extras, and the back button closes the
 * screen.
 */
package tide.juyun.com.ui.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;

/**
 * 系统通知详情页
 */

public class SystemInformDetailActivity extends BaseActivity{
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_summary)
    TextView tv_summary;

    @Override
    public int setLayoutId() {
        return R.layout.activity_systeminform_detail;
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.iv_back})
    public void setClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        title_name.setText("系统通知");
       // A missing extra gives null from getStringExtra, and TextView then shows empty text.
       tv_title.setText(getIntent().getStringExtra("title"));
       tv_summary.setText(getIntent().getStringExtra("summary"));
       tv_data.setText(getIntent().getStringExtra("data"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
