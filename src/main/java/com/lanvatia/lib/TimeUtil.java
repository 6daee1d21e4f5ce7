package com.lanvatia.lib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    public static long millisUntilNextSlot(long millis) {

        int b = 1001;

        long remainingTime = slotRemainingMillis(millis, b);

        return remainingTime;
    }

    public static long millisUntilSlotEnd(long millis) {

        int b = 1002;

        long remainingTime = slotRemainingMillis(millis, b);

        return remainingTime;
    }

    /**
     * Counts days since the start of 1970 in the default time zone, rounding a partial day up: 1.5
     * days gives 2. A negative gap rounds toward zero, and a parse failure gives 0.
     */
    public static long daysSinceEpoch(long millis) {

        long l = 0L;

        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
            Date date = format.parse("1970");

            long t0 = date.getTime();
            long mil = millis;
            long gap = mil - t0;

            long dayinms = 86400000L;
            l = gap / dayinms;
            boolean hasPartialDay = gap % dayinms > 0L;
            l += (hasPartialDay ? 1 : 0);

        } catch (Throwable ex) {

        }

        return l;
    }

    // mode 1002: millis left in the current 6-minute slot;
    // mode 1001: millis left in the current minute, one minute more when slotNo is a multiple of 6
    private static long slotRemainingMillis(long millis, int i) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Slot number is hour*10 + minute/6 + 1, e.g. 10:14 gives 100 + 2 + 1 = 103.
        int hourSlot = 10 * hour;

        int minute = calendar.get(Calendar.MINUTE);
        int hourSlot2 = minute / 6;
        int slotNo = hourSlot2 + 1 + hourSlot;

        int fsec = calendar.get(Calendar.SECOND);

        int six = 6;

        int result = 0;

        long amm = 1000;

        int sixtySec = 6 * 60;

        if (i == 1002) {

            int min2 = calendar.get(Calendar.MINUTE);
            int min1 = min2 % six;
            int msInM = 60;
            int resultms = min1 * msInM;
            int resultms2 = resultms + fsec;
            // At 10:14:20, 14 % 6 = 2, so 2*60 + 20 = 140 and 360 - 140 = 220 s remain.
            int resultms3 = sixtySec - resultms2;

            result = resultms3;
        } else if (i == 1001) {

            int msInS2 = 60;
            int min3msInS2 = fsec % msInS2;
            int result1 = msInS2 - min3msInS2;

            boolean b = slotNo % 6 == 0;

            if (b) {

                int a = sixtySec / six;

                int b3 = result1 + a;

                result = b3;
            } else {

                result = result1;
            }
        }

        // Seconds are converted to milliseconds here; any other mode gives 0.
        amm = amm * result;

        return amm;
    }

    private static int dayOfMonth(long l) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(l);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The same day of the month less than two days apart is the same calendar day.
     */
    public static boolean isSameDay(long l, long l1) {

        int l_ = dayOfMonth(l);
        int l1_ = dayOfMonth(l1);
        boolean b = l_ == l1_ && Math.abs(l - l1) < 2 * 86400000L;

        return b;
    }
}
