// Stand-in for the lifecycle's HasDefaultViewModelProviderFactory.
package androidx.lifecycle;

public interface HasDefaultViewModelProviderFactory {
	ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
