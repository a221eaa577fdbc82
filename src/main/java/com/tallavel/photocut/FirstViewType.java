/*
 * A list row view type for menu items. The LayoutRes annotation names its row layout, the
 * generated binder fills label, and bindData writes the item's label text into it.
 */
package com.tallavel.photocut;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavel.photocut.adapter.ItemBinder;
import com.tallavel.photocut.adapter.LayoutRes;
import com.tallavel.photocut.adapter.MenuItem;

/**
 * 展示菜单项的文字
 */
@LayoutRes(layoutRes = R.layout.list_item_0)
class FirstViewType extends ItemBinder<MenuItem> {

    @Bind(R.id.label_tx)
    TextView label;

    @Override
    public void bindData(MenuItem menuItem, int position, Context context) {
        label.setText(menuItem.label);
    }
}
