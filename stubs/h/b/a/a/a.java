// Stand-in for the coroutines' launch and throwOnFailure.
package h.b.a.a;

import java.util.concurrent.Executor;

public final class a {
	// launch: runs the block on the dispatcher given as context, with a completion that hands back
	// that context.
	public static void D(f.a.q scope, Object context, Object start, i.m.b.p block, int mask, Object x) {
		i.k.d<Object> completion = () -> context;
		((Executor) context).execute(() -> block.a(scope, completion));
	}

	// throwOnFailure: a failed result is its throwable.
	public static void V(Object result) {
		if (result instanceof Throwable) {
			throw new RuntimeException((Throwable) result);
		}
	}
}
