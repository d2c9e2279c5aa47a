/*
 * Stand-in for the runtime helper that an on-device IDE links into the apps it builds, to hand the
 * app's log to the IDE app named by the second argument. That IDE is a host program and is not
 * rebuilt here: onContext does nothing, so that Template.onCreate goes on.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String ideAppPackage) {
	}
}
