// Stand-in for the lifecycle's viewModelScope.
package g.h.b;

import kotlinx.coroutines.CoroutineScope;

import g.m.w;

public final class e {
	public static CoroutineScope G(w viewModel) {
		return viewModel;
	}
}
