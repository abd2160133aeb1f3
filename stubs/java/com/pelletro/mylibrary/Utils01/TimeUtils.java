package com.pelletro.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls.
 */
public class TimeUtils {
    /** The date as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
