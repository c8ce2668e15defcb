/*
 * Shows the dia_alert layout for a NewAlertMax, whose own listeners from getLfClk and getRtbClk
 * handle the two buttons instead of routing targets. A button is visible exactly when its Btn is
 * non-null. Only the Btn's text is read. Unlike AlertDialogHelper, showAlert does not close an
 * earlier dialog before showing the next one. The dialog field is what dismissDialog closes and
 * what the dismiss listener clears.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Btn;
import com.misavia.saipustu.model.rsp.NewAlertMax;

public class AlertMaxDialogHelper {

    private AlertDialog dialog = null;
    private Context context = null;

    public AlertMaxDialogHelper(Context context) {

        this.context = context;
    }

    public void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showAlert(NewAlertMax newAlertMax) {

        if (newAlertMax == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_alert, null);

        TextView titleView = (TextView) view.findViewById(R.id.alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.alert_content);

        Button btnA = (Button) view.findViewById(R.id.alert_btna);
        Button btnB = (Button) view.findViewById(R.id.alert_btnb);

        titleView.setText(newAlertMax.getTitle());
        contentView.setText(newAlertMax.getContent());

        Btn btn1 = newAlertMax.getBtn1();
        Btn btn2 = newAlertMax.getBtn2();

        // Unlike AlertDialogHelper, the Btn's target is not checked, so a Btn with an empty target
        // still shows its button.
        boolean btnAOn = (btn1 != null);

        boolean btnBOn = (btn2 != null);

        btnA.setVisibility(btnAOn ? View.VISIBLE : View.GONE);

        btnB.setVisibility(btnBOn ? View.VISIBLE : View.GONE);

        if (btnAOn) {
            btnA.setText(btn1.getTx());

            // The click goes straight to the NewAlertMax listener; this helper adds no dismissal
            // to it.
            btnA.setOnClickListener(newAlertMax.getLfClk());
        }

        if (btnBOn) {
            btnB.setText(btn2.getTx());

            btnB.setOnClickListener(newAlertMax.getRtbClk());
        }

        builder.setView(view);
        dialog = builder.show();

        // The field is cleared on dismissal, so dismissDialog afterwards finds nothing to close.
        dialog.setOnDismissListener(dialogInterface -> dialog = null);
    }
}
