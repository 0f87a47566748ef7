/*
 * Collects a feedback text and a contact detail from two input fields and, when the submit button
 * is tapped, sends both in a GET request to the feedback endpoint. A blank field stops the request
 * with a toast. The server's reply message is always toasted, and a status of 1 closes the hosting
 * activity. Page start and end events for the statistics service are paired in onResume and
 * onPause.
 */
package tide.juyun.com.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import okhttp3.Call;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseFragment;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.Utils;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFragment {
    @BindView(R.id.yijian)
    EditText yijian;
    @BindView(R.id.lxfs)
    EditText lxfs;
    @BindView(R.id.submit)
    Button submit;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_feebback;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Butter Knife routes taps on the submit button here, and the click is reported to Sensors
     * analytics after the switch in every case.
     */
    @OnClick({R.id.submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submitService();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //提交服务器
    void submitService() {
        String _yijian = yijian.getText().toString().trim();
        String _lxfs = lxfs.getText().toString().trim();
        // Content is checked before contact, so when both are blank only the content prompt shows;
        // because of trim, whitespace-only input counts as blank.
        if (_yijian.equals("")) {
            Toast.makeText(mContext, "请填写您的意见问题！", Toast.LENGTH_SHORT).show();
        }else if (_lxfs.equals("")) {
            Toast.makeText(mContext, "请填写您的联系方式！", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("content", _yijian);
            param.put("contact", _lxfs);
            param.put("site", "173");
            Utils.OkhttpGet()
                    .url(NetApi.URL_FEEDBACK)
                    .params(param)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("网络错误，反馈失败");
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            // Status and message are parsed from the response body through Utils,
                            // and the message is shown whether or not the request succeeded.
                            int status = Utils.getErrcode(response);
                            String message = Utils.getErrMsg(response);
                            showToast(message);
                            // The reply can arrive after the fragment has left its activity, so
                            // getActivity is checked before finishing it.
                            if (status == 1 && getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
        }
    }

    //add for baidu statatics
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same label, so each visible period is
        // counted once.
        StatService.onPageEnd(getActivity(), "意见反馈");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "意见反馈");
    }
}
