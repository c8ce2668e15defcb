/*
 * Shows an alert dialog built from a NewAlert response, using the dia_alert layout with a title, a
 * content line and up to two buttons. Each button comes from one Btn: its text is shown and its
 * target string decides the click. A missing Btn or an empty target hides that button. Any target
 * other than "*" goes to RouteNav.openUrl with the context given at construction. The dialog field
 * links showAlert, dismissDialog and the dismiss listener.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Btn;
import com.misavia.saipustu.model.rsp.NewAlert;

/**
 * Builds one dialog per showAlert call from the buttons the alert describes. Each call closes the
 * dialog shown before and replaces the stored dialog reference.
 */
public class AlertDialogHelper {

    /**
     * Null before the first showAlert and again once the stored dialog has been dismissed.
     */
    private AlertDialog dialog = null;
    private Context context = null;

    public AlertDialogHelper(Context context) {

        this.context = context;
    }

    public void dismissDialog() {

        // Does nothing when no dialog is held or the held one is no longer showing, so it can be
        // called any number of times.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showAlert(NewAlert alert) {

        // A null alert returns before dismissDialog, so any dialog already on screen stays open.
        if (alert == null) {
            return;
        }

        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_alert, null);

        TextView titleView = (TextView) view.findViewById(R.id.alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.alert_content);

        Button btnA = (Button) view.findViewById(R.id.alert_btna);
        Button btnB = (Button) view.findViewById(R.id.alert_btnb);

        titleView.setText(alert.getTitle());
        contentView.setText(alert.getContent());

        Btn btn1 = alert.getBtn1();
        Btn btn2 = alert.getBtn2();

        if (btn1 != null) {

            final String to = btn1.getTo();

            // An empty target hides button A, the same as a null Btn, so a visible button always
            // has a target to act on.
            if (!xStr.isEmpty(to)) {
                btnA.setVisibility(View.VISIBLE);
                btnA.setText(btn1.getTx());
                btnA.setOnClickListener(view1 -> {

                    // "*" only closes the dialog
                    if ("*".equals(to)) {
                        dismissDialog();
                        return;
                    }

                    // This listener does not dismiss the dialog after handing the target to
                    // RouteNav.
                    RouteNav.openUrl(to, context);
                });

            } else {
                btnA.setVisibility(View.GONE);
            }

        } else {
            btnA.setVisibility(View.GONE);
        }

        // Button B follows the same rules as button A, using btn2 and its own target.
        if (btn2 != null) {

            final String to = btn2.getTo();

            if (!xStr.isEmpty(to)) {
                btnB.setVisibility(View.VISIBLE);
                btnB.setText(btn2.getTx());
                btnB.setOnClickListener(view1 -> {


                    if ("*".equals(to)) {
                        dismissDialog();
                        return;
                    }

                    RouteNav.openUrl(to, context);
                });

            } else {
                btnB.setVisibility(View.GONE);
            }

        } else {
            btnB.setVisibility(View.GONE);
        }

        builder.setView(view);
        dialog = builder.show();

        // Clearing the field on dismiss makes later dismissDialog calls do nothing. An earlier
        // dialog's dismiss, which comes later, leaves the field to this one.
        dialog.setOnDismissListener(dialogInterface -> { if (dialog == dialogInterface) dialog = null; });
    }
}
