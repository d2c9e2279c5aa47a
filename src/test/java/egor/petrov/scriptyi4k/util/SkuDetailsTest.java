/*
 * Parses product JSON into SkuDetails and checks every getter. It covers the one-argument
 * constructor, which reads the type from the JSON, and the two-argument one, which is given an
 * item type.
 */
package egor.petrov.scriptyi4k.util;

import org.json.JSONException;
import org.junit.Test;

import static org.junit.Assert.*;

public class SkuDetailsTest {

	@Test
	public void readsEveryKey() throws JSONException {
		String json = "{\"productId\":\"gold\",\"type\":\"subs\",\"price\":\"$1.99\","
				+ "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\","
				+ "\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P7D\","
				+ "\"title\":\"Gold\",\"description\":\"All levels\"}";
		SkuDetails details = new SkuDetails(json);
		assertEquals("gold", details.getSku());
		assertEquals("subs", details.getType());
		assertEquals("$1.99", details.getPrice());
		// price_amount_micros is a JSON number but comes back as the string "1990000", so numbers
		// are read as text.
		assertEquals("1990000", details.getprice_amount_micros());
		assertEquals("USD", details.getprice_currency_code());
		assertEquals("P1M", details.getsubscriptionPeriod());
		assertEquals("P7D", details.getfreeTrialPeriod());
		assertEquals("Gold", details.getTitle());
		assertEquals("All levels", details.getDescription());
		// toString is the prefix "SkuDetails:" followed by the exact input text, not a
		// re-serialised object.
		assertEquals("SkuDetails:" + json, details.toString());
	}

	@Test
	public void missingKeysBecomeEmpty() throws JSONException {
		// Only productId is present; every other key read here gives an empty string rather than
		// null or an exception.
		SkuDetails details = new SkuDetails("inapp", "{\"productId\":\"gold\"}");
		assertEquals("gold", details.getSku());
		assertEquals("", details.getPrice());
		assertEquals("", details.getprice_amount_micros());
		assertEquals("", details.getsubscriptionPeriod());
		assertEquals("", details.getDescription());
	}

	@Test(expected = JSONException.class)
	public void malformedJsonThrows() throws JSONException {
		// A cut-off object makes the constructor throw JSONException instead of leaving the fields
		// unset.
		new SkuDetails("{\"productId\":");
	}
}
