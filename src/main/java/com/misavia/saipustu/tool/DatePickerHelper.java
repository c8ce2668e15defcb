/*
 * Shows a dialog for picking a year and month, starting from a given date string, and reports the
 * choice as year, "-", then a two-digit month through a DateCallback. Each showDatePicker call
 * builds a fresh dialog and dismisses any that is still open. The dialog field links the button
 * handlers and the dismiss listener to the live dialog. selectedDate follows the picker as it
 * changes, and the confirm button hands it to the callback.
 */
package com.misavia.saipustu.tool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;

public class DatePickerHelper {

    private AlertDialog dialog = null;
    private String selectedDate = null;
    private String initialDate = null;
    private DateCallback callback = null;

    private Context context = null;
    private String value = null;

    public DatePickerHelper(Context c) {
        this.context = c;
    }

    public void setCallback(DateCallback callback) {
        this.callback = callback;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public interface DateCallback {
        void onDateSelected(String selectedDate);
        void onDismissed();
    }

    @SuppressLint("NewApi")
    public void showDatePicker(String date) {
        // turn2DateMonStr's result must hold a year and a month separated by "-". Both parts are
        // parsed as integers below, so a missing or non-numeric part throws.
        String tmp = xStr.turn2DateMonStr(date);
        selectedDate = tmp;
        String[] split = tmp.split("-");

        // Only one dialog is kept: an open one is closed before the new one replaces it in the
        // field.
        if (dialog != null) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.dia_selectdate, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.dia_datepicker);

        datePicker.setMinDate((int) (System.currentTimeMillis() - 1000));

        //hide the date picker's day
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
        secondView.getChildAt(2).setVisibility(View.GONE);

        //set min date
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        Button conform_btn = (Button) view.findViewById(R.id.conform_btn);

        // DatePicker months are zero-based, so a month part of "03" becomes 2.
        int year_selected = Integer.parseInt(split[0]);
        int month_selected = Integer.parseInt(split[1]) - 1;

        // The day is fixed at 1. The listener turns the zero-based month back into a two-digit
        // string, e.g. 2 becomes "03".
        datePicker.init(year_selected, month_selected, 1, (view1, year, monthOfYear, dayOfMonth) -> {
            int mon = monthOfYear + 1;
            String strMon = mon < 10 ? "0" + mon : mon + "";
            selectedDate = year + "-" + strMon;
        });
        // init moves an earlier month up to the minimum date without calling the listener, so the
        // month shown is taken from the picker.
        selectedDate = datePicker.getYear() + "-" + (datePicker.getMonth() < 9 ? "0" : "") + (datePicker.getMonth() + 1);

        cancel_btn.setOnClickListener(v -> {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        conform_btn.setOnClickListener(v -> {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }

            // callback must be set before the user confirms. Confirming also dismisses the dialog,
            // so the callback hears onDismissed as well.
            callback.onDateSelected(selectedDate);
        });

        builder.setView(view);
        dialog = builder.show();

        dialog.setOnDismissListener(dialog -> {

            // The reference is cleared so the button handlers stop acting on a closed dialog, unless
            // a newer dialog has taken it.
            if (DatePickerHelper.this.dialog == dialog) DatePickerHelper.this.dialog = null;
            // Runs however the dialog closes: cancel, confirm, the back key, or a newer
            // showDatePicker call.
            callback.onDismissed();

        });
    }

}
