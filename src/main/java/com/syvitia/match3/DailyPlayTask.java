package com.syvitia.match3;

import java.util.Calendar;
import java.util.Date;

/**
 * The daily reminder: posted once a day at notifyPlayHour (0-23, local time) unless the game has
 * been played that day. The two flags hold for the day of mCurrentDay.
 */
public class DailyPlayTask extends BaseTask {
    public boolean hasPlayedGameToday;
    public boolean hasPushedToday;
    public int notifyPlayHour;
    /**
     * A moment of the day the flags are for; null until the first check.
     */
    public Date mCurrentDay;

    /**
     * Moves the task to the day of currentDate. On a new day both flags are cleared. Returns true
     * when the task changed.
     */
    public boolean checkIsChangeDay(Date currentDate) {
        if (mCurrentDay != null && dayOf(mCurrentDay) == dayOf(currentDate)) {
            return false;
        }
        if (mCurrentDay != null) {
            hasPlayedGameToday = false;
            hasPushedToday = false;
        }
        mCurrentDay = currentDate;
        return true;
    }

    /**
     * Marks today as played. Returns true when it was not marked yet.
     */
    public boolean checkTodayIsPlayed(Date currentDate) {
        if (hasPlayedGameToday) {
            return false;
        }
        hasPlayedGameToday = true;
        return true;
    }

    /** The local day of date, as year * 1000 + day of the year. */
    private static int dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
