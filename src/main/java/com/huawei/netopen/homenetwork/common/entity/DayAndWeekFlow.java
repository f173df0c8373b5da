/*
 * Holds daily and weekly traffic lists parsed from a JSON body with fastjson, and turns the weekly
 * list into a fixed seven-day chart series. getWeekList trims the stored list to its last seven
 * entries, builds one zero-filled entry for each of the seven days before today, oldest first, and
 * copies flow, label and value from any stored entry whose date, reformatted as MM/dd, matches.
 * The daily list is returned exactly as stored.
 */
package com.huawei.netopen.homenetwork.common.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayAndWeekFlow {
    /**
     * Returns the date daysAgo days before today as MM/dd in the English locale. Calendar is lenient,
     * so a negative day of year rolls into the previous year. Example: on 01/03 with daysAgo=7 this gives
     * 12/27.
     */
    private String formatDate(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - daysAgo);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    public static DayAndWeekFlow fromJson(String bodyStr) {
        return JSON.parseObject(bodyStr, new TypeReference<DayAndWeekFlow>() {
        });
    }

    private List<WeekBean> createDefaultWeekList() {
        List<WeekBean> defaultList = new ArrayList<>();
        // i runs from 7 down to 1, so the list starts a week ago and ends yesterday, and today
        // gets no entry. Example: on 03/10 the dates are 03/03 through 03/09.
        for (int i=7; i>0; --i) {
            WeekBean defaultBean = new WeekBean();
            defaultBean.setDate(formatDate(i));
            defaultBean.setFlow(0);
            // A day with no stored data shows as flow 0 with label and value "0".
            defaultBean.setLabel("0");
            defaultBean.setValue("0");
            defaultList.add(defaultBean);
        }
        return defaultList;
    }

    private List<DayBean> dayList;

    private List<WeekBean> weekList;

    public List<DayBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayBean> dayList) {
        this.dayList = dayList;
    }

    public List<WeekBean> getWeekList() {
        if (weekList == null) {
            // A missing weekList yields null rather than seven zero entries.
            return null;
        }
        // Trimming removes from the front of the stored list itself, so dropped entries are gone
        // for later calls too. Example: a list of 9 loses its first 2.
        int needToRemove = weekList.size();
        if (weekList.size() > 7) {
            // keep only the last 7 entries
            for (int i=0; i<needToRemove-7; ++i) {
                weekList.remove(0);
            }
        }

        // Each of the seven default days scans the whole stored list; if several stored entries
        // share a date the last one wins, and stored dates outside the seven-day window are
        // ignored.
        List<WeekBean> newList = createDefaultWeekList();
        for (WeekBean newWeek : newList) {
            for (WeekBean oldWeek : weekList) {
                String inputDate = DateUtil.format("MM/dd", oldWeek.getDate());
                if (newWeek.getDate().equals(inputDate)) {
                    newWeek.setFlow(oldWeek.getFlow());
                    newWeek.setLabel(oldWeek.getLabel());
                    newWeek.setValue(oldWeek.getValue());
                }
            }
        }
        return newList;
    }

    public void setWeekList(List<WeekBean> weekList) {
        this.weekList = weekList;
    }

    /**
     * WeekBean and DayBean carry the same four fields; only WeekBean dates are matched against the
     * seven-day window.
     */
    public static class WeekBean {
        private String label;

        private String date;

        private double flow;

        private String value;

        public String getValue() {
            return value;
        }

        public void setFlow(double flow) {
            this.flow = flow;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getFlow() {
            return flow;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

    }

    public static class DayBean {
        private String label;

        private String date;

        private double flow;

        private String value;

        public String getValue() {
            return value;
        }

        public void setFlow(double flow) {
            this.flow = flow;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getFlow() {
            return flow;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
