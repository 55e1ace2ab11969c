// Stand-in for the lifecycle's viewModelScope.
package g.h.b;

import f.a.q;
import g.m.w;

public final class e {
	public static q G(w viewModel) {
		return viewModel;
	}
}
