// Stand-in for AppCompat's AppCompatActivity: keeps its view-model store, and its delegate makes a
// toolbar the action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.lifecycle.ViewModelStore;

public class AppCompatActivity extends Activity {
	private final ViewModelStore store = new ViewModelStore();
	private final Delegate delegate = new Delegate();

	public Delegate getDelegate() {
		return delegate;
	}

	/**
	 * A new store for each activity object; AndroidX keeps the store across configuration changes.
	 */
	public ViewModelStore getViewModelStore() {
		return store;
	}

	public final class Delegate {
		public void setSupportActionBar(Toolbar toolbar) {
			setActionBar(toolbar);
		}
	}
}
