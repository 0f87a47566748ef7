package tide.juyun.com.ui.activitys;

import android.view.View;
import android.widget.ImageView;

import tide.app.zstl.R;
import tide.juyun.com.base.BaseActivity;
import tide.juyun.com.utils.Utils;

/**
 * 网页里点开的图片（extra "image_url"）全屏显示，点一下关闭
 */
public class ImageDisplayActivity extends BaseActivity {

    private ImageView iv_image;

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_display;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    public void initData() {
        String imageUrl = getIntent().getStringExtra("image_url");
        Utils.loadingImage(iv_image, Utils.checkUrl(imageUrl));
    }

    @Override
    public void initListener() {
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
