// Stand-in for the tsongkha spinner date picker dialog (not served by any registry): the picker and OK.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, OnDateSetListener callback, boolean showTitle,
                     boolean showDaySpinner, Calendar date, Calendar min, Calendar max) {
        super(context);
        DatePicker picker = new DatePicker(new ContextThemeWrapper(context, theme));
        picker.min = min;
        picker.max = max;
        picker.date.setTimeInMillis(date.getTimeInMillis());
        picker.day.setVisibility(showDaySpinner ? View.VISIBLE : View.GONE);
        if (showTitle) picker.onChange = () -> setTitle(DateFormat.getDateInstance().format(picker.date.getTime()));
        picker.update();
        setView(picker);
        // Only an OK button is added here, whereas the library's dialog also has a Cancel button.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> callback.onDateSet(picker,
                picker.date.get(Calendar.YEAR), picker.date.get(Calendar.MONTH), picker.date.get(Calendar.DAY_OF_MONTH)));
    }
}
