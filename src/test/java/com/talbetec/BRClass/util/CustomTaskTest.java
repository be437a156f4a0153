/*
 * Runs a CustomTask whose listener records which thread runs each callback and in what order. It
 * then checks that doing gets the execute argument off the main thread, and that ended gets
 * doing's return value on the main thread.
 */
package com.talbetec.BRClass.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTaskTest
{
	@Test
	public void doingRunsOffTheUiThreadThenEndedOnItWithTheResult() throws Exception {
		final List<String> order = new ArrayList<>();
		// threads[0] is set by doing and threads[1] by ended; the array lets the anonymous
		// listener write them.
		final Thread[] threads = new Thread[2];
		new CustomTask(new CustomTask.OnCustomTaskListener() {
			@Override
			public Object doing(Object... params) {
				threads[0] = Thread.currentThread();
				order.add("doing " + params[0]);
				return "result";
			}

			@Override
			public void ended(Object result) {
				threads[1] = Thread.currentThread();
				order.add("ended " + result);
			}
		}).execute("arg");
		// Polls up to 500 times at 10 ms, about 5 s, running the main looper each time so ended,
		// which runs on the main thread, gets its turn; stops once both callbacks have recorded.
		for (int i = 0; i < 500 && order.size() < 2; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("[doing arg, ended result]", order.toString());
		assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
		assertSame(Looper.getMainLooper().getThread(), threads[1]);
	}
}
