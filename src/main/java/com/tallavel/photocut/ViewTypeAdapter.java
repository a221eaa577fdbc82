/*
 * Adapter over MenuItems that registers two row binder classes through loadViewTypes and gives two
 * view types by position.
 */
package com.tallavel.photocut;

import android.content.Context;

import com.tallavel.photocut.adapter.GenericAdapter;
import com.tallavel.photocut.adapter.MenuItem;

import java.util.List;

class ViewTypeAdapter extends GenericAdapter<MenuItem> {

    public ViewTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void loadViewTypes(List<Class<?>> classes) {
        classes.add(SecondViewType.class);
        classes.add(FirstViewType.class);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every other position gets type 1; for example, positions 1
        // and 9 both return 1.
        switch (position) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }
}
