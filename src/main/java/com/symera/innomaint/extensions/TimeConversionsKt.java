package com.symera.innomaint.extensions;

import m.a.a.b_2;

public final class TimeConversionsKt {
    /**
     * Converts the duration's millisecond value to whole seconds.
     */
    public static final int seconds(b_2 duration) {
        // Long division truncates toward zero, for example 1999 gives 1 and -1500 gives -1.
        return (int) (duration.c() / 1000);
    }
}
