/*
 * Shows the info layout and closes this screen when its OK button is pressed, with the activity
 * itself serving as the button's click listener.
 */
package pl.zenrirel.talkinggirldemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Informacje extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		Button btnOk = findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);
	}

	// zamkniecie okna informacji
	@Override
	public void onClick(View v) {
		finish();
	}
}
