// Stand-in for the lifecycle's HasDefaultViewModelProviderFactory.
package g.m;

public interface f_2 {
	x a();
}
