package com.symera.innomaint.extensions;

import java.util.Date;

public final class TimeConversionsKt {
    /**
     * Converts the duration's millisecond value to whole seconds.
     */
    public static final int seconds(Date duration) {
        // Long division truncates toward zero, for example 1999 gives 1 and -1500 gives -1.
        return (int) (duration.getTime() / 1000);
    }
}
