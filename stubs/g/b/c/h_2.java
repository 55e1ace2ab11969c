// Stand-in for AppCompat's AppCompatActivity: keeps its view-model store, and its delegate makes a
// toolbar the action bar. It declares no field named e, f, h or i, which would hide the types and
// packages of those names in its subclasses.
package g.b.c;

import android.app.Activity;
import android.widget.Toolbar;

import g.m.b0;

public class h_2 extends Activity {
	private final b0 store = new b0();
	private final Delegate delegate = new Delegate();

	public Delegate n() {
		return delegate;
	}

	public b0 e() {
		return store;
	}

	public final class Delegate {
		public void x(Toolbar toolbar) {
			setActionBar(toolbar);
		}
	}
}
