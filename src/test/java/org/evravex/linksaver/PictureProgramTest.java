/*
 * Robolectric tests for PictureProgram. Shared text with a link makes it read the page, save the
 * picture the page points to and start a share of it. Missing links, missing pictures and failed
 * reads each end in a dialog. Each start waits in Pages.settle, so the saved file, image and
 * started intents are final when checked.
 */
package org.evravex.linksaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics, so compress writes a real PNG and the activity can decode it into the image
 * view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureProgramTest {
	private Pages pages;
	private byte[] png;

	@Before
	public void serve() throws Exception {
		pages = new Pages();
		// A 4x4 solid red bitmap, encoded as PNG, gives real image bytes to serve and compare.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		png = out.toByteArray();
	}

	@After
	public void stop() {
		pages.stop();
	}

	private static PictureProgram start(String text) throws Exception {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// A null text leaves EXTRA_TEXT out entirely, for the cases with nothing shared.
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		PictureProgram program = Robolectric.buildActivity(PictureProgram.class, intent).setup().get();
		Pages.settle(program);
		return program;
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void savesShowsAndSharesThePictureOfASharedLink() throws Exception {
		pages.serve("/pic", 200, "image/png", png);
		pages.serve("/page", 200, "text/html", ("<html><head><meta property=\"og:image\" content=\""
				+ pages.url("/pic") + "\" /></head></html>").getBytes());
		PictureProgram program = start("look at " + pages.url("/page") + " now");

		// The name is linksaver plus an extension taken from the served type: image/png gives
		// linksaver.png.
		File saved = new File(program.getExternalFilesDir(null), "linksaver.png");
		assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
		assertNotNull(((ImageView) program.findViewById(R.id.image_display)).getDrawable());
		// The activity starts a share of the saved file on its own; the share button then offers
		// the same URI again.
		Intent send = Pages.sharedIntent(program);
		assertEquals("image/png", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.parse("content://org.example.linksaver/linksaver.png"), uri);

		program.findViewById(R.id.share_button).performClick();
		assertEquals(uri, Pages.sharedIntent(program).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void desktopRetryFindsAnImgTagAndTakesTheTypeBeforeItsParameters() throws Exception {
		// The parameter after the semicolon must be dropped, giving type image/gif and the file
		// linksaver.gif.
		pages.serve("/pic", 200, "image/gif; name=pic", png);
		pages.serve("/gallery", 200, "text/html", ("<body><img src=\"" + pages.url("/pic") + "\"></body>").getBytes());
		PictureProgram program = start(pages.url("/gallery"));

		assertTrue(new File(program.getExternalFilesDir(null), "linksaver.gif").exists());
		assertEquals("image/gif", Pages.sharedIntent(program).getType());
	}

	@Test
	public void errorsShowAnOkDialog() throws Exception {
		// Each start below opens a new activity, and dialogMessage reads whichever dialog opened
		// last.
		PictureProgram program = start("no link in here");
		assertEquals(program.getString(R.string.no_address_shared), dialogMessage());

		pages.serve("/plain", 200, "text/html", "<p>no picture</p>".getBytes());
		start(pages.url("/plain"));
		assertEquals(program.getString(R.string.no_picture_found, pages.url("/plain")), dialogMessage());

		// A 500 status gives a message that begins with the address; the rest of the message is
		// not checked.
		pages.serve("/broken", 500, "image/png", "broken".getBytes());
		start(pages.url("/broken"));
		assertTrue(dialogMessage(), dialogMessage().startsWith("Error while reading " + pages.url("/broken") + ":"));

		// With no Content-Type header, the PNG bytes still count as no picture found for this
		// address.
		pages.serve("/untyped", 200, null, png);
		pages.serve("/cover", 200, "text/html", ("<meta name=\"og:image\" content=\"" + pages.url("/untyped") + "\">").getBytes());
		start(pages.url("/cover"));
		assertEquals(program.getString(R.string.no_picture_found, pages.url("/untyped")), dialogMessage());
	}

	@Test
	public void shareButtonWithoutAPictureSaysThereIsNone() throws Exception {
		// With no text, nothing is loaded, so sharing finds no picture and starts no activity.
		PictureProgram program = start(null);
		program.findViewById(R.id.share_button).performClick();
		assertEquals(program.getString(R.string.no_picture), dialogMessage());
		assertNull(shadowOf(program).getNextStartedActivity());
	}

	@Test
	public void appBarAndToolbarOpenTheStoreListing() throws Exception {
		PictureProgram program = start(null);
		// Each click is checked on its own started intent: a browsable view intent whose data
		// carries the expected id query parameter.
		for (int id : new int[] {R.id.app_bar, R.id.toolbar}) {
			program.findViewById(id).performClick();
			Intent intent = shadowOf(program).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
			assertEquals("org.example.linksaver", intent.getData().getQueryParameter("id"));
		}
	}
}
