/*
 * Abstract ListView adapter that keeps an append-only item list and hands all row building to a
 * BindingAdapter created around itself. Subclasses supply binder classes through loadViewTypes and
 * may override getItemViewType to choose among them.
 */
package com.tallavel.photocut.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericAdapter<T> extends BaseAdapter {
    protected abstract void loadViewTypes(List<Class<?>> viewClasses);

    private List<T> items = new ArrayList<>();
    private BindingAdapter<T> viewFactory;
    private Context context;
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public GenericAdapter(Context context) {
        this.context = context;
        viewFactory = new BindingAdapter<>(context, this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so loadViewTypes must add at least one class;
        // without an override getItemViewType stays 0, BaseAdapter's default, so every row uses
        // the first class.
        return viewFactory.getViewClasses().size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return viewFactory.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
