/*
 * Shows a message with a cancel button and a confirm button. Cancel closes the dialog. Confirm
 * runs the listener given to setClickListener beforehand. showOkCancel first closes any dialog
 * this helper still shows, then builds the next one. The dismiss listener clears the field only
 * when the dialog that closed is the one still stored.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.saipustu.R;

public class OkCancelDialogHelper {

    private AlertDialog dialog = null;
    private View.OnClickListener clickListener = null;
    private Context context = null;

    public OkCancelDialogHelper(Context context) {

        this.context = context;
    }

    public void setClickListener(View.OnClickListener listener) {

        this.clickListener = listener;
    }

    public void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showOkCancel(String message) {

        // Closing the earlier dialog first means at most one dialog from this helper is on screen
        // at a time.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_okcancel, null);

        TextView content = (TextView) view.findViewById(R.id.dia_noticetx);
        Button cancel = (Button) view.findViewById(R.id.cancel_btn);
        Button confirm = (Button) view.findViewById(R.id.conform_btn);

        content.setText(message);

        cancel.setOnClickListener(view1 -> dismissDialog());

        // Confirm does not dismiss the dialog by itself. The listener is read here, so setting a
        // new one later affects only the next showOkCancel.
        confirm.setOnClickListener(clickListener);

        builder.setView(view);
        dialog = builder.show();

        dialog.setOnDismissListener(dialogInterface -> { if (dialog == dialogInterface) dialog = null; });
    }
}
