/*
 * Lets the user pick a date on three wheels, for year, month and day, and reports it as a
 * yyyy-MM-dd string together with the age in whole years. One Calendar holds the shared state.
 * initView fills the wheels and seeds the calendar, each wheel's listener writes its own field
 * into the calendar, and updateLoopDay rebuilds the day wheel whenever the year or month changes.
 * The confirm button formats the calendar, passes the string and getAge's result to the listener,
 * and then closes the dialog.
 */
package com.galrotia.cashou.activity.personalcontent.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.utils.LogUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期dialog
 */
public class DateSelectDialg extends DialogFragment {
    private TextView mTvSure;
    private TextView mTvCancel;
    private View mView;
    private LoopView loopYear;
    private LoopView loopMonth;
    private LoopView loopDay;
    private List<String> mData;
    private Calendar calendar;
    private ArrayList<String> listYear;
    private ArrayList<String> listMonth;
    private ArrayList<String> listDay;
    /**
     * Offset counted back from the last entry of the year list, which is the current year, so 25
     * selects this year minus 25. initView reads it, so setYearFirstItem must be called before the
     * view is created. Values outside 0 to 100 index past the end of the year list.
     */
    private int yearFirstItem = 25;
    /**
     * Index into the descending month list, so 1 selects 11, November.
     */
    private int monthFirstItem = 1;
    private int dayFirstItem = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_date_select, container);

        initView();
        // A transparent window background means only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        return mView;
    }

    public void setYearFirstItem(int yearFirstItem) {
        this.yearFirstItem = yearFirstItem;
    }

    private void initView() {
        mTvSure = (TextView) mView.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        loopYear = (LoopView) mView.findViewById(R.id.lpv_year);
        loopMonth = (LoopView) mView.findViewById(R.id.lpv_month);
        loopDay = (LoopView) mView.findViewById(R.id.lpv_day);
        calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here means February.
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));

        int thisYear = calendar.get(Calendar.YEAR);
        listYear = new ArrayList<String>();
        listMonth = new ArrayList<String>();
        listDay = new ArrayList<String>();
        //从100年前到今年
        for (int i = thisYear - 100; i <= thisYear; i++) {
            listYear.add(i + "");
        }
        // Months are listed in descending order, 12 first, so index i shows month 12 - i.
        for (int i = 12; i > 0; i--) {
            listMonth.add(i + "");
        }
        for (int i = 1; i <= calendar.get(Calendar.DAY_OF_MONTH); i++) {
            listDay.add(i + "");
        }
        loopYear.setItems(listYear);
        loopMonth.setItems(listMonth);
        loopDay.setItems(listDay);
        // Worked example: 101 entries minus 25 minus 1 gives index 75. That entry holds thisYear -
        // 100 + 75, which is this year minus 25, and the calendar's year is set from the same
        // entry.
        loopYear.setCurrentPosition(listYear.size() - yearFirstItem - 1);
        String yearString = listYear.get(listYear.size() - yearFirstItem - 1);
        calendar.set(Calendar.YEAR, Integer.valueOf(yearString));

        loopMonth.setCurrentPosition(monthFirstItem);
        String monthString = listMonth.get(monthFirstItem);
        // The wheel shows month numbers starting at 1, but Calendar counts months from 0, so one
        // is subtracted.
        calendar.set(Calendar.MONTH, Integer.valueOf(monthString) - 1);

        // The day list has to be rebuilt for the chosen year and month before the day wheel's
        // position is set.
        updateLoopDay();
        // In the descending day list, index i shows lastDay - i. With the starting November list
        // of 30 entries, index 10 shows 20, which matches the day stored on the next line.
        loopDay.setCurrentPosition(10);
        calendar.set(Calendar.DAY_OF_MONTH, 20);

        loopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String yearString = listYear.get(index);
                calendar.set(Calendar.YEAR, Integer.valueOf(yearString));
                // Changing the year can change February's length, so the day list is rebuilt.
                updateLoopDay();
            }
        });

        loopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String monthString = listMonth.get(index);
                calendar.set(Calendar.MONTH, Integer.valueOf(monthString) - 1);
                LogUtils.e("monthString", monthString);
                updateLoopDay();
            }
        });

        loopDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtils.e("loopDay OnItemSelectedListener", "" + index);
                // The list is descending, so the day is taken from the entry's text rather than
                // computed from the index.
                String dayString = listDay.get(index);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayString));
            }
        });


        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar already holds every field chosen on the wheels, so only formatting
                // is needed here.
                SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
                String curDate = myDate.format(calendar.getTime());
                if (mListener != null) {
                    // getAge throws when the chosen date is later than now. The exception is
                    // caught here, so the listener is not called, but the dialog still closes
                    // below.
                    try {
                        LogUtils.e("curDate==", curDate);
                        mListener.onSureClick(curDate, getAge(calendar));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 按当前年月的天数刷新日期列表
     */
    private void updateLoopDay() {
        // The day the wheel shows stays chosen, or the month's last day in a shorter month;
        // getCurrentMonthLastDay moves the calendar's day to the last day of the month.
        int day = Integer.valueOf(listDay.get(loopDay.getSelectedItem()));
        int dayInThisMonth = getCurrentMonthLastDay(calendar);
        listDay.clear();
        LogUtils.e("dayInThisMonth", dayInThisMonth + "");
        // The list is rebuilt in descending order, matching the index arithmetic used when the
        // wheel position is set.
        for (int i = dayInThisMonth; i > 0; i--) {
            listDay.add(i + "");
        }
        loopDay.setItems(listDay);
        // Clamps the kept day to the new month's length; for example, 31 becomes 30 after
        // switching to a 30-day month.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, dayInThisMonth));
        // The position is counted from the end of the list: in a 30-day list, day 20 sits at index
        // 10.
        loopDay.setCurrentPosition(dayInThisMonth - calendar.get(Calendar.DAY_OF_MONTH));
        loopDay.invalidate();
    }

    private OnSelectDateListener mListener;

    public void setOnSelectDateListener(OnSelectDateListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 得到当前月的最后一天
     */
    public int getCurrentMonthLastDay(Calendar targetCalendar) {
        targetCalendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only DATE and wraps within the month, so rolling day 1 back by one lands on
        // the month's last day (28, 29, 30 or 31) without changing the month or year.
        targetCalendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return targetCalendar.get(Calendar.DATE);
    }

    /**
     * 根据生日计算年龄
     *
     * @param birthDay 生日的 Calendar 对象
     * @return 周岁年龄
     * @throws Exception 如果生日在当前时间之后则异常
     */
    public int getAge(Calendar birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        // Rejects a birthday later than the current time; this is the exception the confirm
        // handler catches.
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        //年
        int yearNow = cal.get(Calendar.YEAR);
        //月
        int monthNow = cal.get(Calendar.MONTH);
        //日
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        //出生年
        int yearBirth = birthDay.get(Calendar.YEAR);
        //出生月
        int monthBirth = birthDay.get(Calendar.MONTH);
        //出生日
        int dayOfMonthBirth = birthDay.get(Calendar.DAY_OF_MONTH);


        // Starts from the difference in years, then subtracts one if this year's birthday has not
        // yet arrived.
        int age = yearNow - yearBirth;

        // Example: with 30 years between them, a birth month of 5 and day 20 against a current
        // month of 5 and day 10 gives 29. A current month of 6 gives 30.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }
        return age;
    }

    public void setData(List<String> mData) {
        this.mData = mData;
    }

    public interface OnSelectDateListener {
        void onSureClick(String date, int age);
    }
}
