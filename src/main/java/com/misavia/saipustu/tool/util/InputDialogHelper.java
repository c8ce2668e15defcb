/*
 * Shows a dialog with a title and an editable text field and opens the soft keyboard on that
 * field. The caller reads the entry through getInputText, typically from the confirm listener it
 * passed in. The cancel button and dismissDialog both close the keyboard before the dialog. The
 * confirm listener belongs to the caller and is not wrapped, so the dialog stays open unless that
 * listener or other code calls dismissDialog.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.att.amzlibra.util.xKeyB;
import com.misavia.saipustu.R;

public class InputDialogHelper {

    private AlertDialog dialog = null;
    private Context context = null;

    private TextView titleView = null;
    private EditText contentInput = null;

    private Button cancelButton = null;
    private Button confirmButton = null;

    public InputDialogHelper(Context context) {

        this.context = context;
    }

    /**
     * Reads the field created by the most recent showInput. Before any showInput, contentInput is
     * null and this call fails.
     */
    public String getInputText() {

        return contentInput.getText().toString();
    }

    public void dismissDialog() {

        // The keyboard is closed even when the dialog is already gone, as long as showInput has
        // run once.
        if (contentInput != null) {
            xKeyB.closeKeybord(contentInput);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showInput(String title, String content, View.OnClickListener listener) {

        // An earlier dialog is not dismissed here; the view fields are simply repointed at the new
        // layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_input, null);

        titleView = (TextView) view.findViewById(R.id.input_title);
        contentInput = (EditText) view.findViewById(R.id.input_content);

        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.conform_btn);

        titleView.setText(title);
        contentInput.setText(content);

        cancelButton.setOnClickListener(view1 -> dismissDialog());

        confirmButton.setOnClickListener(listener);

        builder.setCancelable(true);
        builder.setView(view);
        dialog = builder.show();

        // Called after show(), so the field belongs to a dialog that is already on screen when the
        // keyboard is requested.
        xKeyB.openKeybord(contentInput);

        dialog.setOnDismissListener(dialogInterface -> {
            dialog = null;
        });
    }
}
