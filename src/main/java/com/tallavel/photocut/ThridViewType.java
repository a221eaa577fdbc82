/*
 * Binds a MenuItem to layout list_item_2 by writing its label into all three text views.
 * menuItem.code is used as the background resource of the left view's parent.
 */
package com.tallavel.photocut;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavel.photocut.adapter.ItemBinder;
import com.tallavel.photocut.adapter.LayoutRes;
import com.tallavel.photocut.adapter.MenuItem;

/**
 * 展示一个文字
 */
@LayoutRes(layoutRes = R.layout.list_item_2)
class ThridViewType extends ItemBinder<MenuItem> {

    @Bind(R.id.left_tx)
    TextView left;

    @Bind(R.id.center_tx)
    TextView center;

    @Bind(R.id.right_tx)
    TextView rigth;

    @Override
    public void bindData(MenuItem menuItem, int position, Context context) {
        left.setText(menuItem.label);
        ((View) left.getParent()).setBackgroundResource(menuItem.code);
        center.setText(menuItem.label);
        rigth.setText(menuItem.label);
    }
}
