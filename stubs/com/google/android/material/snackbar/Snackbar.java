// Stand-in for Material's Snackbar: shows its message as a toast.
package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
	public static final int LENGTH_LONG = 0;

	private final Toast toast;

	private Snackbar(Toast toast) {
		this.toast = toast;
	}

	public static Snackbar make(View view, CharSequence text, int duration) {
		return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
	}

	/**
	 * Action ignored here; Material shows a button that runs it.
	 */
	public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
		return this;
	}

	public void show() {
		toast.show();
	}
}
