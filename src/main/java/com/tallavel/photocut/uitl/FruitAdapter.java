/*
 * RecyclerView adapter that shows each Fruit's image resource in a row and reports row clicks. The
 * adapter itself is the click listener of every row root. onBindViewHolder stores the position as
 * the row's tag, and onClick reads that tag back and passes it, with the view, to the registered
 * OnItemClickListener.
 */
package com.tallavel.photocut.uitl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallavel.photocut.R;

import java.util.List;

public class FruitAdapter extends RecyclerView.Adapter<FruitAdapter.FruitViewHolder>
/*继承一个抽象类RecyclerView.Adapter，为FruitAdapter指定了范型。*/
    implements View.OnClickListener{

    private List<Fruit> items;


    public FruitAdapter(List<Fruit> items){

            this.items=items;
        }

      static class FruitViewHolder extends RecyclerView.ViewHolder{
            View rootView;
            ImageView image;
            public FruitViewHolder(View itemView) {
                super(itemView);

                rootView=itemView;
                image = (ImageView) itemView.findViewById(R.id.fruit_image);

            }


        }

        @Override
        public FruitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fruit_item,
                    parent,false);
            final FruitViewHolder holder = new FruitViewHolder(view);
            //onCreateViewHolder()方法中加载出子项的布局，并且创建出相应的ViewHolder对象
            view.setOnClickListener(this);//view是根布局,设置监听
            return holder;
        }

        @Override
        public void onBindViewHolder(FruitViewHolder holder, int position) {
            Fruit fruit = items.get(position);
            holder.image.setImageResource(fruit.getImageId());
            // The tag is set on every bind, so a recycled row reports the position it now shows;
            // the Integer cast in onClick depends on it.
            holder.itemView.setTag(position);
           //onBindViewHolder()方法中对子项中的数据进行赋值，会在每个子项被滚动到屏幕内的时候执行

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    @Override
    public void onClick(View view) {
        // With no listener registered, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(view, (Integer) (view.getTag()));//要加到onBindViewHolder()中的holder.itemView.setTag(position)
        }
    }
    //定义一个接口回调，对外提供监听事件
    private OnItemClickListener listener;
    //接口的定义
public interface OnItemClickListener{
  void onItemClick(View v,int position);
}
    //set方法，对外提供对象修改监听事件
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
