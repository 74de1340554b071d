package chandler.song.mykey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chandler.song.mykey.dao.PasswordDAOImpl;
import chandler.song.mykey.service.SecurityService;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the host's part as Android does, and no more. It creates SecurityService and
 * answers bindService with its binder, starts the launcher activity that the manifest names, starts
 * each activity the app then asks for through its intent filters, and hands a finished activity's
 * result back to the one that asked for it. Run alone (README), it saves the screen on top as
 * target/screen.png and prints its texts. The tests use it as their host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public final Application app = RuntimeEnvironment.getApplication();
	public final SecurityService service;
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	private final Map<Activity, Integer> requestCodes = new HashMap<>();

	public Start() {
		// A new process: the DAO's static database helper is made anew.
		ReflectionHelpers.setStaticField(PasswordDAOImpl.class, "dbutils", null);
		service = Robolectric.setupService(SecurityService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, SecurityService.class), service.onBind(null));
	}

	@Test
	public void start() throws Exception {
		Activity top = launch();
		View root = top.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + top.getClass().getSimpleName() + " \"" + top.getTitle() + "\"");
		print(root);
		Menu menu = shadowOf(top).getOptionsMenu();
		for (int i = 0; menu != null && i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println(text.length() > 0 ? text.getText() : "(" + text.getHint() + ")");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	/** Starts the launcher activity; returns the screen on top once the app has settled. */
	public Activity launch() {
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
	}

	/** Chooses an options menu item by its title, as a user does. */
	public Activity choose(int title) {
		Menu menu = shadowOf(top()).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(app.getString(title))) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
				return settle();
			}
		}
		throw new AssertionError("no menu item " + app.getString(title));
	}

	public Activity top() {
		return screens.peek().get();
	}

	private Activity open(Intent intent, int requestCode) {
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		if (!screens.isEmpty()) {
			screens.peek().pause().stop();
		}
		try {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(
					Class.forName(name).asSubclass(Activity.class), intent);
			screens.push(screen);
			requestCodes.put(screen.get(), requestCode);
			screen.setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		return settle();
	}

	/**
	 * Lets the main looper run (binding the service), starts what the app asked for, and closes
	 * what it finished, handing the result back, until nothing more happens.
	 */
	public Activity settle() {
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
		if (next != null) {
			return open(next.intent, next.requestCode);
		}
		ActivityController<? extends Activity> top = screens.peek();
		if (top.get().isFinishing()) {
			screens.pop().pause();
			if (!screens.isEmpty()) {
				Integer requestCode = requestCodes.get(top.get());
				if (requestCode >= 0) {
					shadowOf(top()).callOnActivityResult(requestCode,
							shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
				}
				// Android resumes no activity that finished while it started.
				if (!screens.peek().restart().get().isFinishing()) {
					screens.peek().resume();
				}
			}
			top.stop().destroy();
			return screens.isEmpty() ? null : settle();
		}
		for (Iterator<ActivityController<? extends Activity>> below = screens.iterator(); below.hasNext();) {
			ActivityController<? extends Activity> screen = below.next();
			if (screen.get().isFinishing()) {
				below.remove();
				screen.destroy();
			}
		}
		return top();
	}
}
