// Stand-in for the tsongkha spinner date picker (not served by any registry): year, month and day
// NumberPickers whose ranges keep the date between min and max; the month shows its short name.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends LinearLayout {
    final Calendar date = Calendar.getInstance();
    Calendar min = new GregorianCalendar(1900, 0, 1), max = new GregorianCalendar(2100, 11, 31);
    Runnable onChange;
    final NumberPicker year, month, day;
    private final String[] monthNames = new DateFormatSymbols().getShortMonths();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        year = add();
        month = add();
        day = add();
        update();
    }

    private NumberPicker add() {
        NumberPicker p = new NumberPicker(getContext());
        p.setOnValueChangedListener((v, o, n) -> {
            date.set(year.getValue(), month.getValue(), 1);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            update();
        });
        addView(p);
        return p;
    }

    void update() {
        if (date.before(min)) date.setTimeInMillis(min.getTimeInMillis());
        if (date.after(max)) date.setTimeInMillis(max.getTimeInMillis());
        int y = date.get(Calendar.YEAR), m = date.get(Calendar.MONTH);
        boolean low = y == min.get(Calendar.YEAR), high = y == max.get(Calendar.YEAR);
        range(year, min.get(Calendar.YEAR), max.get(Calendar.YEAR), y);
        range(month, low ? min.get(Calendar.MONTH) : 0, high ? max.get(Calendar.MONTH) : 11, m);
        range(day, low && m == min.get(Calendar.MONTH) ? min.get(Calendar.DAY_OF_MONTH) : 1,
                high && m == max.get(Calendar.MONTH) ? max.get(Calendar.DAY_OF_MONTH)
                        : date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (onChange != null) onChange.run();
    }

    private void range(NumberPicker p, int lo, int hi, int value) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(hi);
        p.setMinValue(lo);
        if (p == month) p.setDisplayedValues(Arrays.copyOfRange(monthNames, lo, hi + 1));
        p.setValue(value);
    }
}
