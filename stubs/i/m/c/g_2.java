// Stand-in for Kotlin's Intrinsics: the null checks throw on null.
package i.m.c;

public final class g_2 {
	public static void b(Object value, String message) {
		if (value == null) {
			throw new IllegalStateException(message);
		}
	}

	public static void c(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
	}

	public static void d(Object value, String expression) {
		if (value == null) {
			throw new NullPointerException(expression + " must not be null");
		}
	}

	public static void e(Object value, String parameter) {
		d(value, parameter);
	}

	public static void f(Object value, String parameter) {
		d(value, parameter);
	}
}
