// Stand-in for Kotlin's Pair.
package i;

public final class d<A, B> {
	public final A e;
	public final B f;

	public d(A e, B f) {
		this.e = e;
		this.f = f;
	}
}
