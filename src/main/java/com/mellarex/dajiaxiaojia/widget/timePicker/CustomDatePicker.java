/*
 * Shows a bottom dialog of number wheels for year, month, day and, if enabled, hour and minute,
 * and passes the chosen time as a string to a ResultHandler when the confirm button is tapped. The
 * constructor parses both bounds and builds the dialog once. show parses the initial time, clamps
 * it into the bounds and fills the wheels. After that, each wheel change goes through onPicked,
 * which rebuilds a Calendar from all wheels and clamps it again, and then through refreshPickers,
 * which recomputes every wheel's range from mSelectedTime. That field is the one state all wheels
 * are drawn from.
 */
package com.mellarex.dajiaxiaojia.widget.timePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 *  Description  日期时间选择器，可选范围为开始时间到结束时间（格式 yyyy-MM-dd HH:mm）
 */
public class CustomDatePicker {

    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * 选中后回调，时间格式为 yyyy-MM-dd HH:mm（不显示时分时为 yyyy-MM-dd）
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private Context mContext;
    private ResultHandler mHandler;
    /**
     * The two bounds are only read or cloned after parsing. mSelectedTime is replaced, not changed
     * in place, by show and onPicked, and it is read by refreshPickers and the confirm button.
     */
    private Calendar mStartTime, mEndTime, mSelectedTime;
    /** 是否显示时和分 **/
    private boolean mShowSpecificTime = false;
    /** 是否循环滚动 **/
    private boolean mIsLoop = true;

