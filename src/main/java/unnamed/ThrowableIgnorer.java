package unnamed;

import i.m.b.l;
import i.m.c.g_2;
import i.m.c.h_2;

/**
 * Both modes return null for any throwable passed in, so it is discarded.
 */
public final class ThrowableIgnorer
extends h_2
implements l {
    public static final ThrowableIgnorer ignorer = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer ignorerAlt = new ThrowableIgnorer(1);
    public final int mode;

    @Override
    public final Object e(Object object) {
        int n = this.mode;
        if (n != 0) {
            // A mode other than 0 or 1 throws NullPointerException.
            if (n != 1) {
                throw null;
            }
            g_2.f((Throwable)object, "it");
            return null;
        }
        g_2.f((Throwable)object, "it");
        return null;
    }

    public ThrowableIgnorer(int mode) {
        super(1);
        this.mode = mode;
    }
}
