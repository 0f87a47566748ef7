package tide.juyun.com.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.bean.RecyclerViewMoreBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 写爆料：栏目的爆料按钮进入（extra "recyclerview_more"、"serial"，或只有 "category_more"），
 * 填标题和内容提交到 baoliao_submit
 */
public class FocusWriteNewActivity extends BaseActivity {

    private TextView tv_title;
    private EditText et_title;
    private EditText et_content;
    private TextView tv_submit;
    private String mSerial = "";

    @Override
    public int setLayoutId() {
        return R.layout.activity_focus_write_new;
    }

    @Override
    public void init() {
        if (getIntent().getStringExtra("serial") != null) {
            mSerial = getIntent().getStringExtra("serial");
        }
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        RecyclerViewMoreBean moreBean = (RecyclerViewMoreBean) getIntent().getSerializableExtra("recyclerview_more");
        if (moreBean != null && !TextUtils.isEmpty(moreBean.getBaoliaotitle())) {
            tv_title.setText(moreBean.getBaoliaotitle());
        } else {
            tv_title.setText("我要爆料");
        }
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
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入爆料内容");
            return;
        }
        // 防止重复提交
        tv_submit.setEnabled(false);
        HashMap<String, Object> param = new HashMap<>();
        param.put("session", SharePreUtil.getString(mContext, "session_id", ""));
        param.put("userid", SharePreUtil.getString(mContext, "userid", ""));
        param.put("title", title);
        param.put("content", content);
        param.put("serial", mSerial);
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_NEWTHINGS_WRITE).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                tv_submit.setEnabled(true);
                showToast("网络异常，提交失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                tv_submit.setEnabled(true);
                showToast(TextUtils.isEmpty(Utils.getErrMsg(s)) ? "提交失败" : Utils.getErrMsg(s));
                if (Utils.getErrcode(s) == 1) {
                    finish();
                }
            }
        });
    }
}
