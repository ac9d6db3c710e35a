/*
 * Wraps android.util.Log so every message goes out under one tag, and each level method writes
 * only while the SWITCH constant is true.
 */
package com.mellarex.dajiaxiaojia.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Shared by all five level methods, so filtering logcat on this tag shows every message from
     * this class.
     */
    public static final String LOG_TAG="app_log";
    /** 日志开关 **/
    public static final boolean SWITCH = true;
    public static void logV(String info) {
        if (SWITCH) {
            Log.v(LOG_TAG, info);
        }
    }

    public static void logI(String info) {
        if (SWITCH) {
            Log.i(LOG_TAG, info);
        }
    }

    public static void logD(String info) {
        if (SWITCH) {
            Log.d(LOG_TAG, info);
        }
    }

    public static void logW(String info) {
        if (SWITCH) {
            Log.w(LOG_TAG, info);
        }
    }

    public static void logE(String info) {
        if (SWITCH) {
            Log.e(LOG_TAG, info);
        }
    }
}
