/*
 * Keeps shared items in a JSON file in app storage and shows each item as a row of buttons.
 * onCreate loads the file into items, appends whatever a send intent carries, rewrites the file,
 * then builds one GridLayout row per item with its listeners. Rows that hold a link also start a
 * background lookup on one shared WebReader. Deleting only marks positions in deletedPositions,
 * and onItemDeleted leaves those out when it rewrites the file.
 */
package org.evravex.linksaver;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ui.CopyTextClickListener;
import app.ui.DeleteConfirmListener;
import app.ui.ImageAddressLoader;
import app.ui.ImageButtonBinder;
import app.ui.LinkExtractor;
import app.ui.Styles;
import app.ui.WebReader;

import org.json.JSONArray;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.LinkActionListener;

/**
 * Main screen: saves what is shared to it as an item, and lists every saved item with its
 * actions. A text item is [text]; an image item is [file name, file path].
 */
public final class MainProgram extends AppCompatActivity {

	/**
	 * Positions into items that save leaves out. This class only ever adds to items, so positions
	 * handed to the row listeners stay valid for the whole run.
	 */
	public final List<Integer> deletedPositions = new ArrayList<>();
	private final List<List<String>> items = new ArrayList<>();
	private File store;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		getDelegate().setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		store = new File(getFilesDir(), "items.json");
		// Stays -1 unless this start saved a shared item. That item is then the last one, and its
		// row alone is highlighted.
		int savedPosition = -1;
		try {
			load();
			// A saved state means the activity is being recreated with the same intent, so
			// skipping the save keeps one share from being stored twice.
			if (savedInstanceState == null && saveShared()) {
				savedPosition = items.size() - 1;
				save();
			}
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}
		// The WebReader view model, kept in this activity's store.
		ViewModelStore viewModels = getViewModelStore();
		// Uses the key form that AndroidX's ViewModelProvider uses by default, so a WebReader
		// already in the store is reused instead of duplicated.
		String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + WebReader.class.getCanonicalName();
		WebReader reader = (WebReader) viewModels.map.get(key);
		if (reader == null) {
			reader = new WebReader();
			viewModels.map.put(key, reader);
		}
		LinearLayout list = (LinearLayout) findViewById(R.id.item_list);
		for (int position = 0; position < items.size(); position++) {
			List<String> fields = items.get(position);
			String text = fields.get(0);
			// Mutable holders shared by every listener of this row. ownsFile is true only for
			// image items, which have a second field.
			Ref.BooleanRef ownsFile = new Ref.BooleanRef();
			ownsFile.element = fields.size() > 1;
			Ref.ObjectRef<TextView> binding = new Ref.ObjectRef<>();
			GridLayout row = new GridLayout(this);
			// Five columns fit the most buttons a row can get: open, share, copy, delete and
			// picture, for a text item with a link.
			row.setColumnCount(5);
			View content;
			if (ownsFile.element) {
				ImageView image = new ImageView(this);
				image.setImageBitmap(BitmapFactory.decodeFile(fields.get(1)));
				content = image;
			} else {
				TextView textView = new TextView(this);
				textView.setText(text);
				binding.element = textView;
				content = textView;
			}
			// Row 0 across all five columns, with zero width and weight 1, so the content fills
			// the row and the buttons wrap to the grid row below it.
			GridLayout.LayoutParams wide = new GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(0, 5, 1f));
			wide.width = 0;
			row.addView(content, wide);
			// Image items are never searched for a link, so they get no open or picture button.
			String link = ownsFile.element ? null : LinkExtractor.INSTANCE.extractUrl(text);
			if (link != null) {
				addButton(row, R.string.open, new LinkActionListener(0, position, position, link, binding, this, fields, fields, ownsFile, row, list));
			}
			addButton(row, R.string.share, new LinkActionListener(1, position, position, text, binding, this, fields, fields, ownsFile, row, list));
			if (!ownsFile.element) {
				ImageButton copy = new ImageButton(this);
				copy.setImageResource(R.drawable.copy);
				copy.setOnClickListener(new CopyTextClickListener(copy, position, text, binding, this, fields, fields, ownsFile, row, position, list));
				row.addView(copy);
			}
			addButton(row, R.string.delete, new DeleteConfirmListener(position, text, binding, this, fields, fields, ownsFile, row, position, list));
			if (link != null) {
				// Hidden until the page's image address is found.
				ImageButton picture = new ImageButton(this);
				picture.setImageResource(R.drawable.picture);
				picture.setVisibility(View.GONE);
				row.addView(picture);
				reader.buttonLiveData.observe(this, new ImageButtonBinder(position, text, binding, this, fields, fields, ownsFile, row, position, list));
				// Starts one job per linked row on the IO dispatcher, in the reader's scope, so
				// the page is read off the main thread.
				BuildersKt.launch(ViewModelKt.getViewModelScope(reader), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageAddressLoader(reader, picture, link, null));
			}
			if (position == savedPosition) {
				row.setBackgroundColor(Styles.highlightColor);
			}
			list.addView(row, Styles.buttonLayoutParams);
		}
	}

	/**
	 * Each button takes the next free grid cell, so the order of calls sets the order of the
	 * buttons.
	 */
	private void addButton(GridLayout row, int label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		row.addView(button);
	}

	// Adds what was shared to this activity to the items: a picture as a copy of its file, else
	// the text.
	private boolean saveShared() throws Exception {
		Intent intent = getIntent();
		if (!"android.intent.action.SEND".equals(intent.getAction())) {
			return false;
		}
		Uri stream = intent.getParcelableExtra("android.intent.extra.STREAM");
		String text = intent.getStringExtra("android.intent.extra.TEXT");
		// When a share carries both a stream and text, the stream wins and the text is dropped.
		if (stream != null) {
			// The name always starts with image and ends in .png, whatever the picture's real
			// type.
			File file = File.createTempFile("image", ".png", getExternalFilesDir(null));
			try (InputStream input = getContentResolver().openInputStream(stream)) {
				Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			items.add(Arrays.asList(file.getName(), file.getAbsolutePath()));
		} else if (text != null) {
			items.add(Collections.singletonList(text));
		} else {
			return false;
		}
		return true;
	}

	private void load() throws Exception {
		if (!store.exists()) {
			return;
		}
		JSONArray saved = new JSONArray(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
		for (int k = 0; k < saved.length(); k++) {
			JSONArray item = saved.getJSONArray(k);
			List<String> fields = new ArrayList<>();
			for (int j = 0; j < item.length(); j++) {
				fields.add(item.getString(j));
			}
			items.add(fields);
		}
	}

	// Writes the items, less those whose positions were deleted.
	private void save() throws Exception {
		JSONArray kept = new JSONArray();
		for (int k = 0; k < items.size(); k++) {
			// contains boxes k and compares by value. For example, items [a, b, c] with
			// deletedPositions [1] writes [a, c], so on the next start c sits at position 1.
			if (!deletedPositions.contains(k)) {
				kept.put(new JSONArray(items.get(k)));
			}
		}
		Files.write(store.toPath(), kept.toString().getBytes(StandardCharsets.UTF_8));
	}

	public void onItemDeleted() {
		try {
			save();
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}
	}
}
