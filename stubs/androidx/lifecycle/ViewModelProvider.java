// Stand-in for the lifecycle's ViewModelProvider factories.
package androidx.lifecycle;

/**
 * Declares view-model factory types; only the no-argument factory creates anything, reflectively.
 */
public final class ViewModelProvider {
	public interface Factory {
		ViewModel create(Class<? extends ViewModel> modelClass);
	}

	public interface KeyedFactory extends Factory {
		ViewModel create(String key, Class<? extends ViewModel> modelClass);
	}

	public interface OnRequeryFactory {
	}

	public static class NewInstanceFactory implements Factory {
		public static NewInstanceFactory sInstance;

		@Override
		public ViewModel create(Class<? extends ViewModel> modelClass) {
			try {
				return modelClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Cannot create an instance of " + modelClass, e);
			}
		}
	}
}
