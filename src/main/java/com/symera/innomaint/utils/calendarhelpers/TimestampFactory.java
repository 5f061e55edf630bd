/*
 * Singleton that turns epoch seconds into a Date; the long factor 1_000L keeps the millisecond
 * product from overflowing int.
 */
package com.symera.innomaint.utils.calendarhelpers;

import java.util.Date;

public final class TimestampFactory {

    public static final TimestampFactory INSTANCE = new TimestampFactory();

    public final Date fromSeconds(int seconds) {
        return new Date(seconds * 1_000L);
    }

    private TimestampFactory() {
    }
}
