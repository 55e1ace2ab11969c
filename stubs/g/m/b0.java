// Stand-in for the lifecycle's ViewModelStore.
package g.m;

import java.util.HashMap;

public class b0 {
	public final HashMap<String, w> a = new HashMap<>();
}
