// Stand-in for Kotlin's Function1.
package i.m.b;

public interface l {
	Object e(Object p1);
}
