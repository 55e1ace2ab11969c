// Stand-in for the lifecycle's Observer.
package androidx.lifecycle;

public interface Observer {
	/**
	 * Untyped here; AndroidX's Observer is generic.
	 */
	void onChanged(Object value);
}
