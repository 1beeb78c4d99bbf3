// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog (the Persian
// Material date picker library): an AlertDialog built in code with three NumberPickers (year,
// month 1-12, day) and an OK button that reports the date with a zero-based month.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Unlike the library's calendar-page picker, this stub is a plain AlertDialog with three number
 * spinners. It still reports a zero-based month, but its last month always offers 30 days, where
 * the Persian calendar gives 29 outside leap years.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker yearPicker = picker(1300, 1500, year);
        final NumberPicker monthPicker = picker(1, 12, month + 1);
        final NumberPicker dayPicker = picker(1, daysInMonth(month + 1), day);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(daysInMonth(newVal));
            }
        });

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        year = yearPicker.getValue();
                        month = monthPicker.getValue() - 1;
                        day = dayPicker.getValue();
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, year, month, day);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    // The day picker allows 31 days in months 1-6 and 30 in the others.
    private static int daysInMonth(int month) {
        return month <= 6 ? 31 : 30;
    }
}
