/*
 * Checks a date chosen in the birthday picker. A date that is not in the future is written as
 * yyyy-MM-dd into UserInfoEditActivity.birthdayText. A future date only shows a toast and leaves
 * the text unchanged.
 */
package com.ng.activity.more;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 生日选择监听器
 */
final class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoEditActivity activity;

    BirthdayPickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
        // Starting from now keeps the current time of day, so picking today compares as not later
        // than the current time and is accepted.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // monthOfYear from DatePicker is zero-based like Calendar.MONTH, so it is set unchanged.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Toast.makeText(activity, "生日不能大于当前时间",
                    Toast.LENGTH_LONG).show();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            activity.birthdayText.setText(dateFormat.format(calendar.getTime()));
        }

    }
}
