/*
 * Checks that both ThrowableIgnorer instances, ignorer and ignorerAlt, accept any Throwable and
 * return null.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ThrowableIgnorerTest {
	@Test
	public void bothInstancesTakeAThrowableAndReturnNull() {
		assertNull(ThrowableIgnorer.ignorer.invoke(new RuntimeException("first")));
		assertNull(ThrowableIgnorer.ignorerAlt.invoke(new IllegalStateException("second")));
	}
}
