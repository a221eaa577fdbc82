/*
 * Reads a view type's layout id from its LayoutRes annotation at runtime. getAnnotation only sees
 * the annotation if it is retained at runtime.
 */
package com.tallavel.photocut.adapter;

public class LayoutResUtil {

    /**
     * Returns 0 when the class has no LayoutRes annotation.
     */
    public static int getLayoutRes(Class<?> cls) {
        int layoutRes = 0;
        LayoutRes annotation = cls.getAnnotation(LayoutRes.class);
        if (annotation != null) {
            layoutRes = annotation.layoutRes();
        }
        return layoutRes;
    }
}
