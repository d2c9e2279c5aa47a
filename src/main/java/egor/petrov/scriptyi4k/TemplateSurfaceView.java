/*
 * A SurfaceView whose do* methods start, pause, resume and stop a TemplateThread, and whose doDraw
 * paints each frame. doStart must run before the other three, since they call mThread, which stays
 * null until then. The fields mod, reg and lang hold state that Template's back handling uses.
 */
package egor.petrov.scriptyi4k;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.Locale;

/**
 * The surface that Template hosts. Its TemplateThread draws one frame per pass through doDraw.
 */
public class TemplateSurfaceView extends SurfaceView {
	// Template.onBackPressed reads and resets these.
	int mod = 0;
	int reg = 0;
	// The device's language code: "ru" gets the Russian exit dialog.
	String lang = Locale.getDefault().getLanguage();
	TemplateThread mThread;
	// Looked up once here rather than on every frame.
	private final int mBackgroundColor;

	public TemplateSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBackgroundColor = getResources().getColor(R.color.background_color);
	}

	// A new thread at every start, since onStart comes again after onRestart.
	public void doStart() {
		mThread = new TemplateThread(this, getHolder());
		mThread.start();
	}

	public void doResume() {
		mThread.unpause();
	}

	public void doPause() {
		mThread.pause();
	}

	public void doStop() {
		mThread.die();
	}

	public void doDraw(Canvas canvas) {
		// Fills the whole canvas, so every frame is only the background colour; TemplateTest
		// checks one pixel of it.
		canvas.drawColor(mBackgroundColor);
	}
}
