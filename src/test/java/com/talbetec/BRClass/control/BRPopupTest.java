/*
 * Shows a two-button BRPopup in a Robolectric activity and checks two things about its listener.
 * The listener gets each tapped button's index in order. Its return value decides whether the
 * popup closes: false keeps it open, true closes it.
 */
package com.talbetec.BRClass.control;

import static com.jaldalor.simcalru.TestUi.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BRPopupTest
{
	/**
	 * m_clicks records each index passed to the listener; m_close is what the listener returns, so
	 * changing it between taps sets the close rule for the next one.
	 */
	private final List<Integer> m_clicks = new ArrayList<>();
	private boolean m_close;

	/**
	 * Taps the view with this caption in the latest dialog's window, then runs the main looper so
	 * the queued click is handled before the next assertion.
	 */
	private void click(String caption) {
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), caption).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void buttonIndexAndCloseRule() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BRPopup popup = new BRPopup(activity, 3, "Sure?", null);
		popup.setTextButton("Yes", "No").show();
		// The listener is looked up at click time, so it may be set after show().
		popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
			@Override
			public boolean onSelectPopupBtn(BRPopup view, int idReturn) {
				m_clicks.add(idReturn);
				return m_close;
			}
		});
		ShadowLooper.idleMainLooper();

		click("Yes");
		assertTrue("false keeps it open", popup.isShow());
		m_close = true;
		click("No");
		assertFalse("true closes it", popup.isShow());
		// Yes is index 0 and No index 1, the order they were given to setTextButton.
		assertEquals("[0, 1]", m_clicks.toString());
	}
}
