package pl.zenrirel.talkinggirldemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVideoView;

/** The device's part, played for the start and the tests: media, an accelerometer, the video's playback. */
final class Device {

	static final int MOVIE_LENGTH = 5000;

	/** Gives every medium a length and the device an accelerometer, then starts the app as Android does. */
	static ActivityController<TalkingGirlFree> start() {
		// Every data source gets a 5000 ms duration and no preparation delay, movies and music
		// alike.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MOVIE_LENGTH, 0));
		// Registers an accelerometer so getDefaultSensor does not return null and the app can
		// listen for shakes.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// setup() runs create, start, post-create, resume and makes the window visible.
		return Robolectric.buildActivity(TalkingGirlFree.class).setup();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static ShadowVideoView video(Activity activity) {
		return shadowOf((VideoView) activity.findViewById(R.id.wideo));
	}

	/** The uri under which the VideoView plays the raw resource. */
	static String movie(int rawId) {
		return "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId;
	}

	/** The video is ready: the device calls the prepared listener with the movie's player. */
	static MediaPlayer prepared(Activity activity) {
		// The player is built from the uri the VideoView holds now, so it is the current movie's.
		MediaPlayer player = MediaPlayer.create(activity, Uri.parse(video(activity).getVideoURIString()));
		video(activity).getOnPreparedListener().onPrepared(player);
		return player;
	}

	/** The video has played to its end. */
	static void completed(Activity activity) {
		// Passes no player, so the completion listener must not use its argument.
		video(activity).getOnCompletionListener().onCompletion(null);
	}
}
