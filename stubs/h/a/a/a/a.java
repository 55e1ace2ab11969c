// Stand-in for a string helper of the original build: concatenation.
package h.a.a.a;

public final class a {
	public static String c(String first, String second) {
		return first + second;
	}
}
