package com.symera.innomaint.dashboard;

// Placeholder task used until the dashboard refresh is scheduled.
final class EmptyRunnable implements Runnable {
   /**
    * Shared no-op instance; removing it from a handler has no effect.
    */
   public static final EmptyRunnable INSTANCE = new EmptyRunnable();

   @Override
   public final void run() {
   }
}
