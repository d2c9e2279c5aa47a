/*
 * A java.lang.reflect.Proxy turns this handler into a SurfaceHolder that counts TemplateThread's
 * lockCanvas and unlockCanvasAndPost calls, so tests can wait until frames are drawn.
 */
package egor.petrov.scriptyi4k;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * A SurfaceHolder for TemplateThread whose lockCanvas gives null for the first passes, then a
 * canvas on a bitmap; Robolectric's own holder always gives null.
 */
class BitmapHolder implements InvocationHandler {
	final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
	final AtomicInteger locks = new AtomicInteger();
	final AtomicInteger posts = new AtomicInteger();
	/**
	 * How many lockCanvas calls give null before a canvas comes back; with 3, calls 1 to 3 give
	 * null and call 4 onward draws on the bitmap.
	 */
	private final int nulls;

	BitmapHolder(int nulls) {
		this.nulls = nulls;
	}

	/** Hands this holder to the thread of the view, which must not be drawing yet. */
	BitmapHolder handTo(TemplateSurfaceView view) {
		// Overwrites the thread's mSurfHolder field directly, replacing the holder it was given in
		// doStart.
		view.mThread.mSurfHolder = (SurfaceHolder) Proxy.newProxyInstance(
				SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class}, this);
		return this;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("lockCanvas")) {
			// incrementAndGet counts first, so calls are numbered from 1; each Canvas wraps the
			// same 4 by 4 bitmap, so the last frame's pixels stay readable.
			return locks.incrementAndGet() > nulls ? new Canvas(bitmap) : null;
		}
		if (method.getName().equals("unlockCanvasAndPost")) {
			posts.incrementAndGet();
		}
		// Every other SurfaceHolder method returns null here; one with a primitive return type
		// would make the proxy throw.
		return null;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, then asserts once more, so a
		// condition that is still false fails the test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
