package pl.zenrirel.talkinggirldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.zenrirel.talkinggirldemo.Device.idle;
import static pl.zenrirel.talkinggirldemo.Device.movie;
import static pl.zenrirel.talkinggirldemo.Device.video;

import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingGirlFreeTest {

	private TalkingGirlFree app;

	private String bubble() {
		return ((Button) app.findViewById(R.id.Dymek)).getText().toString();
	}

	private String text(int id) {
		return app.getString(id);
	}

	@Test
	public void startGreetsWithButtonsLockedThenStandsWithThemUnlocked() {
		app = Device.start();
		idle(100);
		assertEquals(text(R.string.cloudtext35), bubble());
		assertEquals(movie(R.raw.hello1), video(app).getVideoURIString());
		assertFalse(app.findViewById(R.id.button_action4).isEnabled());

		idle(6000);
		assertEquals(text(R.string.cloudtext21), bubble());
		assertEquals(movie(R.raw.standing3), video(app).getVideoURIString());
		assertTrue(app.findViewById(R.id.button_action4).isEnabled());
	}
}
