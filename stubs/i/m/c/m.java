// Stand-in for Kotlin's Ref.BooleanRef.
package i.m.c;

public final class m {
	public boolean e;
}
