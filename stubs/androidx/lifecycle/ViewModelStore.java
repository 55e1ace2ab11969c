// Stand-in for the lifecycle's ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
	/**
	 * Public map and no clear() here; AndroidX's store hides its map and clears its models.
	 */
	public final HashMap<String, ViewModel> map = new HashMap<>();
}
