// Stand-in for the lifecycle's MutableLiveData: values posted from any thread reach the observers
// on the main thread; a new observer gets the current value at once.
package g.m;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class q<T> {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<r> observers = new ArrayList<>();
	private boolean set;
	private T value;

	public q() {
	}

	public q(T initial) {
		set = true;
		value = initial;
	}

	public void i(T posted) {
		main.post(() -> {
			set = true;
			value = posted;
			for (r observer : observers) {
				observer.a(posted);
			}
		});
	}

	public void d(Activity owner, r observer) {
		observers.add(observer);
		if (set) {
			observer.a(value);
		}
	}
}
