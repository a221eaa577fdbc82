/*
 * RecyclerView adapter that shows CutoutImage entries: each row loads the file at the entry's path
 * with Glide and shows the entry's name. Click listeners are attached once per holder and resolve
 * the row through getAdapterPosition at click time. Tapping the image opens
 * MyCutoutShowImageActivity with the path. Delete taps go to the registered OnItemActionListener,
 * and the edit button opens a rename dialog that renames the file on disk and updates the entry.
 * The adapter keeps the caller's list itself, and setEditMode shows or hides the checked overlay
 * on every row.
 */
package com.tallavel.photocut.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tallavel.photocut.MyCutoutShowImageActivity;
import com.tallavel.photocut.R;
import com.tallavel.photocut.uitl.CutoutImage;

import java.io.File;
import java.util.List;

public class MyCutoutAdapter extends RecyclerView.Adapter <MyCutoutAdapter.CutoutViewHolder>{
    //定义一个接口
    public interface OnItemActionListener {
        //设置方法,提供点击事件
        void onItemAction(int position,String imagePath);
    }
    //申明接口对象
    private OnItemActionListener itemActionListener;
    //对外公开方法
    public void setOnItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }
    private  boolean editMode=false;
    private boolean editable=false;
    private List<CutoutImage> cutouts;
    private Context context;
    private int code=33288;

    class CutoutViewHolder extends  RecyclerView.ViewHolder{
        View rootView;
        ImageView editButton;
        RelativeLayout checkedLayout;
        ImageView deleteButton;
        public CutoutViewHolder(View itemView) {
            super(itemView);
            int width=com.vondear.rxtools.e.a(context);
            // The row height is forced to a third of the value in width, which overrides the
            // layout's own height; inflating with the parent supplies these layout params.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height=width/3;

            itemView.setLayoutParams(lp);
            rootView=itemView;
            image = (ImageView) itemView.findViewById(R.id.fruit_image);
            nameText = (TextView) itemView.findViewById(R.id.fruit_name);
            editButton = (ImageView) itemView.findViewById(R.id.edit_image_name_ID);
            checkedLayout = (RelativeLayout) itemView.findViewById(R.id.checked_image_RelativeLayout_ID);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_image_ID);
        }
        ImageView image;
        TextView nameText;
    }
    public MyCutoutAdapter(Context context, List<CutoutImage> cutouts){
        this.cutouts = cutouts;
        this.context = context;
    }
    @Override
    public CutoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_cutout_item,
                parent,false);

        // Listeners are set once per holder and read the position only when clicked, so after rows
        // are inserted, removed or rebound they act on the row's current item.
        final CutoutViewHolder holder = new CutoutViewHolder(view);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                CutoutImage cutout = cutouts.get(position);
                Toast.makeText(v.getContext(),"you clicked view "+ cutout.getName(),
                        Toast.LENGTH_SHORT).show();
            }
        });
        // The image has its own listener, so taps on it open the viewer with the file path rather
        // than showing the root's toast.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                CutoutImage cutout = cutouts.get(position);
                Intent intent = new Intent(context, MyCutoutShowImageActivity.class);
                    intent.putExtra("myCutoutImagePath", cutout.getPath());
                    context.startActivity(intent);
            }
        });
        //添加删除按钮的点击监听事件
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the listener, which receives the position and path; with no
                // listener the tap does nothing, and the adapter never removes anything from its
                // list itself.
                if(itemActionListener!=null){
                    //接口回调
                    itemActionListener.onItemAction(holder.getAdapterPosition(),cutouts.get(holder.getAdapterPosition()).getPath());
                }
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                CutoutImage cutout = cutouts.get(position);
                // A new dialog is built on each edit tap; the listener set through dialog.c() does
                // the renaming, and the one set through dialog.d() only closes the dialog.
                final com.vondear.rxtools.view.dialog.b dialog = new com.vondear.rxtools.view.dialog.b(context);
                dialog.a().setText("重命名");
                dialog.b().setHint("请输入图片的名字");
                dialog.c().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position and entry are read again because the list may have changed
                        // while the dialog was open.
                        int position = holder.getAdapterPosition();
                        CutoutImage cutout = cutouts.get(position);
                        String name = dialog.b().getText().toString();
                        Log.e("tag", "onClick:" + name);
                        // An empty entry keeps the current name.
                        if (name.equals("")) {
                            name = cutout.getName();
                            holder.nameText.setText(name);
                        } else {
                            holder.nameText.setText(name);
                        }
                    // The name is set before the file rename, and the else branch rolls it back if
                    // the rename does not happen.
                    cutout.setName(name);
                    /*重命名图片文件*/
                    String path = cutout.getPath();
                    File fold = new File(path);
                    // Keeps the folder and extension and swaps only the base name: /dir/a1.png
                    // renamed to cat gives /dir/cat.png. The path must contain a '.' after its
                    // last '/'.
                    String n = path.substring(0, path.lastIndexOf("/") + 1) + name +
                            path.substring(path.lastIndexOf("."), path.length());
                    File fnew = new File(n);
                    // A taken name is refused, as renameTo would replace that cut-out's file, and
                    // the row keeps the file's name.
                    if (!fnew.exists() && fold.renameTo(fnew)) {
                        cutout.setPath(n);
                    } else {
                        // The name is restored from the file, e.g. a1 from a1.png. If the entry
                        // was empty and the name already equals the file's base name, the target
                        // is the file itself, which exists, so this branch runs and nothing
                        // changes.
                        cutout.setName(fold.getName().substring(0, fold.getName().lastIndexOf(".")));
                        holder.nameText.setText(cutout.getName());
                    }
                    Log.e("tag", "onClick:点击编辑按钮");
                    dialog.cancel();
                    }
                });
                dialog.d().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CutoutViewHolder holder, int position) {
        CutoutImage cutout = cutouts.get(position);
        Log.e("tag", "onBindViewHolder:"+cutout.getPath() );
        Glide.with(context).load(new File(cutout.getPath())).placeholder(R.drawable.wd_kong).into(holder.image);
        holder.nameText.setText(cutout.getName());
        // checkedLayout follows editMode on every bind, so a mode change only needs all rows
        // rebound.
        if (editMode){
            holder.checkedLayout.setVisibility(View.VISIBLE);
        }else{
            holder.checkedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cutouts.size();
    }
    /*判断是否点击编辑，然后选择多选框的状态*/
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        // Rebinds every row so the overlay for the new mode shows at once.
        notifyDataSetChanged();
    }
}
