/*
 * Shows a dialog with one line of text while work is in progress and closes it on dismissDialog.
 * When isCancelAble is true, the user can also cancel it. The dialog field is cleared once that
 * dialog is dismissed.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.misavia.saipustu.R;

public class LoadingDialogHelper {

    private View.OnClickListener clickListener = null;
    private AlertDialog dialog = null;
    private Context context = null;

    public LoadingDialogHelper(Context context) {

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
    public void showLoading(String content, boolean isCancelAble) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_loading, null);
        TextView title = (TextView) view.findViewById(R.id.notice_title);

        title.setText(content);

        builder.setCancelable(isCancelAble);
        builder.setView(view);
        dialog = builder.show();

        // After this fires, dismissDialog does nothing until the next showLoading.
        dialog.setOnDismissListener(dialogInterface -> {
            dialog = null;
        });
    }
}
