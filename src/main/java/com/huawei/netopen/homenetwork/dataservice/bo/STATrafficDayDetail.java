/*
 * Groups terminal traffic samples by day and returns them newest first. The constructor turns each
 * TerminalNetEQ into an STATrafficHourDetail and files it under a day key from DateUtil.format
 * with the yyyy-MM-dd pattern, so the map is fixed once construction ends. getSortedDays lists the
 * day keys in reverse order, and getHourDetails returns one day's samples sorted latest first.
 */
package com.huawei.netopen.homenetwork.dataservice.bo;

import android.text.TextUtils;

import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.mobile.sdk.service.dpi.pojo.TerminalNetEQ;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STATrafficDayDetail {
    /**
     * Keyed by the formatted day string; each list keeps its samples in input order, and
     * getHourDetails sorts only a copy.
     */
    Map<String, List<STATrafficHourDetail>> dayHourMap = new HashMap<>();
    
    public STATrafficDayDetail(List<TerminalNetEQ> terminalNetEQDetailsList) {
        List<STATrafficHourDetail> hourDeatailsList;
        STATrafficHourDetail staTrafficHourDetail;
        
        for (TerminalNetEQ terminalNetEQDetail : terminalNetEQDetailsList) {
        	String day = DateUtil.format("yyyy-MM-dd", terminalNetEQDetail.getTimePoint());
            hourDeatailsList = dayHourMap.get(day);
            
            // Null or empty strings become "0" before parsing, so a sample with empty sBytes
            // records 0 bytes sent; a non-numeric string makes Long.parseLong throw and stops
            // construction.
            staTrafficHourDetail = new STATrafficHourDetail(Long.parseLong(TextUtils.isEmpty(terminalNetEQDetail.getOnlineTime()) ? "0" : terminalNetEQDetail.getOnlineTime()),
                                                                            Long.parseLong(TextUtils.isEmpty(terminalNetEQDetail.getTimePoint()) ? "0" : terminalNetEQDetail.getTimePoint()),
                                                                            Long.parseLong(TextUtils.isEmpty(terminalNetEQDetail.getsBytes()) ? "0" :terminalNetEQDetail.getsBytes()),
                                                                            Long.parseLong(TextUtils.isEmpty(terminalNetEQDetail.getrBytes()) ? "0" : terminalNetEQDetail.getrBytes()));
            
            // The first sample of a day creates that day's list; later samples for the same day
            // are appended to it.
            if(null == hourDeatailsList) {
            	hourDeatailsList = new ArrayList<>();
            	hourDeatailsList.add(staTrafficHourDetail);
            	dayHourMap.put(day, hourDeatailsList);
            } else {
            	hourDeatailsList.add(staTrafficHourDetail);
            }
        }
    }
    
    /**
     * Sorts a copy of the keys. For yyyy-MM-dd keys, reverse string order puts a later day before
     * an earlier one.
     */
    public List<String> getSortedDays() {
        List<String> dayList = new ArrayList<>();
        dayList.addAll(dayHourMap.keySet());
        Collections.sort(dayList, new SortDayList());
        return dayList;
    }
    
    public List<STATrafficHourDetail> getHourDetails(String day) {
        List<STATrafficHourDetail> staTrafficHourDetailList = new ArrayList<>();
        // The day must be a key of dayHourMap, such as one from getSortedDays: an unknown day
        // makes get return null, and addAll then throws.
        staTrafficHourDetailList.addAll(dayHourMap.get(day));
        Collections.sort(staTrafficHourDetailList, new SortTrafficHourDetail());
        
        return staTrafficHourDetailList;
    }
    
    private static class SortTrafficHourDetail implements Serializable, Comparator<STATrafficHourDetail> {
        
        private static final long serialVersionUID = -178843250310005259L;
        
        @Override
        public int compare(STATrafficHourDetail object1, STATrafficHourDetail object2) {
            // A larger time point returns -1, so the most recent sample sorts first;
            // Collections.sort is stable, so samples with equal points keep their input order.
            if (object1.getTimePoint() > object2.getTimePoint()) {
                return -1;
            }
            
            if (object1.getTimePoint() < object2.getTimePoint()) {
                return 1;
            }
            
            return 0;
        }
    }
    
    private static class SortDayList implements Serializable, Comparator<String> {
        
        private static final long serialVersionUID = -7624689017112375440L;
        
        @Override
        public int compare(String object1, String object2) {
            // The arguments are swapped, which reverses natural String order.
            return object2.compareTo(object1);
        }
    }
}
