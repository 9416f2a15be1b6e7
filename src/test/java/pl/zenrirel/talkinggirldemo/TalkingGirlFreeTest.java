/*
 * Robolectric tests of the main screen: greeting, actions panel, points and levels, touch
 * hotspots, swipes, shaking, idle boredom and the Back key. Each test starts the app with Device
 * and mostly idles past the greeting. It then drives the app by clicks, touch events and sensor
 * events, and reads the bubble, the points text and the video's uri and state. The app posts its
 * work, so tests idle the main looper before checking. afterMovie fires the prepared callback and
 * waits, after which the next press is accepted again.
 */
package pl.zenrirel.talkinggirldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.zenrirel.talkinggirldemo.Device.idle;
import static pl.zenrirel.talkinggirldemo.Device.movie;
import static pl.zenrirel.talkinggirldemo.Device.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TalkingGirlFreeTest {

	private TalkingGirlFree app;

	@Test
	public void startGreetsWithButtonsLockedThenStandsWithThemUnlocked() {
		app = Device.start().get();
		idle(100);
		assertEquals(text(R.string.cloudtext35), bubble());
		assertEquals(movie(R.raw.hello1), playing());
		// action4 is the sample button: locked during the greeting, unlocked once she stands.
		assertFalse(view(R.id.button_action4).isEnabled());

		idle(6000);
		assertEquals(text(R.string.cloudtext21), bubble());
		assertEquals(movie(R.raw.standing3), playing());
		assertTrue(view(R.id.button_action4).isEnabled());
	}

	@Test
	public void actionsPanelShowsTheButtonsOverTheStoppedMovieAndHidesThem() {
		greeted();
		click(R.id.button_actions);
		idle(100);
		assertEquals(View.VISIBLE, view(R.id.scroller).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.imgDark).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.button_help).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.button_share).getVisibility());
		assertEquals(ShadowVideoView.STOP, video(app).getCurrentVideoState());

		click(R.id.button_actions);
		idle(100);
		assertEquals(View.INVISIBLE, view(R.id.scroller).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.imgDark).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.button_help).getVisibility());
		assertEquals(text(R.string.cloudtext21), bubble());
		assertEquals(movie(R.raw.standing3), playing());
		assertEquals(ShadowVideoView.START, video(app).getCurrentVideoState());
	}

	@Test
	public void freeActionPlaysItsMovieWhileLockedActionOnlyAsksForPoints() {
		greeted();
		click(R.id.button_actions);
		click(R.id.button_action2);
		idle(100);
		assertEquals(text(R.string.morepoints), bubble());
		// action2 is locked at 0 points, so the bubble asks for more points and the video stays
		// stopped.
		assertEquals(ShadowVideoView.STOP, video(app).getCurrentVideoState());

		click(R.id.button_action5);
		// The bubble changes at once, before any idle, and the pressed button stays disabled while
		// its movie plays.
		assertEquals(text(R.string.cloudtext7), bubble());
		assertFalse(view(R.id.button_action5).isEnabled());
		idle(100);
		assertEquals(movie(R.raw.heyyou1), playing());
		String change = ((TextView) view(R.id.pointstextblink)).getText().toString();
		// The blink text shows the change, such as "+3". Starting from 0, the points must then
		// read "3", or "0" when the change is not positive.
		assertEquals(change.startsWith("+") ? change.substring(1) : "0", points());
	}

	@Test
	public void pointsUnlockLevelOneAt25AndStopAtTheFreeCapOf40() {
		greeted();
		int level = 0;
		// Presses action6 until the points read 40, with the limit of 200 presses keeping the loop
		// finite if 40 never comes.
		for (int press = 0; press < 200 && !points().equals("40"); press++) {
			playAction(R.id.button_action6);
			int points = Integer.parseInt(points());
			assertTrue(points >= 0 && points <= 40);
			// The first press that reaches 25 or more must show the unlock text in bold black and
			// give action2 the normal button background. Setting level to 1 makes this check run
			// once.
			if (level == 0 && points >= 25) {
				level = 1;
				assertEquals(text(R.string.actionsunlocked), bubble());
				assertEquals(Typeface.BOLD, dymek().getTypeface().getStyle());
				assertEquals(Color.BLACK, dymek().getCurrentTextColor());
				assertEquals(R.drawable.button,
						shadowOf(view(R.id.button_action2).getBackground()).getCreatedFromResId());
			}
			afterMovie();
		}
		assertEquals(1, level);
		// At 40 the bubble reports the free limit.
		assertEquals(text(R.string.freelimit), bubble());

		playAction(R.id.button_action2);
		idle(100);
		// With level 1 reached, action2 plays either of the two dance movies.
		assertTrue(Arrays.asList(movie(R.raw.dance1), movie(R.raw.dance2)).contains(playing()));

		// the free version has no movie of its own for the ring: she stands, not replaying the dance
		afterMovie();
		playAction(R.id.button_action17);
		idle(100);
		assertEquals(movie(R.raw.standing3), playing());
	}

	@Test
	public void touchingTheGirlPlaysAMovieOfTheHotspotAndTheBottomOneNeedsLevelOne() {
		greeted();
		// The bottom hotspot is locked below level 1: the bubble asks for points, but the hotspot
		// stays enabled.
		click(R.id.button_na_filmie_dol);
		assertEquals(text(R.string.morepoints), bubble());
		assertTrue(view(R.id.button_na_filmie_dol).isEnabled());

		click(R.id.button_na_filmie_gora);
		idle(100);
		// The top hotspot may play any of these movies, so the check accepts each of them.
		assertPlayingOneOf(R.raw.angry1, R.raw.doingbaby1, R.raw.kiss1, R.raw.whatcanido1, R.raw.hello1);
		afterMovie();

		click(R.id.button_na_filmie_srodek);
		idle(100);
		assertPlayingOneOf(R.raw.angry1, R.raw.gilgotki1, R.raw.hands1, R.raw.jezyk, R.raw.no1);
	}

	@Test
	public void swipesPlayAMovieOfTheirDirectionOnlyWhileThePanelIsHidden() {
		greeted();
		// Each swipe covers 250 or 280 px on one axis, above the 100 px minimum. Falling y is up,
		// rising y is down, falling x is left and rising x is right.
		swipe(160, 350, 160, 100);
		assertPlayingOneOf(R.raw.jump1, R.raw.searchup1, R.raw.lookup1);
		afterMovie();
		swipe(160, 100, 160, 350);
		assertPlayingOneOf(R.raw.lookdown1, R.raw.searchdown1);
		afterMovie();
		swipe(300, 200, 20, 200);
		assertPlayingOneOf(R.raw.goleft1, R.raw.rotateleft1);
		afterMovie();
		swipe(20, 200, 300, 200);
		assertPlayingOneOf(R.raw.goright1, R.raw.rotateright1);
		afterMovie();

		// With the panel open the movie is stopped, and a swipe must not start another.
		click(R.id.button_actions);
		idle(100);
		swipe(160, 350, 160, 100);
		assertEquals(ShadowVideoView.STOP, video(app).getCurrentVideoState());
	}

	@Test
	public void onlyAFastChangeOfTheAccelerometerIsAShake() {
		greeted();
		SensorManager manager = (SensorManager) app.getSystemService(TalkingGirlFree.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Three changes of at most 0.2, then a jump to 25 and 20 on x and y, with events 300 ms
		// apart. Only the jump may count as a shake.
		float[][] slowThenFast = {{0, 0, 9.8f}, {0.1f, 0, 9.8f}, {0.2f, 0.1f, 9.8f}, {25, 20, 9.8f}};
		for (int i = 0; i < slowThenFast.length; i++) {
			idle(200);
			shadowOf(manager).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(slowThenFast[i]).build());
			idle(100);
			// After each of the first three events she must still be standing.
			if (i < 3) assertEquals(movie(R.raw.standing3), playing());
		}
		assertPlayingOneOf(R.raw.shake1, R.raw.ups1);
	}

	@Test
	public void eightSecondsIdleAfterAMoviePlaysABoredMovieAndTakesAPoint() {
		greeted();
		// Preparing and completing the standing movie starts the idle count. She still stands at
		// 7800 ms, and a bored movie plays by 8300 ms.
		Device.prepared(app);
		Device.completed(app);
		idle(7800);
		assertEquals(movie(R.raw.standing3), playing());
		idle(500);
		assertPlayingOneOf(R.raw.imsobored1, R.raw.nudzeniesie1, R.raw.doingbaby1);
		// Points already at 0 stay at 0, while the blink text still shows the lost point as -1.
		assertEquals("0", points());
		assertEquals("-1", ((TextView) view(R.id.pointstextblink)).getText().toString());
	}

	@Test
	public void backHidesThePanelElseAsksBeforeExiting() {
		greeted();
		click(R.id.button_actions);
		// The first Back only closes the panel, changes the bubble and restarts the standing
		// movie.
		app.onBackPressed();
		idle(100);
		assertEquals(View.INVISIBLE, view(R.id.scroller).getVisibility());
		assertEquals(text(R.string.cloudtext22), bubble());
		assertEquals(movie(R.raw.standing3), playing());
		assertEquals(ShadowVideoView.START, video(app).getCurrentVideoState());

		// With the panel hidden, Back asks in a dialog, and its positive button finishes the
		// activity.
		app.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(app.isFinishing());
	}

	// the app after its greeting: standing, buttons unlocked
	private void greeted() {
		app = Device.start().get();
		idle(6100);
	}

	// an action pressed in the panel
	private void playAction(int button) {
		click(R.id.button_actions);
		click(button);
	}

	// the movie is prepared and the buttons unlock again
	private void afterMovie() {
		// The app gets 100 ms to set the movie, then the prepared callback fires, then 4300 ms
		// pass for it to play.
		idle(100);
		Device.prepared(app);
		idle(4300);
	}

	private void swipe(float fromX, float fromY, float toX, float toY) {
		long down = SystemClock.uptimeMillis();
		// Every event shares the same down time, so the detector reads them as one gesture.
		app.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		// Four moves at fifths of the way, 20 ms apart. From y 350 to 100 they land at 300, 250,
		// 200 and 150, and the up event lands at 100 about 100 ms after the down event.
		for (int step = 1; step <= 4; step++) {
			idle(20);
			float x = fromX + (toX - fromX) * step / 5, y = fromY + (toY - fromY) * step / 5;
			app.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
		}
		idle(20);
		app.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
		idle(100);
	}

	private void click(int id) {
		assertTrue(shadowOf(view(id)).checkedPerformClick());
	}

	private void assertPlayingOneOf(Integer... rawIds) {
		List<String> movies = Arrays.stream(rawIds).map(Device::movie).toList();
		// On failure the message names the uri playing and the list allowed.
		assertTrue(playing() + " not in " + movies, movies.contains(playing()));
	}

	private View view(int id) {
		return app.findViewById(id);
	}

	private Button dymek() {
		return (Button) view(R.id.Dymek);
	}

	private String bubble() {
		return dymek().getText().toString();
	}

	private String points() {
		return ((TextView) view(R.id.pointstext)).getText().toString();
	}

	private String playing() {
		return video(app).getVideoURIString();
	}

	private String text(int id) {
		return app.getString(id);
	}
}
