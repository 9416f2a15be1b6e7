/*
 * Robolectric tests for the side features: the options menu, the settings and info screens, the
 * help overlay, sharing, the store link and the lifecycle. Most tests call greeted, which installs
 * a create listener that keeps every MediaPlayer the app makes in the music list, starts the app
 * through Device and idles past the greeting. The music method then keeps only the players made
 * from the greasemonkey resource. Results are read from shadows: started intents, view visibility
 * and enabled state, video state and toasts.
 */
package pl.zenrirel.talkinggirldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.zenrirel.talkinggirldemo.Device.idle;
import static pl.zenrirel.talkinggirldemo.Device.movie;
import static pl.zenrirel.talkinggirldemo.Device.video;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {

	/**
	 * Holds the players in creation order, filled by the listener that greeted installs.
	 */
	private final List<MediaPlayer> music = new ArrayList<>();
	private ActivityController<TalkingGirlFree> controller;
	private TalkingGirlFree app;

	@Test
	public void optionsMenuOpensSettingsInfoAndTheFullVersionAndExits() {
		greeted();
		Menu menu = new RoboMenu(app);
		assertTrue(app.onCreateOptionsMenu(menu));
		assertEquals(4, menu.size());

		assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.ustawienia)));
		// getNextStartedActivity removes the intent it returns, so each check sees only the
		// activity started by the item just selected.
		assertEquals(Preferencje.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.informacje)));
		assertEquals(Informacje.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.buy)));
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.talkinggirlfull", store.getDataString());
		assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.wyjscie)));
		assertTrue(app.isFinishing());
	}

	@Test
	public void settingsTurnedOffSilenceTheMusicAndTheMovies() {
		Preferencje settings = Robolectric.buildActivity(Preferencje.class).setup().get();
		CheckBoxPreference soundBox = (CheckBoxPreference) settings.findPreference("sound");
		CheckBoxPreference musicBox = (CheckBoxPreference) settings.findPreference("music");
		assertTrue(soundBox.isChecked() && musicBox.isChecked());
		// Clicking the first two rows turns both boxes off, as the next assertion checks, and the
		// app started afterwards must see them off.
		settings.getListView().performItemClick(null, 0, 0);
		settings.getListView().performItemClick(null, 1, 1);
		assertFalse(Preferencje.wezSound(settings) || Preferencje.wezMusic(settings));

		greeted();
		assertTrue(music().isEmpty());
		// Pausing and resuming must not create the song either, although resume restarts it when
		// music is on.
		controller.pause().resume();
		assertTrue(music().isEmpty());
		// With sound off, the prepared listener sets the movie player's volume to 0, and the delta
		// of 0 demands an exact match.
		assertEquals(0f, shadowOf(Device.prepared(app)).getLeftVolume(), 0f);
	}

	@Test
	public void infoShowsTheTextAndOkClosesIt() {
		Informacje info = Robolectric.buildActivity(Informacje.class).setup().get();
		assertEquals(info.getString(R.string.text_informacje),
				((TextView) info.findViewById(R.id.tresc_informacje)).getText().toString());
		// checkedPerformClick also requires the button to be shown and enabled, and returns true
		// only when a listener handled the click.
		assertTrue(shadowOf((View) info.findViewById(R.id.btnOk)).checkedPerformClick());
		assertTrue(info.isFinishing());
	}

	@Test
	public void helpCoversTheStoppedScreenUntilTouchedOrBack() {
		greeted();
		// Two rounds: closeBy 0 closes the help by tapping the overlay, and closeBy 1 closes it by
		// Back. Both must restore the same state, with the standing movie started again.
		for (int closeBy = 0; closeBy < 2; closeBy++) {
			click(R.id.button_help);
			idle(100);
			assertEquals(View.VISIBLE, app.findViewById(R.id.imgHelpScreen).getVisibility());
			assertFalse(app.findViewById(R.id.button_actions).isEnabled());
			assertEquals(ShadowVideoView.STOP, video(app).getCurrentVideoState());

			if (closeBy == 0) click(R.id.imgHelpScreen);
			else app.onBackPressed();
			idle(100);
			assertEquals(View.INVISIBLE, app.findViewById(R.id.imgHelpScreen).getVisibility());
			assertTrue(app.findViewById(R.id.button_actions).isEnabled());
			assertEquals(movie(R.raw.standing3), video(app).getVideoURIString());
			assertEquals(ShadowVideoView.START, video(app).getCurrentVideoState());
		}
	}

	@Test
	public void shareSendsTheSplashPictureFromTheMediaStore() {
		greeted();
		click(R.id.button_share);
		BitmapFactory.Options picture = new BitmapFactory.Options();
		BitmapFactory.decodeFile(sharedPicture().getPath(), picture);
		assertEquals("image/jpeg", picture.outMimeType);

		Intent send = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(app.getString(R.string.text_inserted), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(app.getString(R.string.text_inserted_more), send.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream points at the media store entry (authority "media"), not at the file
		// itself.
		assertEquals("media", stream.getAuthority());

		assertFalse(app.findViewById(R.id.button_actions).isEnabled());
		// The actions button is still disabled right after sharing and must be enabled again
		// within 2000 ms, along with the share button.
		idle(2000);
		assertTrue(app.findViewById(R.id.button_actions).isEnabled());
		assertTrue(app.findViewById(R.id.button_share).isEnabled());
	}

	@Test
	public void shareThatCannotStoreOrSaveThePictureSendsNothing() {
		greeted();
		// Writing image 1 of the media store throws, so the first share cannot store the picture.
		// It must start no activity and leave the share button usable.
		shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> {
					throw new IllegalStateException("the media store is full");
				});
		click(R.id.button_share);
		assertNull(shadowOf(app).getNextStartedActivity());
		idle(2000);
		assertTrue(app.findViewById(R.id.button_share).isEnabled());

		// A successful delete shows the failed share still saved the file. Replacing it with a
		// directory makes saving fail, and the app must then show the fileIOIssue toast and send
		// nothing.
		assertTrue(sharedPicture().delete() && sharedPicture().mkdirs());
		click(R.id.button_share);
		assertEquals(app.getString(R.string.fileIOIssue), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void moreAppsOpensTheMakersStorePage() {
		greeted();
		click(R.id.button_buymore);
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());
	}

	@Test
	public void pauseStopsMusicAndShakingResumeStartsThemDestroyCleansUp() {
		greeted();
		MediaPlayer song = music().get(0);
		// The song starts looping at launch, and exactly one sensor listener is registered, which
		// pause removes and resume adds back.
		assertTrue(song.isPlaying() && song.isLooping());
		assertEquals(1, sensors().getListeners().size());

		controller.pause();
		assertFalse(song.isPlaying());
		assertTrue(sensors().getListeners().isEmpty());

		controller.resume();
		// The restarted video and song appear only after the looper runs the posted work.
		idle(100);
		assertTrue(song.isPlaying());
		assertEquals(1, sensors().getListeners().size());
		assertEquals(ShadowVideoView.START, video(app).getCurrentVideoState());

		click(R.id.button_share);
		// Sharing leaves the picture file behind. Destroy must delete it and release the song,
		// which ShadowMediaPlayer reports as state END.
		assertTrue(sharedPicture().exists());
		controller.pause().stop().destroy();
		assertFalse(sharedPicture().exists());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
	}

	// the app after its greeting, with the music players it creates counted
	private void greeted() {
		// The listener is set before the app starts so that players made during start-up are
		// counted too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music.add(player));
		controller = Device.start();
		app = controller.get();
		// The 6100 ms runs past the greeting: the hello movie plays at 100 ms, and by 6100 ms the
		// girl stands with her buttons unlocked.
		idle(6100);
	}

	private List<MediaPlayer> music() {
		// Only players made from this resource count as the song, which leaves out the movie
		// players.
		return music.stream().filter(p -> shadowOf(p).getSourceResId() == R.raw.greasemonkey).toList();
	}

	private ShadowSensorManager sensors() {
		return shadowOf((SensorManager) app.getSystemService(TalkingGirlFree.SENSOR_SERVICE));
	}

	private static File sharedPicture() {
		// This is the picture file that sharing writes to the root of external storage and that
		// destroy deletes.
		return new File(Environment.getExternalStorageDirectory(), "talkinggirl_tmp.jpg");
	}

	private void click(int id) {
		assertTrue(shadowOf((View) app.findViewById(id)).checkedPerformClick());
	}
}
