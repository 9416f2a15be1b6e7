/*
 * Runs the app through its greeting with Device, firing the video's prepared callback by hand at
 * each stage. It prints the bubble, video, points and enabled actions at two moments, then draws
 * the whole window into a PNG.
 */
package pl.zenrirel.talkinggirldemo;

import static pl.zenrirel.talkinggirldemo.Device.idle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts Talking Girl in Robolectric, the Android host, outside the normal test run:
 * mvn -q test -Dtest=StartApp (see README). Prints what the screen shows and saves it as target/talkinggirl.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TalkingGirlFree app = Device.start().get();
		idle(100);
		// Firing the prepared listener lets the app react as it would to a loaded movie before the
		// state is printed.
		Device.prepared(app);
		show(app, "Greeting");

		// Another 6000 ms carries the app past the greeting to the standing movie, which is then
		// prepared in turn.
		idle(6000);
		Device.prepared(app);
		idle(300);
		show(app, "After the greeting");

		View screen = app.getWindow().getDecorView();
		// The bitmap takes the decor view's size, and drawing into it relies on the native
		// graphics mode set on the class.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, which under Maven is the
		// project root.
		try (FileOutputStream out = new FileOutputStream("target/talkinggirl.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/talkinggirl.png");
	}

	private static void show(TalkingGirlFree app, String moment) {
		Button bubble = (Button) app.findViewById(R.id.Dymek);
		StringBuilder enabled = new StringBuilder();
		// Buttons are looked up by name, from button_action1 to button_action20, and each enabled
		// one adds its number, giving for example " 4 5 6".
		for (int i = 1; i <= 20; i++) {
			int id = app.getResources().getIdentifier("button_action" + i, "id", app.getPackageName());
			if (app.findViewById(id).isEnabled()) enabled.append(' ').append(i);
		}
		System.out.println(moment + ":");
		System.out.println("  video:  " + Device.video(app).getVideoURIString());
		System.out.println("  bubble: " + (bubble.isShown() ? bubble.getText() : "(hidden)"));
		System.out.println("  points: " + ((TextView) app.findViewById(R.id.pointstext)).getText());
		// When no button is enabled the line reads none rather than ending blank.
		System.out.println("  action buttons enabled:" + (enabled.length() == 0 ? " none" : enabled));
	}
}
