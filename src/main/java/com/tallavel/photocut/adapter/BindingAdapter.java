/*
 * Builds the row views for GenericAdapter, which forwards getView here. For a new row it chooses a
 * binder class by the adapter's view type and creates it reflectively. It then inflates that
 * class's layout, binds the binder's views with ButterKnife and stores the binder as the view's
 * tag. Recycled rows reuse the tagged binder, and every row then gets bindData with the adapter's
 * item. The class list is filled lazily by the adapter's loadViewTypes.
 */
package com.tallavel.photocut.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapter<T> extends BaseAdapter{
    /**
     * Indexed by view type: the class at index n serves rows whose getItemViewType is n, so
     * loadViewTypes must add classes in that order.
     */
    private List<Class<?>> viewClasses = new ArrayList<Class<?>>();
    private Context context;
    private GenericAdapter<T> adapter;
    ItemBinder currentHolder = null;


    public void fillHolder(ItemBinder holder, T... current) {

    }


    //绑定item确定当前的item绑定是哪一个实体类型
    protected ItemBinder createHolder(int position, List<Class<?>> viewClasses) {
        return (ItemBinder) Instantiator.newInstance(viewClasses.get(adapter.getItemViewType(position)));
    }

    //绑定布局
    protected int getLayoutResAt(int position) {
        return LayoutResUtil.getLayoutRes(getViewClasses().get(adapter.getItemViewType(position)));
    }

    public BindingAdapter(Context context, GenericAdapter<T> adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    private void bindItem(int position, T item, ItemBinder itemView) {
        itemView.bindData(item, position, context);
    }

    public List<Class<?>> getViewClasses() {
        return ensureViewClasses(this.viewClasses);
    }

    private List<Class<?>> ensureViewClasses(List<Class<?>> views) {
        // Loading is triggered only by an empty list, so if loadViewTypes adds nothing it runs
        // again on every call.
        if (views.size() <= 0) {
            adapter.loadViewTypes(views);
        }
        return views;
    }

    private View createItemView(int position, ItemBinder holder) {
        View view = View.inflate(context, getLayoutResAt(position), null);
        ButterKnife.bind(holder, view);
        fillHolder(holder);

        view.setTag(holder);

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            //需要创建
            currentHolder = createHolder(position, getViewClasses());
            view = createItemView(position, currentHolder);
        } else {
            currentHolder = (ItemBinder) view.getTag();
        }
        // A recycled view that carries no binder tag ends in the exception below and is not bound.
        if (view != null && view.getTag() != null) {
            bindItem(position, adapter.getItem(position), currentHolder);
            return view;

        }
        throw new NullPointerException(" creatview fails");
    }

    /*
    获取item的条目数*/
    @Override
    public int getCount() {
        // GenericAdapter answers counts, items, ids and the view type count from its own state and
        // forwards only getView, so it never reads these answers.
        return 0;
    }
    //获取item
    @Override
    public T getItem(int position) {
        return null;
    }
//获取item的id
    @Override
    public long getItemId(int position) {
        return 0;
    }
//获取绘制不同的视图个数
    @Override
    public int getViewTypeCount() {
        return 0;
    }

}
