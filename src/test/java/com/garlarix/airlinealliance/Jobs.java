package com.garlarix.airlinealliance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

	/** The next started activity of that class (a screen starts the progress overlay too). */
	public static Intent started(Activity screen, Class<?> type) {
		Intent next;
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			if (type.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		throw new AssertionError("not started: " + type.getSimpleName());
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
