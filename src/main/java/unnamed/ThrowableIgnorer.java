/*
 * Provides Kotlin one-argument functions that check their Throwable argument is non-null and then
 * return null, so errors passed to them are discarded. Two shared instances exist, differing only
 * in mode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableIgnorer
extends Lambda
implements Function1 {
    public static final ThrowableIgnorer ignorer = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer ignorerAlt = new ThrowableIgnorer(1);
    public final int mode;

    @Override
    public final Object invoke(Object object) {
        // Modes 0 and 1 behave the same; the shared instances use only these two values.
        int n = this.mode;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter((Throwable)object, "it");
            return null;
        }
        Intrinsics.checkNotNullParameter((Throwable)object, "it");
        return null;
    }

    public ThrowableIgnorer(int mode) {
        // Passing 1 to Lambda declares an arity of one, matching Function1.
        super(1);
        this.mode = mode;
    }
}
