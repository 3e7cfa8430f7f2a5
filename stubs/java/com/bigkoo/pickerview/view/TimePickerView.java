// Stand-in for the Android-PickerView library, which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with the title: a DatePicker when month or day is picked, otherwise a year wheel
 * (1900-2100). It opens on today; the confirm button reports the chosen date at 00:00.
 */
public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
    }

    public void show() {
        final Calendar now = Calendar.getInstance();
        // Only the month and day flags are read, so the hour, minute and second flags are ignored
        // and the result is always at 00:00, while the library adds a wheel for each true flag;
        // month without day still shows a full DatePicker here.
        final boolean withDate = type[1] || type[2];
        final DatePicker datePicker;
        final NumberPicker yearWheel;
        View content;
        if (withDate) {
            datePicker = new DatePicker(context);
            datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
            yearWheel = null;
            content = datePicker;
        } else {
            datePicker = null;
            yearWheel = new NumberPicker(context);
            yearWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            yearWheel.setMinValue(START_YEAR);
            yearWheel.setMaxValue(END_YEAR);
            yearWheel.setValue(now.get(Calendar.YEAR));
            content = yearWheel;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        if (withDate) {
                            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        } else {
                            chosen.set(yearWheel.getValue(), Calendar.JANUARY, 1);
                        }
                        listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .show();
    }
}
