/*
 * Puts a date picker and a 24-hour time picker in a dialog, limiting dates to the parsed start and
 * end; on confirm the pick is clamped to that range and passed to the handler in the same format.
 */
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the feezu time selector (not on Maven Central): a dialog with a date and a time
 * picker between a start and an end time; "确定" hands the pick as "yyyy-MM-dd HH:mm" to the
 * handler.
 */
public class TimeSelector {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final AlertDialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public interface ResultHandler {
        void handle(String time);
    }

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        Long start = parse(startDate);
        Long end = parse(endDate);
        if (end != null) {
            datePicker.setMaxDate(end);
        }
        if (start != null) {
            datePicker.setMinDate(start);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute());
                    long time = picked.getTimeInMillis();
                    if (start != null) {
                        time = Math.max(time, start);
                    }
                    if (end != null) {
                        time = Math.min(time, end);
                    }
                    handler.handle(FORMAT.format(time));
                })
                .create();
    }

    private static Long parse(String time) {
        try {
            return time == null ? null : FORMAT.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public void show() {
        dialog.show();
    }
}
