// Stand-in for AndroidPicker (cn.qqtheme.framework): DatePicker, wheels for year, month and (in
// YEAR_MONTH_DAY mode) day inside a start..end range. Months and days are two-digit strings
// ("03"); each wheel only offers the values the range allows for the wheels to its left.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Offers only the YEAR_MONTH_DAY and YEAR_MONTH modes, while AndroidPicker's DatePicker also has a
 * MONTH_DAY mode.
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        startYear = year - 10;
        endYear = year + 10;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        clampSelection();
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        clampSelection();
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        clampSelection();
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, day);
    }

    /** true: turning the year (month) wheel goes back to the first month (day) it offers. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    /** Empty in YEAR_MONTH mode. */
    public String getSelectedDay() {
        return mode == YEAR_MONTH ? "" : twoDigits(day);
    }

    // ---- range ----

    private int firstMonth(int y) {
        return y == startYear ? startMonth : 1;
    }

    private int lastMonth(int y) {
        return y == endYear ? endMonth : 12;
    }

    private int firstDay(int y, int m) {
        return y == startYear && m == startMonth ? startDay : 1;
    }

    private int lastDay(int y, int m) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return y == endYear && m == endMonth ? Math.min(endDay, days) : days;
    }

    private void clampSelection() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(firstMonth(year), Math.min(lastMonth(year), month));
        day = Math.max(firstDay(year, month), Math.min(lastDay(year, month), day));
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static List<String> values(int from, int to, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            list.add(pad ? twoDigits(v) : String.valueOf(v));
        }
        return list;
    }

    // ---- wheels ----

    @Override
    protected void addWheels(LinearLayout row) {
        yearWheel = newWheel(row);
        monthWheel = newWheel(row);
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = newWheel(row);
        }
        setItems(yearWheel, values(startYear, endYear, false), year - startYear);
        fillMonths();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                if (resetWhileWheel) {
                    month = firstMonth(year);
                    day = firstDay(year, month);
                }
                clampSelection();
                fillMonths();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth(year) + newVal;
                if (resetWhileWheel) {
                    day = firstDay(year, month);
                }
                clampSelection();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                }
            }
        });
        if (dayWheel != null) {
            dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    day = firstDay(year, month) + newVal;
                    if (onWheelListener != null) {
                        onWheelListener.onDayWheeled(newVal, getSelectedDay());
                    }
                }
            });
        }
    }

    private void fillMonths() {
        setItems(monthWheel, values(firstMonth(year), lastMonth(year), true), month - firstMonth(year));
        fillDays();
    }

    private void fillDays() {
        if (dayWheel != null) {
            setItems(dayWheel, values(firstDay(year, month), lastDay(year, month), true), day - firstDay(year, month));
        }
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), twoDigits(day));
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    /** One of OnYearMonthDayPickListener or OnYearMonthPickListener, matching the mode. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
