/*
 * Parses the JSON text describing one purchasable item into string fields read through getters,
 * keeping the raw text for toString.
 */
package egor.petrov.scriptyi4k.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String mItemType;
    String mSku;
    String mType;
    String mPrice;
    /**
     * Kept as text; in millionths of the currency unit, so 1990000 means 1.99 in
     * price_currency_code.
     */
    String price_amount_micros;
	String price_currency_code;
	String subscriptionPeriod;
	String freeTrialPeriod;
    String mTitle;
    String mDescription;
    String mJson;
	
    /**
     * Defaults the item type to "inapp".
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        // Malformed text throws JSONException to the caller; below, optString gives an empty
        // string for a missing key instead of throwing.
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
		price_amount_micros = o.optString("price_amount_micros");
		price_currency_code = o.optString("price_currency_code");
		subscriptionPeriod = o.optString("subscriptionPeriod");
		freeTrialPeriod = o.optString("freeTrialPeriod");
        mDescription = o.optString("description");
    }

    public String getSku() { return mSku; }
    public String getType() { return mType; }
    public String getPrice() { return mPrice; }
	public String getprice_amount_micros() { return price_amount_micros; }
	public String getprice_currency_code() { return price_currency_code; }
	public String getsubscriptionPeriod() { return subscriptionPeriod; }
	public String getfreeTrialPeriod() { return freeTrialPeriod; }
    public String getTitle() { return mTitle; }
    public String getDescription() { return mDescription; }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
