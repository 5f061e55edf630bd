/*
 * Static holder of the seconds in a day, a week, a 30-day month and a 365-day year, plus a -1
 * invalid marker and three mode numbers, all exposed through static getters.
 */
package com.symera.innomaint.utils.calendarhelpers;

public final class TimeConstants {

    private static final int invalidValue;

    private static final int secondsPerDay;

    private static final int secondsPerWeek;

    private static final int secondsPerMonth;

    private static final int secondsPerYear;

    private static int defaultMode;
    private static int altMode;
    private static int fallbackMode;

    static {
        invalidValue = -1;
        // Each count is a multiple of a day: 604,800 = 7 × 86,400, 2,592,000 = 30 × 86,400 and
        // 31,536,000 = 365 × 86,400. The year still fits in an int, but converting it to
        // milliseconds needs long arithmetic, as TimestampFactory.fromSeconds does.
        secondsPerDay = 86_400;
        secondsPerWeek = 604_800;
        secondsPerMonth = 2_592_000;
        secondsPerYear = 31_536_000;
        defaultMode = 1;
        altMode = 2;
        fallbackMode = 1;
        defaultMode = 1;
        altMode = 2;
        fallbackMode = 1;
    }

    public static final int getSecondsPerDay() {
        return secondsPerDay;
    }

    public static final int getFallbackMode() {
        return fallbackMode;
    }

    public static final int getSecondsPerMonth() {
        return secondsPerMonth;
    }

    public static final int getInvalidValue() {
        return invalidValue;
    }

    public static final int getAltMode() {
        return altMode;
    }

    public static final int getDefaultMode() {
        return defaultMode;
    }

    public static final int getSecondsPerWeek() {
        return secondsPerWeek;
    }

    public static final int getSecondsPerYear() {
        return secondsPerYear;
    }
}
