/*
 * Holds the integer response code and message of one billing call; only the message has a getter
 * here.
 */
package egor.petrov.scriptyi4k.util;

/**
 * The response code and message of one billing call. IabException takes its message from here.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
}
