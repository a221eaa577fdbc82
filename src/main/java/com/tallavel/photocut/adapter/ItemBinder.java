package com.tallavel.photocut.adapter;

import android.content.Context;

/**
 * Subclasses override bindData, because the default does nothing. Each subclass needs a no-arg
 * constructor for Instantiator.
 */
public class ItemBinder<T> {

    /**
     *实现此方法
   *把数据绑定到view
     *
     * @param item    实体数据
     * @param positon item的position
     * @param context 上下文
     */
//实体数据与view的动态绑定
public void bindData(T item, int positon, Context context) {
    }

}
