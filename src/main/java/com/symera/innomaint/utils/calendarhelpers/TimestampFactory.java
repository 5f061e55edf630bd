package com.symera.innomaint.utils.calendarhelpers;

import m.a.a.b_2;
import m.a.a.f_2;

public final class TimestampFactory {

    public static final TimestampFactory INSTANCE = new TimestampFactory();

    public final b_2 fromSeconds(int seconds) {
        // The long literal widens the product before multiplying, so 31,536,000 seconds becomes
        // 31,536,000,000 ms without the int overflow that would occur above 2,147,483,647.
        return new b_2(seconds * 1_000L, f_2.i());
    }

    private TimestampFactory() {
    }
}
