/*
 * Drives Template through start, resume, pause, stop, restart and resume with Robolectric. It
 * checks that the view's render thread draws only while resumed and dies on stop. After restart
 * the view must hold a new thread that draws.
 */
package egor.petrov.scriptyi4k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static egor.petrov.scriptyi4k.BitmapHolder.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TemplateSurfaceViewTest {

	@Test
	public void renderLoopFollowsTheActivity() throws Exception {
		ActivityController<Template> controller = Robolectric.buildActivity(Template.class).create().start();
		TemplateSurfaceView view = controller.get().mTemplateView;
		TemplateThread first = view.mThread;
		// The first passes find no surface: they are skipped and the loop goes on.
		BitmapHolder holder = new BitmapHolder(3).handTo(view);
		controller.resume();
		waitFor(() -> holder.posts.get() > 0);
		assertTrue(holder.locks.get() > 3);

		controller.pause();
		// WAITING is taken as the thread parked by pause; the post count is read only after that
		// and must stay the same over 100 ms.
		waitFor(() -> first.getState() == Thread.State.WAITING);
		int drawn = holder.posts.get();
		Thread.sleep(100);
		assertEquals(drawn, holder.posts.get());

		controller.stop();
		// Checked at once, with no waitFor, so the thread must have ended before stop returns.
		assertFalse(first.isAlive());

		controller.restart();
		assertNotSame(first, view.mThread);
		// The new thread holds the holder it got in doStart, so a fresh BitmapHolder is handed
		// over before resume.
		BitmapHolder again = new BitmapHolder(0).handTo(view);
		controller.resume();
		waitFor(() -> again.posts.get() > 0);
		controller.pause();
	}
}
