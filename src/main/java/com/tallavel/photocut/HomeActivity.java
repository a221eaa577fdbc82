/*
 * The home screen. The pick button opens the system image picker, and the chosen image's Uri is
 * handed on to GrabCutImageMainActivity. A second button opens MyCutoutActivity. A menu list
 * filled from Instantiator opens the rating dialog for some items, and that same dialog is also
 * shown once each time the screen is created. The dialog's buttons start a mail intent or a market
 * intent, but only when some app can handle it.
 */
package com.tallavel.photocut;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tallavel.photocut.adapter.Instantiator;
import com.tallavel.photocut.adapter.MenuItem;
import com.tallavel.photocut.comment.CommentDialog;

/**
 * 首页：选择图片开始抠图，进入我的抠图，菜单中有意见反馈和评分
 */
public class HomeActivity extends GHBaseActivity {
    /**
     * onActivityResult matches this code to know the result comes from the picker.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private ViewTypeAdapter menuAdapter;
    private CommentDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_pickID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over the external images collection returns the chosen image as a
                // content Uri in the result's data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
        findViewById(R.id.home_myCutoutID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MyCutoutActivity.class));
            }
        });
        menuAdapter = new ViewTypeAdapter(this);
        menuAdapter.addItems(Instantiator.getFeedbackItems());
        ListView menuList = (ListView) findViewById(R.id.home_menuID);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = menuAdapter.getItem(position);
                // Only items whose code is 2 or 3 open the rating dialog; a tap on any other code
                // does nothing here.
                if (item.code == 2 || item.code == 3) {
                    commentDialog.showDirectly();
                }
            }
        });
        // The dialog is assigned before onCreate returns, so the item listener above finds it set
        // by the time any tap can arrive.
        commentDialog = new CommentDialog.Builder(this)
                .setTitle("喜欢我们的抠图吗？给个好评吧！")
                .setMessage("不再弹出")
                .setFeedbackButton("意见反馈", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startIfResolved(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
                    }
                })
                .setGoCommentButton("去评分", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startIfResolved(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .create();
        commentDialog.show();
    }

    /**
     * 有应用能处理时才打开，和分享一样
     */
    private void startIfResolved(Intent intent) {
        // resolveActivity returns null when no installed app handles the intent. Calling
        // startActivity in that case would throw, so the intent is silently skipped.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, starts nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, GrabCutImageMainActivity.class);
            // The Uri goes in as a Parcelable extra under "path". The test builds the same extra
            // with Uri.fromFile.
            intent.putExtra("path", data.getData());
            startActivity(intent);
        }
    }
}
