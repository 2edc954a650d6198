package com.garlarix.airlinealliance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.backend.Backend;

/** Test helpers: the stand-in backend, and waiting for the main looper to see an answer. */
public final class Jobs {

	private Jobs() {
	}

	public static void backend() {
		Backend.start();
	}

	/**
	 * Runs the main looper, its clock going on 20 ms a step, until the condition holds (answers arrive from
	 * worker threads); at most about 15 s.
	 */
	public static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0;; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (i > 750) { // about 15 s of real time (the clock the app sees is Robolectric's)
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
