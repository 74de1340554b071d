/*
 * Tests changing the master password through PassowordActivity, reached from the options menu.
 * change() fills both fields, presses done and returns whatever screen is on top once the host
 * settles.
 */
package chandler.song.mykey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import chandler.song.mykey.activity.Main;
import chandler.song.mykey.activity.PassowordBox;
import chandler.song.mykey.dao.PasswordDAOImpl;
import chandler.song.mykey.dao.TokenDAOImpl;
import chandler.song.mykey.manager.PasswordManagerImpl;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MasterPasswordTest extends JobTest {

	private Activity change(String password1, String password2) {
		Activity screen = host.choose(R.string.passoword);
		type(screen, R.id.password1, password1);
		type(screen, R.id.password2, password2);
		return host.choose(R.string.done);
	}

	@Test
	public void firstSettingKeepsRecordsReadable() {
		// Saved with a null token, as records are before any master password exists.
		new PasswordDAOImpl(host.app, null).savePassword(record("mail", "m41l"));
		host.launch();
		Activity main = change("first", "first");
		assertEquals(Main.class, main.getClass());
		// After the first setting the record no longer reads back with a null token, yet the box
		// shows it after logging in with "first", so it is now read under the new password.
		assertFalse(stored(null).contains("mail m41l 1"));
		Activity box = login(main, "first");
		assertEquals(PassowordBox.class, box.getClass());
		assertEquals("mail m41l", rows(box).get(0).substring(0, 9));
	}

	@Test
	public void changeTwiceInTheSameBox() {
		new PasswordDAOImpl(host.app, "one").savePassword(record("mail", "m41l"));
		Activity box = login("one");
		// Changing from inside the box returns to the box each time; afterwards only "three"
		// verifies, and the record reads under it with its version still 1.
		assertEquals(box, change("two", "two"));
		assertEquals(box, change("three", "three"));
		assertTrue(new TokenDAOImpl(host.app).verfiyToken("three"));
		assertEquals(Arrays.asList("mail m41l 1"), stored("three"));
	}

	@Test
	public void managerReadsWithTheTokenItSaved() {
		new PasswordDAOImpl(host.app, "one").savePassword(record("mail", "m41l"));
		PasswordManagerImpl manager = new PasswordManagerImpl(host.app);
		// saveToken with a null old token, after which listing reads with "one".
		manager.saveToken(null, "one");
		assertEquals("m41l", manager.listAllPassWord().get(0).getPassword());
	}

	@Test
	public void differentFieldsToastAndChangeNothing() {
		login("one");
		// "two" and "tow" differ, so done must toast passworderror and stay on the screen.
		Activity screen = change("two", "tow");
		assertEquals(host.app.getString(R.string.passworderror), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// The stored token is still "one".
		assertTrue(new TokenDAOImpl(host.app).verfiyToken("one"));
	}
}
