/*
 * Shows the PNG files of the cutouts folder in a three-column grid. onCreate builds the
 * CutoutImage list once from that folder. The same list object is handed to MyCutoutAdapter, so
 * removing an item here and notifying the adapter keeps the two in step. The edit button toggles
 * the adapter's edit mode, and onItemAction is the adapter's callback for deleting an item.
 */
package com.tallavel.photocut;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallavel.photocut.adapter.MyCutoutAdapter;
import com.tallavel.photocut.uitl.CutoutImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的抠图：以三列网格显示保存过的抠图，可查看、重命名、删除
 */
public class MyCutoutActivity extends GHBaseActivity implements MyCutoutAdapter.OnItemActionListener {
    private List<CutoutImage> cutouts = new ArrayList<>();
    private MyCutoutAdapter adapter;
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cutout);
        // listFiles returns null when the folder cannot be listed; the grid then stays empty.
        File[] files = EraseTouchActivity.getCutoutFolder(this).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".png")) {
                    // Four characters are cut for ".png", so "123.png" is shown as "123". Files
                    // with other endings are skipped.
                    cutouts.add(new CutoutImage(name.substring(0, name.length() - 4), file.getPath()));
                }
            }
        }
        adapter = new MyCutoutAdapter(this, cutouts);
        adapter.setOnItemActionListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_cutout_recyclerID);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.my_cutout_editID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                adapter.setEditMode(editMode);
            }
        });
        findViewById(R.id.my_cutout_backID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 删除按钮：删除图片文件，并从列表中移除
     */
    @Override
    public void onItemAction(int position, String imagePath) {
        // The item is removed only when the file was actually deleted. position must be the item's
        // index in the shared list.
        if (new File(imagePath).delete()) {
            cutouts.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
