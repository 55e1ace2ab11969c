// Stand-in for Kotlin's Function2.
package i.m.b;

public interface p<P1, P2, R> {
	Object a(Object p1, Object p2);
}
