// Stand-in for the lifecycle's ViewModelProvider.NewInstanceFactory.
package g.m;

public class z implements x {
	public static z a;

	@Override
	public w a(Class<? extends w> modelClass) {
		try {
			return modelClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create an instance of " + modelClass, e);
		}
	}
}
