/*
 * Shows a date picker dialog and hands the chosen day, as a yyyy-MM-dd string, to a DateCallback
 * when the user confirms. showDatePicker starts the picker at the given date, or today, and
 * applies minDate if one is set. From then on, every picker change overwrites selectedDate, and
 * confirm dismisses the dialog before reporting that value. setCallback must run before the user
 * can confirm, because the confirm listener calls callback directly. setMinDate affects only
 * dialogs shown after it.
 */
package com.misavia.saipustu.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DatePickerDialogHelper
 */
public class DatePickerDialogHelper {

    /**
     * One format is used for the default of today, for parsing minDate, and for the three-part
     * layout that showDatePicker splits.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private AlertDialog dialog = null;
    /**
     * Set from the argument of showDatePicker, then replaced on each picker change. Confirm
     * reports whatever it holds at that moment.
     */
    private String selectedDate = null;

    private String minDate = null;
    private DatePickerDialogHelper.DateCallback callback = null;
    private Context context = null;

    public DatePickerDialogHelper(Context context) {

        this.context = context;
    }

    public void setMinDate(String minDate) {

        this.minDate = minDate;
    }

    public void setCallback(DatePickerDialogHelper.DateCallback callback) {

        this.callback = callback;
    }

    public void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showDatePicker(String date) {

        // A null or empty date falls back to today, formatted so that the split below sees year,
        // month and day.
        if (date == null || "".equals(date)) {
            date = dateFormat.format(new Date());
        }

        this.selectedDate = date;
        // The date must have three numeric fields separated by '-' with the year first. Fewer
        // fields or non-digit text make the parseInt calls below throw.
        String[] splitTx = date.split("-");

        // A dialog still held from an earlier call is closed before the field is pointed at the
        // new one.
        if (dialog != null) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dia_selectdate, null);

        DatePicker picker = (DatePicker) view.findViewById(R.id.dia_datepicker);

        Button cancel = (Button) view.findViewById(R.id.cancel_btn);
        Button confirm = (Button) view.findViewById(R.id.conform_btn);

        cancel.setOnClickListener(view1 -> dismissDialog());

        confirm.setOnClickListener(view1 -> {

            dismissDialog();
            callback.onDateSelected(selectedDate);
        });

        // If minDate fails to parse, only an error is logged and no lower bound is set on the
        // picker.
        if (xStr.isNotEmpty(minDate)) {

            try {
                picker.setMinDate(dateFormat.parse(minDate).getTime());

            } catch (ParseException e) {
                xL.e("date format error");
            }
        }

        // DatePicker months are zero-based, so 1 is subtracted here and added back in the change
        // listener.
        picker.init(Integer.parseInt(splitTx[0]), Integer.parseInt(splitTx[1]) - 1, Integer.parseInt(splitTx[2]), (datePicker, year, monthOfYear, dayOfMonth) -> {
            // Month and day are padded to two digits, e.g. monthOfYear 2 gives "03" and day 5 "05".
            selectedDate = "" + year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        });

        builder.setView(view);
        dialog = builder.show();

        // The identity check stops a late dismissal of an earlier dialog from clearing the field
        // that already holds the newer one.
        dialog.setOnDismissListener(dialogInterface -> { if (dialog == dialogInterface) dialog = null; });
    }

    public interface DateCallback {

        void onDateSelected(String date);
    }
}
