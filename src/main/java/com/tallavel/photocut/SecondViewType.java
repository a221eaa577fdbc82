/*
 * List row binder for layout list_item_1, whose one ImageView, blackImage, is filled by the
 * matching generated binder. bindData does nothing, so each row shows the layout's image
 * unchanged.
 */
package com.tallavel.photocut;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.tallavel.photocut.adapter.ItemBinder;
import com.tallavel.photocut.adapter.LayoutRes;
import com.tallavel.photocut.adapter.MenuItem;

/**
 * 展示一张图片
 */
@LayoutRes(layoutRes = R.layout.list_item_1)
class SecondViewType extends ItemBinder<MenuItem> {

    @Bind(R.id.blackButtonImage)
    ImageView blackImage;

    @Override
    public void bindData(MenuItem menuItem, int position, Context context) {

    }
}
