package com.tallavel.photocut.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * LayoutResUtil reads this through reflection, hence RUNTIME retention. Put it on each binder class
 * to give its row layout.
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface LayoutRes {


    //所有item都有自己的布局


    /**
     * 与 {{@link android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)}} 类似，通过ListView的子view的类型来获取对应的layoutRes
     */
    int layoutRes();
}
