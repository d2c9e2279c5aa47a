/*
 * Checks both IabException constructors. The code-and-message form puts its message on the
 * exception and on a new IabResult, with no cause. The result-and-cause form keeps both of those
 * objects as given.
 */
package egor.petrov.scriptyi4k.util;

import org.junit.Test;

import static org.junit.Assert.*;

public class IabExceptionTest {

	@Test
	public void carriesTheResultItsMessageAndTheCause() {
		IabException plain = new IabException(6, "Error");
		assertEquals("Error", plain.getMessage());
		assertEquals("Error", plain.getResult().getMessage());
		assertNull(plain.getCause());

		IabResult result = new IabResult(7, "Item already owned");
		Exception cause = new IllegalStateException();
		IabException wrapped = new IabException(result, cause);
		assertEquals("Item already owned", wrapped.getMessage());
		assertSame(result, wrapped.getResult());
		assertSame(cause, wrapped.getCause());
	}
}
