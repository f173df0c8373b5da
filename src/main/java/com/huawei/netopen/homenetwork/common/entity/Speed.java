/*
 * Holds traffic statistics parsed with fastjson: a per-day list and a per-week list of entries,
 * each with rx/tx max, min, average, total and a date, all as strings. getWeekList and
 * getWeekListAligned turn the raw week list into exactly seven entries, one per calendar day from
 * seven days ago up to yesterday. They seed each day with zeros and copy values from raw entries
 * whose date matches. Both first trim the stored list in place to its last seven elements, so
 * calling them changes what later getters see. The min, average and total getters of the nested
 * beans report "0" for null or empty values.
 */
package com.huawei.netopen.homenetwork.common.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Speed {

    /**
     * Deserializes a JSON string with fastjson; the anonymous TypeReference carries the target
     * type.
     */
    public static Speed parse(String json) {
        return JSON.parseObject(json, new TypeReference<Speed>() {
        });
    }

    private List<DayBean> dayList;
    private List<WeekBean> weekList;

    public void setDayList(List<DayBean> dayList) {
        this.dayList = dayList;
    }

    public List<DayBean> getDayList() {
        return dayList;
    }

    /**
     * Returns the month/day label of the date daysAgo days before now, in English locale. Calendar
     * is lenient by default, so a day-of-year below 1 rolls into the previous year: on 3 January
     * with daysAgo 7 the day becomes -4 and the label is 12/27.
     */
    private String formatDate(int daysAgo) {
        Calendar c = Calendar.getInstance();
        int i = c.get(Calendar.DAY_OF_YEAR);
        c.set(Calendar.DAY_OF_YEAR, i - daysAgo);
        Date time = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        return format.format(time);
    }

    /**
     * Builds seven placeholders ordered oldest first, with i running from 7 down to 1, so the
     * labels go from seven days ago to yesterday and today is never included. Tx max/avg and rx
     * max/total/avg are seeded with "0". Rx and tx min are left unset, but their getters already
     * report "0".
     */
    private List<Speed.WeekBean> buildLastSevenDays() {

        List<Speed.WeekBean> lastSevenDayList = new ArrayList<>();
        for (int i = 7; i > 0; i--) {
            Speed.WeekBean weekBean = new Speed.WeekBean();
            weekBean.setDate(formatDate(i));
            weekBean.setTxMax("0");
            weekBean.setTxAvg("0");
            weekBean.setRxMax("0");
            weekBean.setRxTotal("0");
            weekBean.setRxAvg("0");
            lastSevenDayList.add(weekBean);
        }
        return lastSevenDayList;
    }

    public List<Speed.WeekBean> getWeekListAligned() {

        // A null list gives null, but an empty list still yields seven zero entries.
        if (weekList == null) {
            return null;
        }

        // Drops entries from the front until seven remain, changing the stored list: with 10
        // entries, index 0 is removed 3 times, keeping the last seven.
        int size = weekList.size();
        if (weekList.size() > 7) {
            for (int i = 0; i < size - 7; i++) {
                weekList.remove(0);
            }
        }

        List<Speed.WeekBean> filledData = buildLastSevenDays();
        // Each placeholder is compared with every raw entry after the raw date is passed through
        // DateUtil.format with pattern MM/dd. Raw entries outside the seven-day window are
        // ignored. If two raw entries map to the same day, the later one in the list wins because
        // its values overwrite the earlier one.
        for (Speed.WeekBean builtWeek : filledData) {
            for (Speed.WeekBean weekBean : weekList) {
                String format = DateUtil.format("MM/dd", weekBean.getDate());
                if (builtWeek.getDate().equals(format)) {
                    builtWeek.setTxMax(weekBean.getTxMax());
                    builtWeek.setTxAvg(weekBean.getTxAvg());
                    builtWeek.setRxMax(weekBean.getRxMax());
                    builtWeek.setRxMin(weekBean.getRxMin());
                    builtWeek.setTxMin(weekBean.getTxMin());
                    // Unlike getWeekList, this variant also copies rx total and rx average.
                    builtWeek.setRxTotal(weekBean.getRxTotal());
                    builtWeek.setRxAvg(weekBean.getRxAvg());
                }
            }

        }
        return filledData;
    }


    public void setWeekList(List<WeekBean> weekList) {
        this.weekList = weekList;
    }

    public List<WeekBean> getWeekList() {

        // Unlike getWeekListAligned, an empty list also returns null here.
        if (weekList == null || weekList.size() == 0) {
            return null;
        }

        int size = weekList.size();
        // Same in-place trim to the last seven entries as in getWeekListAligned.
        if (weekList.size() > 7) {
            for (int i = 0; i < size - 7; i++) {
                weekList.remove(0);
            }
        }

        List<Speed.WeekBean> filledData = buildLastSevenDays();
        for (Speed.WeekBean builtWeek : filledData) {
            for (Speed.WeekBean weekBean : weekList) {
                String format = DateUtil.format("MM/dd", weekBean.getDate());
                // Only the max values, the min values and tx average are copied here; rx total and
                // rx average keep the seeded "0" for every day.
                if (builtWeek.getDate().equals(format)) {
                    builtWeek.setTxMax(weekBean.getTxMax());
                    builtWeek.setTxAvg(weekBean.getTxAvg());
                    builtWeek.setRxMax(weekBean.getRxMax());
                    builtWeek.setRxMin(weekBean.getRxMin());
                    builtWeek.setTxMin(weekBean.getTxMin());
                }
            }

        }
        return filledData;
    }

    /**
     * Carries the same fields and zero-defaulting getters as WeekBean. rxMax, txMax, txAvg and
     * date are returned as stored, so they may be null.
     */
    public static class DayBean {

        public static DayBean parse(String json) {
            return JSON.parseObject(json, new TypeReference<DayBean>() {
            });
        }

        private String rxMax;

        private String rxMin;

        private String txMax;
        private String txAvg;

        private String txMin;

        private String rxAvg;

        private String rxTotal;

        private String date;


        public String getRxMax() {
            return rxMax;
        }

        public void setRxMax(String rxMax) {
            this.rxMax = rxMax;
        }

        public String getRxMin() {
            // Null or empty is reported as "0", matching the zero seeds used for days with no
            // data.
            return TextUtils.isEmpty(rxMin) ? "0" : rxMin;
        }

        public void setRxMin(String rxMin) {
            this.rxMin = rxMin;
        }

        public String getTxMax() {
            return txMax;
        }

        public void setTxMax(String txMax) {
            this.txMax = txMax;
        }

        public String getTxAvg() {
            return txAvg;
        }

        public void setTxAvg(String txAvg) {
            this.txAvg = txAvg;
        }

        public String getTxMin() {
            return TextUtils.isEmpty(txMin) ? "0" : txMin;
        }

        public void setTxMin(String txMin) {
            this.txMin = txMin;
        }

        public String getRxTotal() {
            return TextUtils.isEmpty(rxTotal) ? "0" : rxTotal;
        }

        public void setRxTotal(String rxTotal) {
            this.rxTotal = rxTotal;
        }

        public String getRxAvg() {
            return TextUtils.isEmpty(rxAvg) ? "0" : rxAvg;
        }

        public void setRxAvg(String rxAvg) {
            this.rxAvg = rxAvg;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }

    /**
     * One weekly entry. In the raw list its date is the input to DateUtil.format; in entries built
     * by buildLastSevenDays it is already an MM/dd label.
     */
    public static class WeekBean {

        public static WeekBean parse(String json) {
            return JSON.parseObject(json, new TypeReference<WeekBean>() {
            });
        }

        private String rxMax;
        private String rxMin;
        private String txMax;
        private String txAvg;
        private String txMin;
        private String rxAvg;
        private String rxTotal;
        private String date;

        public String getRxMax() {
            return rxMax;
        }

        public void setRxMax(String rxMax) {
            this.rxMax = rxMax;
        }

        public String getRxMin() {
            return TextUtils.isEmpty(rxMin) ? "0" : rxMin;
        }

        public void setRxMin(String rxMin) {
            this.rxMin = rxMin;
        }

        public String getTxMax() {
            return txMax;
        }

        public void setTxMax(String txMax) {
            this.txMax = txMax;
        }

        public String getTxAvg() {
            return txAvg;
        }

        public void setTxAvg(String txAvg) {
            this.txAvg = txAvg;
        }

        public String getTxMin() {
            return TextUtils.isEmpty(txMin) ? "0" : txMin;
        }

        public void setTxMin(String txMin) {
            this.txMin = txMin;
        }

        public String getRxTotal() {
            return TextUtils.isEmpty(rxTotal) ? "0" : rxTotal;
        }

        public void setRxTotal(String rxTotal) {
            this.rxTotal = rxTotal;
        }

        public String getRxAvg() {
            return TextUtils.isEmpty(rxAvg) ? "0" : rxAvg;
        }

        public void setRxAvg(String rxAvg) {
            this.rxAvg = rxAvg;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }
}
