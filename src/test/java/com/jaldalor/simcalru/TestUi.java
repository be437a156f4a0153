package com.jaldalor.simcalru;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbetec.app.common.SRUDataCtrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

/** What the app tests share: starting the app as its launcher does, and reaching its views. */
public class TestUi
{
	/** Starts the app on a fresh process state, with background tasks run in turn. */
	public static BaseActivity start() {
		setField(SRUDataCtrl.class, null, "pref", null);
		setField(SRUDataCtrl.class, null, "g_dataCtrl", null);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(BaseActivity.class).setup();
		idle();
		return com.talbetec.BRClass.common.App.getMainActivity();
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GGOMCalData", Context.MODE_PRIVATE);
	}

	/** Runs what the UI thread has queued, animations and delays included. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	public static void click(View v) {
		v.performClick();
		idle();
	}

	public static void clickText(View root, String text) {
		View v = findText(root, text);
		if (v == null) {
			throw new AssertionError("no shown view with text " + text);
		}
		click(v);
	}

	/** The first shown TextView under root whose text is text. */
	public static TextView findText(View root, String text) {
		return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
	}

	/** The first view under root, root included, that matches. */
	public static View find(View root, Predicate<View> match) {
		if (match.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A stored record, as the app writes it: date, dateEnd, kind, category, title, content, colour, index, id. */
	public static String entry(String title, long id) {
		return "BLACK_NULL;:BLACK_NULL;:BLACK_NULL;:BLACK_NULL;:" + title + ";:BLACK_NULL;:BLACK_NULL;:0;:" + id;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			return (T) declared(owner.getClass(), name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static void setField(Class<?> type, Object owner, String name, Object value) {
		try {
			declared(type, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field declared(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name + " in " + type);
	}
}
