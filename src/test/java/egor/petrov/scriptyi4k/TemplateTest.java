/*
 * Robolectric tests of the Template activity: its launch setup and first frame, the permission
 * request and reply, convertToMutable's bitmap copy, and the back key. Back either leaves the mod
 * and reg states or shows an exit dialog in English or Russian. The helpers backDialog and click
 * press back, read the latest dialog and run the main looper so that button clicks take effect.
 */
package egor.petrov.scriptyi4k;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static egor.petrov.scriptyi4k.BitmapHolder.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

	/** The app's start: Template from the launcher intent, resumed, its view drawing frames. */
	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher intent must name Template, so this fails if another activity becomes the
		// entry point.
		assertEquals(Template.class.getName(), launcher.getComponent().getClassName());
		ActivityController<Template> controller = Robolectric.buildActivity(Template.class, launcher).create().start();
		Template activity = controller.get();

		// The shadow records requests made during create and start; 12345 is also the only code
		// that onRequestPermissionsResult acts on.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(12345, request.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(activity.findViewById(R.id.templateView), activity.mTemplateView);

		// Handed over after start and before resume, while the thread exists but has not drawn
		// yet.
		BitmapHolder holder = new BitmapHolder(0).handTo(activity.mTemplateView);
		controller.postCreate(null).resume().visible();
		waitFor(() -> holder.posts.get() > 0);
		controller.pause();
		// Each frame is the background colour.
		assertEquals(app.getColor(R.color.background_color), holder.bitmap.getPixel(1, 1));
	}

	@Test
	public void permissionReplySetsFlagOnlyForItsCode() {
		Template activity = Robolectric.buildActivity(Template.class).create().get();
		// Any other code leaves razreshil false. With 12345 it turns true even though the result
		// arrays are empty and nothing is granted.
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		assertFalse(activity.razreshil);
		activity.onRequestPermissionsResult(12345, new String[0], new int[0]);
		assertTrue(activity.razreshil);
	}

	@Test
	public void convertToMutable() {
		// Six distinct opaque colours in a 3 by 2 grid, so a swapped row or column in the copy
		// would change the order read back.
		int[] pixels = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF123456, 0xFF000000, 0xFFFFFFFF};
		Bitmap in = Bitmap.createBitmap(pixels, 3, 2, Bitmap.Config.ARGB_8888);
		// A bitmap made from an int array is immutable, so the result's mutability shows that a
		// copy was made.
		assertFalse(in.isMutable());
		Bitmap out = Template.convertToMutable(in);
		assertTrue(out.isMutable());
		assertEquals(3, out.getWidth());
		assertEquals(2, out.getHeight());
		assertEquals(Bitmap.Config.ARGB_8888, out.getConfig());
		int[] got = new int[6];
		out.getPixels(got, 0, 3, 0, 0, 3, 2);
		assertArrayEquals(pixels, got);
		// After a successful copy, no temp.tmp may be left in external storage.
		File temp = new File(Environment.getExternalStorageDirectory(), "temp.tmp");
		assertFalse(temp.exists());

		// A folder in the file's place cannot be opened: the input comes back unchanged.
		assertTrue(temp.mkdirs());
		Bitmap kept = Bitmap.createBitmap(pixels, 3, 2, Bitmap.Config.ARGB_8888);
		// assertSame shows the failure path returns the very input object, and the isRecycled
		// check shows that path does not recycle it.
		assertSame(kept, Template.convertToMutable(kept));
		assertFalse(kept.isRecycled());
	}

	@Test
	public void backLeavesModAndRegStatesWithoutDialog() {
		Template activity = Robolectric.buildActivity(Template.class).create().start().get();
		// Both 3 and 10 go back to 0 with one press each, and no dialog is shown.
		for (int mod : new int[] {3, 10}) {
			activity.mTemplateView.mod = mod;
			activity.onBackPressed();
			assertEquals(0, activity.mTemplateView.mod);
		}
		// reg is tested with mod already back at 0.
		activity.mTemplateView.reg = 1;
		activity.onBackPressed();
		assertEquals(0, activity.mTemplateView.reg);
		// While either state was set, back shows no dialog and does not finish; the next press,
		// with both at 0, shows one.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksToExitInEnglish() {
		Template activity = Robolectric.buildActivity(Template.class).create().start().get();
		AlertDialog dialog = backDialog(activity, "Exit", "Do you want to exit?", "yes", "no");
		// The negative button only closes the dialog. A second back press must show a new dialog,
		// whose positive button finishes the activity.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		click(backDialog(activity, "Exit", "Do you want to exit?", "yes", "no"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "ru")
	public void backAsksToExitInRussian() {
		Template activity = Robolectric.buildActivity(Template.class).create().start().get();
		click(backDialog(activity, "Выход", "Вы хотите выйти?", "да", "нет"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private static AlertDialog backDialog(Template activity, String title, String message, String yes, String no) {
		activity.onBackPressed();
		// Returns the last dialog shown in this test, so each backDialog call must show a new one
		// for these checks to hold.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertEquals(yes, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(no, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click queued, such as the dismiss, before the
		// test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
