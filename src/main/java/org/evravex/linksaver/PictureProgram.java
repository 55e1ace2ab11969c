/*
 * Activity that takes a URL from its launching intent, downloads an image for it in the
 * background, then shows and shares it. onCreate sets the toolbar links, gets the WebReader view
 * model, observes its resultLiveData, wires the share button and finally launches
 * ImageDownloadCoroutine. The result observer turns the file path into a content URI through
 * FileProvider, keeps it in imageUri and opens the share chooser, or shows the error text.
 * imageUri is the state shared by the observer, the share button and shareImage.
 */
package org.evravex.linksaver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ui.ImageDownloadCoroutine;
import app.ui.NoOpClickListener;
import app.ui.NoOpDialogListener;
import app.ui.WebReader;

import java.io.File;

public final class PictureProgram extends AppCompatActivity {

	public PictureProgram() {
		authority = "org.example.linksaver";
	}

	/**
	 * Authority passed to FileProvider when a file is mapped to a content URI; it has to match a
	 * provider declared for the app.
	 */
	public final String authority;
	/**
	 * Stays null until a download succeeds; the share button and shareImage both check it.
	 */
	public Uri imageUri;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neutral_activity);
		Toolbar toolbar = findViewById(R.id.toolbar);
	    getDelegate().setSupportActionBar(toolbar);
		// Tapping the app bar opens a fixed web address as a browsable link; the toolbar handler
		// below does the same.
		findViewById(R.id.app_bar).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View view) {
			    final PictureProgram program = PictureProgram.this;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=org.example.linksaver"));
                intent.addCategory("android.intent.category.BROWSABLE");
                program.startActivity(intent);
	        }
        }));
		findViewById(R.id.toolbar).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View view) {
			    final PictureProgram program = PictureProgram.this;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=org.example.linksaver"));
                intent.addCategory("android.intent.category.BROWSABLE");
                program.startActivity(intent);
	        }
        }));
		// Look up or create the WebReader view model in this activity's store.
		ViewModelStore store = getViewModelStore();
			ViewModelProvider.Factory factory;
			// A factory supplied by the activity is used first; otherwise a NewInstanceFactory is
			// created once and then reused.
			if ((Object) this instanceof HasDefaultViewModelProviderFactory) {
				factory = ((HasDefaultViewModelProviderFactory)(Object)this).getDefaultViewModelProviderFactory();
			} else {
					// The fallback factory is a process-wide singleton kept in sInstance.
					if (ViewModelProvider.NewInstanceFactory.sInstance == null) {
						ViewModelProvider.NewInstanceFactory.sInstance = new ViewModelProvider.NewInstanceFactory();
					}
				factory = ViewModelProvider.NewInstanceFactory.sInstance;
			}
			String canonicalName = WebReader.class.getCanonicalName();
			// getCanonicalName is null only for local or anonymous classes, which cannot give a
			// stable key.
			if (canonicalName == null) {
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
			}
				Class<WebReader> modelClass = WebReader.class;
				// The key is the default-key prefix plus WebReader's canonical name, so later
				// onCreate calls on the same store find the same entry.
				String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
				ViewModel viewModel = store.map.get(key);
				// An existing WebReader found under key is reused; a new one is created and stored
				// only when none is found.
				if (modelClass.isInstance(viewModel)) {
					if (factory instanceof ViewModelProvider.OnRequeryFactory) {
						((ViewModelProvider.OnRequeryFactory)factory).getClass();
					}
				} else {
					// A keyed factory receives the key as well as the class.
					viewModel = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory)factory).create(key, WebReader.class) : factory.create(WebReader.class);
					ViewModel previous = store.map.put(key, viewModel);
					// A displaced entry has onCleared() called on it before it is dropped.
					if (previous != null) {
						previous.onCleared();
					}
				}
				Intrinsics.checkExpressionValueIsNotNull(viewModel, "get(VM::class.java)");
		WebReader webReader = (WebReader)viewModel;
		// Registered with this activity; first is the success flag, and second holds the file path
		// on success or the error message on failure.
		webReader.resultLiveData.observe(this, (new Observer() {
			public void onChanged(Object object) {
				Pair pair = (Pair)object;
				Boolean res = (Boolean)pair.getFirst();
				// A null flag is ignored, so neither an image nor a dialog appears.
				if (res != null) {
					 if (res) {
						PictureProgram program = PictureProgram.this;
						Intrinsics.checkNotNull(pair.getSecond());
						// getUriForFile throws if the path lies outside the folders configured for
						// this provider.
						program.imageUri = FileProvider.getPathStrategy(program.getBaseContext(), authority).getUriForFile(new File((String)pair.getSecond()));
						((ImageView) findViewById(R.id.image_display)).setImageURI(imageUri);
						// The share chooser opens as soon as the image is shown, without a tap on
						// the share button.
						shareImage();
					 } else {
					    final AlertDialog.Builder builder = new AlertDialog.Builder(PictureProgram.this);
					    Intrinsics.checkNotNull(pair.getSecond());
			        	// The error text from second is shown as it is, with a single OK button.
			        	builder.setMessage((CharSequence)pair.getSecond()).setCancelable(false).setPositiveButton(PictureProgram.this.getString(R.string.ok), NoOpClickListener.INSTANCE);
						builder.create().show();
					 }
				}
			}
		}));
		findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
	            public final void onClick(View view) {
			        PictureProgram program = PictureProgram.this;
					// Before any successful download, the share button shows the no_picture
					// message.
					if (program.imageUri == null) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(PictureProgram.this);
			        	builder.setMessage(PictureProgram.this.getString(R.string.no_picture)).setCancelable(false).setPositiveButton(PictureProgram.this.getString(R.string.ok), NoOpDialogListener.INSTANCE);
						builder.create().show();
					} else {
					    program.shareImage();
					}
	            }
        });
		// The address is the text extra of the launching intent, as a plain text share supplies
		// it.
		String url = getIntent().getStringExtra("android.intent.extra.TEXT");
		Context context = getBaseContext();
		Intrinsics.checkNotNullExpressionValue(context, "baseContext");
		Intrinsics.checkNotNullParameter(context, "baseContext");
		// Without that extra no download starts, and imageUri stays null.
		if (url != null) {
		    // The work runs on the IO dispatcher in the view model's scope, so it is cancelled
		    // when the view model is cleared.
		    BuildersKt.launch(ViewModelKt.getViewModelScope(webReader), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageDownloadCoroutine(webReader, context, url));
		}
	}

	/**
	 * Sends imageUri through the system share chooser; does nothing while it is null.
	 */
	public final void shareImage() {
		Uri uri = this.imageUri;
		if (uri != null) {
			String uriStr = String.valueOf(uri);
			Intent intent = new Intent("android.intent.action.SEND");
			// The MIME subtype is the URI text after its last dot.
			String subtype = uriStr.substring(uriStr.lastIndexOf('.') + 1);
			Intrinsics.checkNotNullExpressionValue(subtype, "(this as java.lang.String).substring(startIndex)");
			intent.setType("image/" + subtype);
			// Lets the receiving app read the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra("android.intent.extra.STREAM", this.imageUri);
			// A null title leaves the chooser with the system's default heading.
			this.startActivity(Intent.createChooser(intent, null));
		}
	}
}
