/*
 * Polls a condition on the test thread for up to 30 s, sleeping 20 ms between checks, and fails
 * with an AssertionError on timeout or interrupt.
 */
package com.ralrerex.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper run, as a phone would, until a condition holds. */
public final class Wait {
    private Wait() {}

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling before each check runs the main-thread tasks already due, so the condition
            // sees their effects; a condition that holds on the last pass still succeeds, because
            // the time is checked after it.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 30 s");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
