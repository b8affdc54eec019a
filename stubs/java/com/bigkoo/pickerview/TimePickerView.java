/* Stand-in for Android-PickerView's TimePickerView (library not served): a dialog at the bottom of the screen
 * with number wheels for the date and time fields chosen by setType (year, month, day, hour, minute, second);
 * "确定" hands the picked Date to the OnTimeSelectListener, "取消" closes it. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * Told about the picked date and time.
     */
    public interface OnTimeSelectListener {
        /**
         * @param date the picked moment; fields without a wheel keep the start value, except that
         *             seconds are 0 when there is no seconds wheel
         * @param v    the view the picker was shown for; null, as show() takes none
         */
        void onTimeSelect(Date date, View v);
    }

    /**
     * Calendar fields of the six wheels, in setType order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;

    /**
     * The moment the wheels start at.
     */
    private final Calendar mStart;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mStart = builder.date != null ? builder.date : Calendar.getInstance();
        Calendar start = mStart;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, "取消");
        TextView confirm = createButton(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                context.getResources().getDisplayMetrics());
        int minYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, start.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            int value = start.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(value);
            wheel.setTextSize(textSizePx);
            mWheels[i] = wheel;
            wheels.addView(wheel);
            if (builder.labels[i].length() > 0) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                wheels.addView(label);
            }
        }
        // The day wheel follows the month length of the picked year and month.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mWheels[2] != null) {
                    mWheels[2].setMaxValue(pickedCalendar().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (mWheels[0] != null) {
            mWheels[0].setOnValueChangedListener(monthChange);
        }
        if (mWheels[1] != null) {
            mWheels[1].setOnValueChangedListener(monthChange);
        }
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = pickedCalendar();
                if (mBuilder.startDate != null && picked.before(mBuilder.startDate)) {
                    picked = (Calendar) mBuilder.startDate.clone();
                }
                if (mBuilder.endDate != null && picked.after(mBuilder.endDate)) {
                    picked = (Calendar) mBuilder.endDate.clone();
                }
                mDialog.dismiss();
                mBuilder.listener.onTimeSelect(picked.getTime(), null);
            }
        });
    }

    /**
     * The moment the wheels show. Fields without a wheel come from the start moment; the day is
     * kept within the picked month.
     */
    private Calendar pickedCalendar() {
        Calendar calendar = (Calendar) mStart.clone();
        if (mWheels[5] == null) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : mStart.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && mWheels[i] != null) {
                calendar.set(FIELDS[i], mWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    /**
     * Opens the picker.
     */
    public void show() {
        mDialog.show();
    }

    /**
     * Collects the picker's settings; {@link #build()} makes the TimePickerView.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which wheels show: year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Unit texts after the year, month, day, hour, minute and second wheels ("" for none).
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Color of the line between the button bar and the wheels.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Text size of the wheels and labels, in sp.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The moment the wheels start at (default: now).
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Earliest and latest moment that can be picked.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
