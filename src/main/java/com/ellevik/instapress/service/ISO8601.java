package com.ellevik.instapress.service;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.DateFormatThreadLocal;

public final class ISO8601 {
    
    /** Transform Date to ISO 8601 string. */
    public static String fromDate(Date value) {
        String dt = dateFormat.get().format(value);
        
        // Insert a colon into the time zone offset
        return new StringBuilder(dt.substring(0, 22)).append(":")
                .append(dt.substring(22)).toString();
    }
    
    /** Get current date and time formatted as ISO 8601 string. */
    public static String now() {
        return ISO8601.fromDate(GregorianCalendar.getInstance().getTime());
    }
    
    /** Transform ISO 8601 string to Date. */
    public static Date toDate(String dt) throws ParseException {
        if (dt == null)
            return null;
        // UTC "Z" is rewritten to the numeric offset form, so every input uses the same form
        // before parsing.
        dt = dt.replace("Z", "+00:00");
        
        return dateFormat.get().parse(dt);
    }
    
    /**
     * One formatter per thread, because DateFormat instances are not thread-safe.
     */
    private static final ThreadLocal<DateFormat> dateFormat = new DateFormatThreadLocal();

}
