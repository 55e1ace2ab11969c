// Stand-in for Kotlin's Ref.ObjectRef.
package i.m.c;

public final class n {
	public Object e;
}
