// Stand-in for the lifecycle's ViewModelProvider.Factory.
package g.m;

public interface x {
	w a(Class<? extends w> modelClass);
}
