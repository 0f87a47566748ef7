/*
 * Posts a community topic: the text typed into et_content is trimmed and sent as the "content"
 * field of a POST to NetApi.TOPIC_SUBMIT, along with the stored session id and a fixed site value.
 * The submit button stays disabled while the request is in flight. A success response shows a
 * toast and closes the page; a failure keeps the page open so the text can be sent again.
 */
package tide.juyun.com.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 在社区发帖：填写内容后提交到 topic_submit，成功后关闭
 */
public class PuplishTopicActivity extends BaseActivity {

    private EditText et_content;
    private TextView tv_submit;

    @Override
    public int setLayoutId() {
        return R.layout.activity_puplishtopic;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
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

    /**
     * topic_submit.php {session, content, site}
     */
    private void submit() {
        // Trimming means input made only of spaces or line breaks counts as empty and is rejected.
        // What gets posted is the trimmed text.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        // Turning the button off while the request runs stops repeated taps from posting the same
        // topic more than once.
        tv_submit.setEnabled(false);
        Utils.OkhttpPost().url(NetApi.TOPIC_SUBMIT)
                .addParams("session", SharePreUtil.getString(mContext, "session_id", ""))
                .addParams("content", content)
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                tv_submit.setEnabled(true);
                showToast("网络异常，发布失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                // The button is re-enabled on both the error and the response paths, so a failed
                // attempt can be retried.
                tv_submit.setEnabled(true);
                String msg = Utils.getErrMsg(s);
                // An errcode of 1 means success. In both branches the server's own message is
                // shown when it has one, with a fixed text as the fallback.
                if (Utils.getErrcode(s) == 1) {
                    showToast(TextUtils.isEmpty(msg) ? "发布成功" : msg);
                    finish();
                } else {
                    showToast(TextUtils.isEmpty(msg) ? "发布失败" : msg);
                }
            }
        });
    }
}
