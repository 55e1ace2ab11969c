/*
 * Robolectric tests that drive MainProgram through send intents and clicks, then check rows, saved
 * files, started intents, the clipboard and dialogs. Every start goes through start, which sets up
 * the activity and then waits in Pages.settle for background jobs and main-thread posts. Within
 * one test, later starts see the items that earlier starts saved, and several tests rely on this.
 */
package org.evravex.linksaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.Styles;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainProgramTest {
	/**
	 * Four arbitrary bytes, not a real image; only byte equality of the copies is checked.
	 */
	private static final byte[] PICTURE = {1, 2, 3, 4};
	private Pages pages;

	@Before
	public void serve() throws Exception {
		pages = new Pages();
	}

	@After
	public void stop() {
		pages.stop();
	}

	private static MainProgram start(Intent intent) throws Exception {
		MainProgram program = Robolectric.buildActivity(MainProgram.class, intent).setup().get();
		// Waits for the rows' link lookups and what they post, so the views are checked in their
		// final state.
		Pages.settle(program);
		return program;
	}

	private static MainProgram shareText(String text) throws Exception {
		return start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text));
	}

	private static MainProgram sharePicture() throws Exception {
		File picture = File.createTempFile("shared", ".png");
		Files.write(picture.toPath(), PICTURE);
		return start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)));
	}

	private static LinearLayout list(MainProgram program) {
		return program.findViewById(R.id.item_list);
	}

	private static GridLayout row(MainProgram program, int index) {
		return (GridLayout) list(program).getChildAt(index);
	}

	/**
	 * Finds a button by its label, resolved in the row's context. It throws AssertionError when
	 * the button is absent, so the test fails at that button.
	 */
	private static View button(GridLayout row, int label) {
		for (int k = 0; k < row.getChildCount(); k++) {
			View child = row.getChildAt(k);
			if (child instanceof Button && ((Button) child).getText().toString().equals(row.getContext().getString(label))) {
				return child;
			}
		}
		throw new AssertionError("no button " + row.getContext().getString(label));
	}

	private static File savedPicture(MainProgram program) {
		// MainProgram names its copies image…, so a match is the copied picture. If there are
		// several copies, the file system decides which one comes first.
		return program.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("image"))[0];
	}

	@Test
	public void savesSharedTextAndPicturesAndListsThemAcrossStarts() throws Exception {
		shareText("first note");
		MainProgram program = sharePicture();
		assertArrayEquals(PICTURE, Files.readAllBytes(savedPicture(program).toPath()));
		// The picture share is the second start, so its row is at index 1 and is the one
		// highlighted as just saved.
		assertTrue(row(program, 1).getChildAt(0) instanceof ImageView);
		assertEquals(Styles.highlightColor, ((ColorDrawable) row(program, 1).getBackground()).getColor());

		// A start with no send action saves nothing, so both earlier items load and no row is
		// highlighted.
		MainProgram again = start(new Intent());
		assertEquals(2, list(again).getChildCount());
		assertEquals("first note", ((TextView) row(again, 0).getChildAt(0)).getText().toString());
		assertNull(row(again, 1).getBackground());
	}

	@Test
	public void openStartsABrowserOnTheLinkInTheText() throws Exception {
		MainProgram program = shareText("read " + pages.url("/article") + " later");
		button(row(program, 0), R.string.open).performClick();
		Intent intent = shadowOf(program).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(pages.url("/article"), intent.getDataString());
	}

	@Test
	public void shareSendsTheTextOrACopyOfThePicture() throws Exception {
		MainProgram program = shareText("  some text ");
		button(row(program, 0), R.string.share).performClick();
		Intent text = Pages.sharedIntent(program);
		assertEquals("text/plain", text.getType());
		assertEquals("some text", text.getStringExtra(Intent.EXTRA_TEXT));

		program = sharePicture();
		button(row(program, 1), R.string.share).performClick();
		Intent picture = Pages.sharedIntent(program);
		assertEquals("image/*", picture.getType());
		// The picture is shared through a copy named share.png in the external files dir, offered
		// by content URI.
		assertEquals(Uri.parse("content://org.example.linksaver/share.png"), picture.getParcelableExtra(Intent.EXTRA_STREAM));
		assertArrayEquals(PICTURE, Files.readAllBytes(new File(program.getExternalFilesDir(null), "share.png").toPath()));
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() throws Exception {
		MainProgram program = shareText("copy me ");
		GridLayout row = row(program, 0);
		// A text without a link has no picture button, so its only ImageButton is the copy button.
		for (int k = 0; k < row.getChildCount(); k++) {
			if (row.getChildAt(k) instanceof ImageButton) {
				row.getChildAt(k).performClick();
				break;
			}
		}
		ClipboardManager clipboard = program.getSystemService(ClipboardManager.class);
		assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The Snackbar stub shows messages as toasts, so ShadowToast can read them.
		assertEquals(program.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteAsksThenRemovesTheItemAndItsFileForGood() throws Exception {
		shareText("keep me");
		MainProgram program = sharePicture();
		File picture = savedPicture(program);
		GridLayout row = row(program, 1);

		button(row, R.string.delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The question names the picture's file name, which is the first field of an image item.
		assertEquals(program.getString(R.string.delete_question, picture.getName()), shadowOf(dialog).getMessage().toString());
		// Cancelling first shows that declining keeps the row visible and the file on disk.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Pages.settle(program);
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, row.getVisibility());
		assertTrue(picture.exists());

		button(row, R.string.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pages.settle(program);
		// Confirming hides the row rather than removing it, and deletes the copied file.
		assertEquals(View.GONE, row.getVisibility());
		assertFalse(picture.exists());

		// The next start loads only the text item, which shows the deletion reached the store.
		MainProgram again = start(new Intent());
		assertEquals(1, list(again).getChildCount());
		assertEquals("keep me", ((TextView) row(again, 0).getChildAt(0)).getText().toString());
	}

	@Test
	public void pictureButtonShowsOnceTheImageAddressIsFoundAndOpensIt() throws Exception {
		pages.serve("/page", 200, "text/html", ("<meta name=\"twitter:image\" content=\"" + pages.url("/pic.png") + "\">").getBytes());
		MainProgram program = shareText("see " + pages.url("/page"));
		GridLayout row = row(program, 0);
		// The picture button is added last in a linked row, so it is the row's last child.
		View picture = row.getChildAt(row.getChildCount() - 1);
		assertEquals(View.VISIBLE, picture.getVisibility());

		picture.performClick();
		assertEquals(pages.url("/pic.png"), shadowOf(program).getNextStartedActivity().getDataString());
	}
}
