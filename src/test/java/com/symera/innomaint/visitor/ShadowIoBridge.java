package com.symera.innomaint.visitor;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Closing a picked file's descriptor reaches into java.io.FileDescriptor, which this JVM does not
 * open to Robolectric: the test leaves the descriptor to the garbage collector instead.
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class ShadowIoBridge {
    @Implementation
    protected static void closeAndSignalBlockedThreads(FileDescriptor fd) {
    }
}
