/*
 * Base for the module's screens; every onCreate passes the Application to x.Ext.init right after
 * super.onCreate, before subclasses build their views.
 */
package com.live.tidemedia.juxian.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import org.xutils.x;

/**
 * 直播模块界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 模块用 xUtils 请求网络和加载图片
        x.Ext.init(getApplication());
    }
}
