// Stand-in for Kotlin's Continuation: g() is its context.
package i.k;

public interface d<T> {
	Object g();
}