    private Dialog mPickerDialog;
    private NumberPicker mYearPv, mMonthPv, mDayPv, mHourPv, mMinutePv;
    private TextView mHourTxt, mMinuteTxt;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        mStartTime = parse(startDate);
        mEndTime = parse(endDate);
        // The dialog and its views exist from here on, so showSpecificTime and setIsLoop may be
        // called right after construction, before show.
        initDialog();
    }

    private void initDialog() {
        mPickerDialog = new Dialog(mContext);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setCanceledOnTouchOutside(true);
        mPickerDialog.setContentView(R.layout.custom_date_picker);
        Window window = mPickerDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mYearPv = (NumberPicker) mPickerDialog.findViewById(R.id.year_pv);
        mMonthPv = (NumberPicker) mPickerDialog.findViewById(R.id.month_pv);
        mDayPv = (NumberPicker) mPickerDialog.findViewById(R.id.day_pv);
        mHourPv = (NumberPicker) mPickerDialog.findViewById(R.id.hour_pv);
        mMinutePv = (NumberPicker) mPickerDialog.findViewById(R.id.minute_pv);
        mHourTxt = (TextView) mPickerDialog.findViewById(R.id.hour_txt);
        mMinuteTxt = (TextView) mPickerDialog.findViewById(R.id.minute_txt);

        // Pads month, day, hour and minute to two digits, so 3 shows as 03; the year wheel keeps
        // plain numbers.
        NumberPicker.Formatter twoDigit = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        // One listener is shared by every wheel, so whichever column moves, the whole time is
        // rebuilt from all columns.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onPicked();
            }
        };
        for (NumberPicker picker : new NumberPicker[]{mYearPv, mMonthPv, mDayPv, mHourPv, mMinutePv}) {
            // 不弹出键盘
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(changeListener);
            if (picker != mYearPv) {
                picker.setFormatter(twoDigit);
            }
        }

        mPickerDialog.findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });
        mPickerDialog.findViewById(R.id.ok_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With hours and minutes hidden, the result holds only the date, e.g. 2020-03-15
                // rather than 2020-03-15 10:30, even though mSelectedTime still carries the hidden
                // wheels' values.
                String format = mShowSpecificTime ? FORMAT_DATE_TIME : FORMAT_DATE;
                mHandler.handle(new SimpleDateFormat(format, Locale.CHINA).format(mSelectedTime.getTime()));
                mPickerDialog.dismiss();
            }
        });
    }

    /**
     * Besides visibility, this flag picks the result format; the hidden wheels keep their ranges
     * and values, and onPicked still reads them.
     */
    public void showSpecificTime(boolean show) {
        mShowSpecificTime = show;
        int visibility = show ? View.VISIBLE : View.GONE;
        mHourPv.setVisibility(visibility);
        mHourTxt.setVisibility(visibility);
        mMinutePv.setVisibility(visibility);
        mMinuteTxt.setVisibility(visibility);
    }

    /**
     * setRange reads this on every refresh, so the new setting takes effect the next time the
     * wheels are filled, e.g. at show.
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /**
     * @param time 初始选中的时间，yyyy-MM-dd 或 yyyy-MM-dd HH:mm，超出范围时取最近的边界
     */
    public void show(String time) {
        // If either bound failed to parse, the dialog is not shown and the handler is never
        // called.
        if (mStartTime == null || mEndTime == null) {
            return;
        }
        Calendar selected = parse(time);
        // An unparsable initial time opens the picker at the start bound; parse has already
        // printed the error.
        if (selected == null) {
            selected = (Calendar) mStartTime.clone();
        }
        mSelectedTime = clamp(selected);
        refreshPickers();
        mPickerDialog.show();
    }

    /**
     * 某一列变动后，按各列的值组成时间，限制在范围内，再刷新各列
     */
    private void onPicked() {
        // clear() zeroes seconds and milliseconds. A time picked to the same minute as the end
        // bound then compares equal to it rather than after it. The first set, to day 1, only
        // serves to ask how many days the chosen month has.
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(mYearPv.getValue(), mMonthPv.getValue() - 1, 1);
        // 换月后日期不超过当月天数
        int day = Math.min(mDayPv.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH));
        // For example, moving from January 31 to February in 2023 gives min(31, 28) = 28, so the
        // day does not roll over into March.
        picked.set(mYearPv.getValue(), mMonthPv.getValue() - 1, day,
                mHourPv.getValue(), mMinutePv.getValue());
        // A wheel moved past a bound snaps the whole time to that bound. With end 2025-06-10 14:00
        // and selection 2024-08-20, rolling the year to 2025 gives 2025-08-20, which becomes
        // 2025-06-10 14:00.
        mSelectedTime = clamp(picked);
        refreshPickers();
    }

    /**
     * 各列的范围：与开始/结束时间同年时月份受限，同月时日期受限，依此类推
     */
    private void refreshPickers() {
        int year = mSelectedTime.get(Calendar.YEAR);
        int month = mSelectedTime.get(Calendar.MONTH) + 1;
        int day = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
        int minute = mSelectedTime.get(Calendar.MINUTE);

        // Each flag holds only when every larger unit matches the bound too. With start 2020-03-15
        // 10:30, a selection of 2021-03-15 has startMonth false because the year differs.
        boolean startYear = year == mStartTime.get(Calendar.YEAR);
        boolean endYear = year == mEndTime.get(Calendar.YEAR);
        boolean startMonth = startYear && month == mStartTime.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == mEndTime.get(Calendar.MONTH) + 1;
        boolean startDay = startMonth && day == mStartTime.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEndTime.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && hour == mStartTime.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == mEndTime.get(Calendar.HOUR_OF_DAY);

        setRange(mYearPv, mStartTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), year);
        // With start 2020-03-15 10:30 and selection 2020-03-20, months run 3..12 and days 15..31,
        // while hours stay 0..23 because the day is not the start day.
        setRange(mMonthPv, startYear ? mStartTime.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEndTime.get(Calendar.MONTH) + 1 : 12, month);
        setRange(mDayPv, startMonth ? mStartTime.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEndTime.get(Calendar.DAY_OF_MONTH) : mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(mHourPv, startDay ? mStartTime.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(mMinutePv, startHour ? mStartTime.get(Calendar.MINUTE) : 0,
                endHour ? mEndTime.get(Calendar.MINUTE) : 59, minute);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // 先放宽再收紧，避免最小值暂时大于最大值
        picker.setMinValue(Math.min(picker.getMinValue(), min));
        // Going from months 1..5 to 8..12 sets the minimum to min(1, 8) = 1, then the maximum to
        // 12, then the minimum to 8, so the range never reads 8..5 on the way.
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mIsLoop);
    }

    /**
     * Returns a copy of the bound rather than the bound itself, so the selection never shares an
     * object with mStartTime or mEndTime. A time equal to a bound is returned as given.
     */
    private Calendar clamp(Calendar time) {
        if (time.before(mStartTime)) {
            return (Calendar) mStartTime.clone();
        }
        if (time.after(mEndTime)) {
            return (Calendar) mEndTime.clone();
        }
        return time;
    }

    /**
     * The format is chosen by length. yyyy-MM-dd is 10 characters, so 2020-03-15 parses as a date
     * at 00:00, while 2020-03-15 10:30, at 16 characters, parses with its time. A string that does
     * not match returns null after its stack trace is printed.
     */
    private Calendar parse(String time) {
        String format = time.length() > FORMAT_DATE.length() ? FORMAT_DATE_TIME : FORMAT_DATE;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(time));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
