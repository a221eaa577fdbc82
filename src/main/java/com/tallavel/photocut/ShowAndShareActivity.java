/*
 * Displays the image named by the "imagePath" intent extra and offers sharing it or returning
 * home. onCreate finds the views and attaches the listeners, then reads the path and loads the
 * file with Glide behind a placeholder. Sharing wraps the file in an ACTION_SEND intent inside a
 * chooser. The home button opens HomeActivity and closes this screen. onDestroy recycles bitmap
 * when it is non-null.
 */
package com.tallavel.photocut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;

public class ShowAndShareActivity extends GHBaseActivity {

    private ImageView showImageView;
    private ImageView shareImageView;
    private Button homeButton;
    private Bitmap bitmap;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_and_share);
        showImageView = (ImageView) findViewById(R.id.showImage_imageView);
        shareImageView = (ImageView) findViewById(R.id.shareImage_button);
        homeButton = (Button) findViewById(R.id.back_homeActivity_button);
        // Listeners are attached before imagePath is read. This works because the share handler
        // reads the field only when clicked, by which time the next line has set it.
        initClickListeners();
        imagePath = getIntent().getStringExtra("imagePath");
        Log.e("tag", "onCreate:imagePath" + imagePath);
        Glide.with(this).load(new File(imagePath)).placeholder(R.drawable.wd_kong).into(showImageView);
    }

    protected void initClickListeners() {
        showImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //share task
                if (imagePath != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    File file = new File(imagePath);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(ShowAndShareActivity.this, "com.tallavel.photocut.fileprovider", file)
                            : Uri.fromFile(file));
                    shareIntent.setType("image/*");
                    Intent intent = Intent.createChooser(shareIntent, getString(R.string.share_pictures));
                    // resolveActivity is asked about the plain send intent; when it returns null
                    // the chooser is never started and the click does nothing.
                    if (shareIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(ShowAndShareActivity.this, getString(R.string.share_pictures_failed), Toast.LENGTH_SHORT).show();
                }


            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new HomeActivity is started and this one finished, so pressing back from home
                // does not return to this image.
                Intent intent = new Intent(ShowAndShareActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle releases the pixel memory, and clearing the field keeps a recycled bitmap from
        // being drawn or recycled twice.
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
