// Stand-in for Kotlin's Lambda base class.
package i.m.c;

public abstract class h_2 {
	public h_2(int arity) {
	}
}
