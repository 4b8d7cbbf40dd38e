/*
 * Wraps android.util.Log with a per-instance tag and per-level switches tested against one bitmask
 * constant. Plain, Throwable and String.format variants exist for the debug, info, warn and error
 * levels.
 */
package com.zenrivia.framework.utils.util;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public final class LogUtil {
    private String tag;
    /**
     * Shared by all instances, so each logger created without a tag gets a distinct numeric tag:
     * 1, 2, 3 and so on.
     */
    private static final AtomicInteger id = new AtomicInteger(0);

    /*---------------Log 总开关---------------*/
    private static final int FLAG_LOG_ALL = 0x111110;
    /*-------------Log 等级细分开关-------------*/
    private static final int FLAG_LEVEL_DEBUG = 0x10;
    private static final int FLAG_LEVEL_INFO = 0x100;
    private static final int FLAG_LEVEL_WARN = 0x1000;
    private static final int FLAG_LEVEL_ERROR = 0x10000;

    public LogUtil(Class<?> clazz) {
        // Uses the fully qualified class name as the tag.
        this(clazz.getName());
    }

    public LogUtil(String tag) {
        // A null tag is replaced by the next counter value, so Log always receives a non-null tag.
        if (tag == null) {
            int i = id.incrementAndGet();
            tag = String.valueOf(i);
        }
        this.tag = tag;
    }

    /**
     * A level logs when all of its bits are set in FLAG_LOG_ALL. Example: 0x111110 & 0x100 =
     * 0x100, so info is on; setting the third hex digit of FLAG_LOG_ALL from the right to 0 would
     * turn info off.
     */
    private boolean isLog(int logLevel) {
        return (FLAG_LOG_ALL & logLevel) == logLevel;
    }

    public void d(String msg) {
        if (isLog(FLAG_LEVEL_DEBUG))
            Log.d(tag, msg);
    }

    public void d(String msg, Throwable tr) {
        if (isLog(FLAG_LEVEL_DEBUG))
            Log.d(tag, msg, tr);
    }

    /**
     * The format runs only when the level is enabled, so disabled levels skip the formatting cost;
     * a malformed pattern throws from String.format.
     */
    public void dF(String msg, Object... objects) {
        if (isLog(FLAG_LEVEL_DEBUG))
            Log.d(tag, String.format(msg, objects));
    }

    public void i(String msg) {
        if (isLog(FLAG_LEVEL_INFO))
            Log.i(tag, msg);
    }

    public void i(String msg, Throwable tr) {
        if (isLog(FLAG_LEVEL_INFO))
            Log.i(tag, msg, tr);
    }

    public void iF(String msg, Object... objects) {
        if (isLog(FLAG_LEVEL_INFO))
            Log.i(tag, String.format(msg, objects));
    }

    public void w(String msg) {
        if (isLog(FLAG_LEVEL_WARN))
            Log.w(tag, msg);
    }

    public void w(Throwable tr) {
        if (isLog(FLAG_LEVEL_WARN))
            Log.w(tag, tr);
    }

    public void w(String msg, Throwable tr) {
        if (isLog(FLAG_LEVEL_WARN))
            Log.w(tag, msg, tr);
    }

    public void wF(String msg, Object... objects) {
        if (isLog(FLAG_LEVEL_WARN))
            Log.w(tag, String.format(msg, objects));
    }

    public void e(String msg) {
        if (isLog(FLAG_LEVEL_ERROR))
            Log.e(tag, msg);
    }

    public void e(String msg, Throwable tr) {
        if (isLog(FLAG_LEVEL_ERROR))
            Log.e(tag, msg, tr);
    }

    public void eF(String msg, Object... objects) {
        if (isLog(FLAG_LEVEL_ERROR))
            Log.e(tag, String.format(msg, objects));
    }
}
