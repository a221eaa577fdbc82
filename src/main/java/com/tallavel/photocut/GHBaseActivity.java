/*
 * Base screen for the app's activities: it sets a shared layout, finds the banner container that
 * BaseActivity asks for, and owns one loading dialog that showLoading creates and dismissLoading
 * closes.
 */
package com.tallavel.photocut;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import cc.cloudist.acplibrary.b;

import com.lafonapps.common.base.BaseActivity;

public class GHBaseActivity extends BaseActivity {
    /**
     * 加载框
     */
    public b loadingDialog;
    private ViewGroup bannerContainer;

    @Override
    protected ViewGroup getBannerContainer() {
        // The lookup is cached once it succeeds; while findViewById returns null, each call
        // searches again.
        if (bannerContainer == null) {
            bannerContainer = (ViewGroup) findViewById(R.id.banner_view_container);
        }
        return bannerContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghbase);
    }

    /**
     * 显示 加载框
     */
    public void showLoading(Context context, String msg) {
        loadingDialog = new b.a(context)
                .c(101)
                .a(Color.GREEN) //绿色
                .a(msg)   //提示文字
                .d(15)
                .b(Color.RED)  //红色
                .a();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }

    /**
     * 隐藏 加载框
     */
    public void dismissLoading() {
        // Needs showLoading to have run first, because loadingDialog is null until then; it closes
        // only the newest dialog, since each showLoading call overwrites the field.
        loadingDialog.dismiss();
    }
}
