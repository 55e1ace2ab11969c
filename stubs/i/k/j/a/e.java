// Stand-in for Kotlin's coroutine DebugMetadata annotation.
package i.k.j.a;

public @interface e {
	String c();

	String f();

	int[] l();

	String m();
}
