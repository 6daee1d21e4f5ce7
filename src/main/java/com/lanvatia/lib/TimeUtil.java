/*
 * Time helpers over the default Calendar time zone: seconds left in the current minute or
 * six-minute slot, a day count from the start of 1970, and a same-day check.
 */
package com.lanvatia.lib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    public static long millisUntilNextSlot(long millis) {

        return slotRemainingMillis(millis, 1001);
    }

    public static long millisUntilSlotEnd(long millis) {

        return slotRemainingMillis(millis, 1002);
    }

    public static long daysSinceEpoch(long millis) {

        long days = 0L;

        try {

            // Parsing "1970" gives local midnight on 1 January 1970; a partial day rounds up, so a
            // gap of 86400001 ms gives 2, and a parse failure returns 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
            Date date = format.parse("1970");

            long t0 = date.getTime();
            long gap = millis - t0;

            long dayinms = 86400000L;
            days = gap / dayinms;
            boolean hasPartialDay = gap % dayinms > 0L;
            days += (hasPartialDay ? 1 : 0);

        } catch (Throwable ex) {

        }

        return days;
    }

    // mode 1002: millis left in the current 6-minute slot;
    // mode 1001: millis left in the current minute, one minute more when slotNo is a multiple of 6
    private static long slotRemainingMillis(long millis, int mode) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int hourSlot = 10 * hour;

        int minute = calendar.get(Calendar.MINUTE);
        int minuteSlot = minute / 6;
        // Each hour counts as 10 slots of 6 minutes; 13:25:10 gives hourSlot 130, minuteSlot 4 and
        // slotNo 135.
        int slotNo = minuteSlot + 1 + hourSlot;

        int second = calendar.get(Calendar.SECOND);

        int result = 0;

        int slotSeconds = 6 * 60;

        if (mode == 1002) {

            // At 13:25:10: 360 - (1 * 60 + 10) = 290 s, returned as 290000 ms.
            result = slotSeconds - (minute % 6 * 60 + second);
        } else if (mode == 1001) {

            int secondsToNextMinute = 60 - second % 60;

            // 00:30:10 gives slotNo 6, so 50 + 60 = 110 s; at 13:25:10 slotNo 135 gives just 50 s.
            if (slotNo % 6 == 0) {

                result = secondsToNextMinute + slotSeconds / 6;
            } else {

                result = secondsToNextMinute;
            }
        }

        // Any other mode leaves result at 0.
        return 1000L * result;
    }

    private static int dayOfMonth(long millis) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(millis);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The same day of the month less than two days apart is the same calendar day.
     */
    public static boolean isSameDay(long first, long second) {

        // The distance limit stops the same day number in different months, such as the 5th of two
        // months, from matching.
        return dayOfMonth(first) == dayOfMonth(second) && Math.abs(first - second) < 2 * 86400000L;
    }
}
