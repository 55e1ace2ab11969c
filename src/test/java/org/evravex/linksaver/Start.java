/*
 * Runs as a JUnit test to start MainProgram or PictureProgram with a send intent built from system
 * properties. After Pages.settle lets the background work finish, it dumps the decor view's
 * visible texts, any open dialog, the latest toast and every started intent. Finally it draws the
 * screen into a PNG file.
 */
package org.evravex.linksaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts an activity with what is shared to it and prints its screen:
 * mvn -q test -Dtest=Start -Dactivity=main|picture [-Dtext=...] [-Dimage=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (System.getProperty("text") != null) {
			intent.putExtra(Intent.EXTRA_TEXT, System.getProperty("text"));
		}
		if (System.getProperty("image") != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(System.getProperty("image")).getAbsoluteFile()));
		}
		// Any other value, or none, starts MainProgram.
		boolean picture = "picture".equals(System.getProperty("activity"));
		Class<? extends Activity> type = picture ? PictureProgram.class : MainProgram.class;
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		Pages.settle(activity);
		// The decor view holds the whole window, toolbar included, so both the text dump and the
		// screenshot cover it.
		View screen = activity.getWindow().getDecorView();
		print(screen);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that is still showing gets printed; a dismissed one stays the latest but
		// is skipped.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			// Labelled snackbar because the Snackbar stub shows its messages as toasts.
			System.out.println("snackbar: " + ShadowToast.getTextOfLatestToast());
		}
		// Drains the queue of started activities, also printing a chooser's wrapped intent with
		// its extras.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("started: " + started + (inner == null ? "" : " of " + inner + " " + inner.getExtras()));
		}
		// With native graphics, the drawn pixels are real, so the PNG shows the screen as laid
		// out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// isShown also requires every ancestor to be visible. Buttons are TextViews, so their
		// labels print too.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
				print(((ViewGroup) view).getChildAt(k));
			}
		}
	}
}
