/*
 * Rating and feedback prompt that shows only on some calls to show and can be turned off for good.
 * The constructor loads the opt-out flag and a call counter from the private "commentDialog"
 * preferences file. show checks both and saves the raised counter. Builder inflates
 * dialog_comment_layout, fills in its texts and wires four controls. The opt-out text, feedback
 * and go-comment each save the opt-out before dismissing, while close only dismisses.
 */
package com.tallavel.photocut.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavel.photocut.R;

/**
 * 弹出对话框：从而可以获取评论，意见反馈；
 * <p>
 * 当用户点击了不再弹出，在保存本地中保存；
 * 每调用一次 show，次数就加1，第4到第6次时弹出
 */
public class CommentDialog extends Dialog {
    /**
     * Static, so a value set by any instance is seen by all of them until the next constructor
     * reloads it from preferences.
     */
    private static boolean noOpenAgain = false;
    private SharedPreferences preferences;
    /**
     * In-memory copy of the "startNum" preference; show is the only code that raises and saves it.
     */
    private int startCount = 0;

    /**
     * Both values are read on each construction, so a new dialog sees what earlier dialogs saved.
     */
    public CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        preferences = context.getSharedPreferences("commentDialog", Context.MODE_PRIVATE);
        noOpenAgain = preferences.getBoolean("noOpenAgain", false);
        startCount = preferences.getInt("startNum", 0);
    }

    /**
     * Nothing is shown once the user has opted out. Otherwise each call adds one to startNum and
     * writes it with commit, which blocks until saved, and the dialog shows on the fourth to sixth
     * call, while startNum is 3 to 5.
     */
    @Override
    public void show() {
        if (!noOpenAgain) {
            if (startCount >= 3 && startCount <= 5) {
                super.show();
            }
            // The count rises even when nothing is shown. After the sixth call startNum is 6, and
            // later calls only keep counting without showing.
            startCount += 1;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("startNum", startCount);
            editor.commit();
        }
    }

    /**
     * 直接弹出对话框
     */
    public void showDirectly() {
        // The counter and the opt-out flag are neither checked nor updated here.
        super.show();
    }

    /**
     * Holds texts and listeners until create, which reads them all. Both button listeners must be
     * set before a click, because the click handlers call them without a null check.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String goCommentText;
        private String feedbackText;
        private OnClickListener goCommentListener;
        private OnClickListener feedbackListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setFeedbackButton(String text, OnClickListener listener) {
            this.feedbackText = text;
            this.feedbackListener = listener;
            return this;
        }

        public Builder setGoCommentButton(String text, OnClickListener listener) {
            this.goCommentText = text;
            this.goCommentListener = listener;
            return this;
        }

        public CommentDialog create() {
            // The layout is inflated with no parent, so its size comes from the LayoutParams
            // passed to addContentView.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommentDialog dialog = new CommentDialog(context, R.style.Dialog);
            View layout = layoutInflater.inflate(R.layout.dialog_comment_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.comment_hint)).setText(title);
            // The message text is placed on the opt-out control itself, so tapping that text turns
            // the prompt off.
            TextView no_hint = (TextView) layout.findViewById(R.id.comment_no_hint);
            no_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the static field too means dialogs already built stop showing at
                    // once, not only after preferences are reloaded.
                    noOpenAgain = true;
                    SharedPreferences.Editor editor = dialog.preferences.edit();
                    editor.putBoolean("noOpenAgain", true);
                    editor.commit();
                    dialog.dismiss();
                }
            });
            no_hint.setText(message);
            //close btn
            ImageView btnClose = (ImageView) layout.findViewById(R.id.comment_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //feedback
            TextView feedback = (TextView) layout.findViewById(R.id.comment_feedback);
            feedback.setText(feedbackText);
            feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the preference is written here; the static noOpenAgain changes when the
                    // next dialog is constructed.
                    SharedPreferences.Editor editor = dialog.preferences.edit();
                    editor.putBoolean("noOpenAgain", true);
                    editor.commit();
                    dialog.dismiss();
                    // The dialog is dismissed before the caller's listener runs; BUTTON_NEGATIVE
                    // marks feedback and BUTTON_POSITIVE marks go-comment.
                    feedbackListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            //go comment
            TextView gocomment = (TextView) layout.findViewById(R.id.comment_go_comment);
            gocomment.setText(goCommentText);
            gocomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = dialog.preferences.edit();
                    editor.putBoolean("noOpenAgain", true);
                    editor.commit();
                    dialog.dismiss();
                    goCommentListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
