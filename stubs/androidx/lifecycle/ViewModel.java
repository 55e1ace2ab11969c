// Stand-in for the lifecycle's ViewModel; it is its own coroutine scope.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

public abstract class ViewModel implements CoroutineScope {
	/**
	 * No main dispatcher, unlike AndroidX's viewModelScope.
	 */
	private final CoroutineContext context = SupervisorKt.SupervisorJob(null);

	@Override
	public CoroutineContext getCoroutineContext() {
		return context;
	}

	public void onCleared() {
	}
}
