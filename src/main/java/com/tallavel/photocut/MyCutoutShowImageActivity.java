/*
 * Shows one saved cutout image and lets the user share it or go back. onCreate takes the file path
 * from the "myCutoutImagePath" intent extra into imagePath. It loads that file with Glide behind a
 * placeholder and shows a path label. The share handler reads imagePath again when clicked. Both
 * the back button and the system back key end the activity.
 */
package com.tallavel.photocut;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tallavel.photocut.uitl.FilePathUtil;

import java.io.File;

/**
 * 主要功能 我的抠图界面的显示图片
 * 包括：分享， 返回(根据退出逻辑统一 finish退出即可)
 */
public class MyCutoutShowImageActivity extends GHBaseActivity {
    private ImageView cutoutImageView;
    private String imagePath;
    private TextView pathTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cutout_show_image);
        cutoutImageView = (ImageView) findViewById(R.id.showMyImageID);
        // The same path feeds both the image load and the path label, so a wrong extra name
        // affects both.
        imagePath = getIntent().getStringExtra("myCutoutImagePath");
        Log.e("tag", "onCreate:===>>>>===" + getIntent().getStringExtra("myCutoutImagePath"));
        Glide.with(this).load(new File(imagePath)).placeholder(R.drawable.wd_kong).into(cutoutImageView);
        pathTextView = (TextView) findViewById(R.id.image_path_ID);
        // The label is the fixed prefix plus whatever FilePathUtil.getRelativePath returns for the
        // image path and the literal external-storage root string.
        pathTextView.setText("图片在文件夹中的路径为:我的文件" + FilePathUtil.getRelativePath(imagePath, "/storage/emulated/0"));
        findViewById(R.id.back_mycutout_imageID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "onClick: 点击返回按钮");
                finish();
            }
        });
        findViewById(R.id.shareImageID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null path is shared without checking that the file still exists; only a
                // null path gives the failure toast.
                if (imagePath != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    File file = new File(imagePath);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(MyCutoutShowImageActivity.this, "com.tallavel.photocut.fileprovider", file)
                            : Uri.fromFile(file));
                    shareIntent.setType("image/*");
                    Intent intent = Intent.createChooser(shareIntent, getString(R.string.share_pictures));
                    // The check is made on the plain send intent, not the chooser. If no installed
                    // app accepts an image send, nothing starts and no message is shown.
                    if (shareIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(MyCutoutShowImageActivity.this, getString(R.string.share_pictures_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
