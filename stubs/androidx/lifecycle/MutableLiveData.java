// Stand-in for the lifecycle's MutableLiveData: values posted from any thread reach the observers
// on the main thread; a new observer gets the current value at once.
package androidx.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<Observer> observers = new ArrayList<>();
	private boolean set;
	private T value;

	public MutableLiveData() {
	}

	public MutableLiveData(T initial) {
		set = true;
		value = initial;
	}

	public void postValue(T posted) {
		main.post(() -> {
			set = true;
			value = posted;
			for (Observer observer : observers) {
				observer.onChanged(posted);
			}
		});
	}

	/**
	 * The owner is ignored; AndroidX delivers only while the owner is started, and removes the
	 * observer on destroy.
	 */
	public void observe(Activity owner, Observer observer) {
		observers.add(observer);
		if (set) {
			observer.onChanged(value);
		}
	}
}
