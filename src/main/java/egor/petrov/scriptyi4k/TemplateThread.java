package egor.petrov.scriptyi4k;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

// Custom thread
class TemplateThread extends Thread {
	static final String TAG = "TemplateThread";

	/** Custom TemplateSurfaceView used to implement each iteration
      of the thread's "work" */
	private final TemplateSurfaceView mSurfView;
	// Surface holder that can access the physical surface
	SurfaceHolder mSurfHolder;
	// Boolean suspend flag
	private boolean mSuspend;

	/**
	 * Render loop that draws one frame per pass while unpaused. It starts suspended, so nothing is
	 * drawn until unpause().
	 */
	TemplateThread(TemplateSurfaceView surfaceView, SurfaceHolder surfaceHolder) {
		mSurfHolder = surfaceHolder;
		mSurfView = surfaceView;
		mSuspend = true;
	}

	/**
	 * run() ends only through wait() throwing. join therefore returns once the thread is or
	 * becomes suspended after the interrupt.
	 */
	public void die() {
		Log.v(TAG, "die start");
		try {
			Log.v(TAG, "die interrupt");
			interrupt();
			Log.v(TAG, "die join");
			join();
			Log.v(TAG, "die join done");
		}
		catch (InterruptedException ie) {
			Log.v(TAG, "die exception");
		}
		Log.v(TAG, "die done");
	}
   
	@Override
	public void run() {
		Log.v(TAG, "run start");
		while (true) {
			try {
				// Check to see if we should suspend ourself
				synchronized (this) {
					// Loops so a spurious wakeup cannot resume drawing while still suspended.
					while (mSuspend) { 
						Log.v(TAG, "run suspend");
						wait(); 
					}
				}
			}
			catch (InterruptedException ie) {
				Log.v(TAG, "run exception");
				Log.v(TAG, "run done");
				return;
			}

			// Perform one iteration of our task
			performTask();
		}
	}

	public void pause() {
		// Stop the thread.
		synchronized (this) {
			mSuspend = true;
		}
	}

	public void unpause() {
		// Restart the thread
		synchronized (this) {
			mSuspend = false;
			notify();
		}
	}

	private void performTask() {
		// lockCanvas gives null while no surface exists. That frame is skipped and the loop keeps
		// going.
		Canvas c = mSurfHolder.lockCanvas();
		if (null != c) {
			// Perform the "work"
		mSurfView.doDraw(c);
			// Update the display
				mSurfHolder.unlockCanvasAndPost( c );
		}
		else {
			Log.v(TAG, "no surface");
		}
	}

}
