// Stand-in for the coroutines' IO dispatcher: a background thread that runs launched blocks in turn.
package f.a;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class y extends ThreadPoolExecutor {
	public static final y a = new y();

	private y() {
		super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
	}
}
