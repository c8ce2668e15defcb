/*
 * Shows a notice dialog with a title, content text and one button. The button's click goes to the
 * listener stored by setClickListener. The listener is read when showNotice runs, so
 * setClickListener must be called first. With no listener, the button does nothing, and the dialog
 * closes only through dismissDialog or, when cancellable, by the user cancelling it.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.saipustu.R;

public class NoticeDialogHelper {

    private AlertDialog dialog = null;
    private View.OnClickListener clickListener = null;
    private Context context = null;

    public NoticeDialogHelper(Context context) {

        this.context = context;
    }

    public void setClickListener(View.OnClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showNotice(String title, String content, String buttonText, boolean isCancelAble) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_notice, null);

        TextView titleTextView = (TextView) view.findViewById(R.id.notice_title);
        TextView contentTextView = (TextView) view.findViewById(R.id.notice_content);
        Button noticeButton = (Button) view.findViewById(R.id.notice_btn);

        noticeButton.setText(buttonText);
        titleTextView.setText(title);
        contentTextView.setText(content);
        // The button is not made to dismiss the dialog here, so the given listener must call
        // dismissDialog if the notice should close on click.
        noticeButton.setOnClickListener(clickListener);

        builder.setCancelable(isCancelAble);
        builder.setView(view);
        dialog = builder.show();

        // Clearing the field makes later dismissDialog calls do nothing until the next showNotice.
        dialog.setOnDismissListener(dialogInterface -> {
            dialog = null;
        });
    }
}
