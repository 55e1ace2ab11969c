// Stand-in for Kotlin's text functions, handed on to kotlin-stdlib.
package i.q;

import kotlin.text.StringsKt;

public final class h_2 {
	// lastIndexOf with defaults: mask bit 2 takes the last index as start, bit 4 case-sensitive.
	public static int g(CharSequence text, char c, int start, boolean ignoreCase, int mask) {
		int from = (mask & 2) != 0 ? StringsKt.getLastIndex(text) : start;
		return StringsKt.lastIndexOf(text, c, from, (mask & 4) == 0 && ignoreCase);
	}

	public static CharSequence m(CharSequence text) {
		return StringsKt.trim(text);
	}
}
