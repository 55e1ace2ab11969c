// Stand-in for the lifecycle's ViewModelProvider.KeyedFactory.
package g.m;

public interface y extends x {
	w b(String key, Class<? extends w> modelClass);
}
