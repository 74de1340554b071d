/*
 * Tests login on Main, which checks the typed password through the bound SecurityService. A wrong
 * password toasts and stays, and the right one opens the box carrying the token. Clicking before
 * the bind completes also logs in once bound, and letting the authorization lapse sends the next
 * menu action back to Main.
 */
package chandler.song.mykey.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import chandler.song.mykey.C;
import chandler.song.mykey.JobTest;
import chandler.song.mykey.R;
import chandler.song.mykey.activity.KeyActivity;
import chandler.song.mykey.activity.Main;
import chandler.song.mykey.activity.PassowordBox;
import chandler.song.mykey.dao.TokenDAOImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends JobTest {

	@Test
	public void rightPasswordOpensTheBoxAndWrongOneToasts() {
		new TokenDAOImpl(host.app).saveToken(null, "secret");
		Activity main = login(host.launch(), "wrong");
		assertEquals(Main.class, main.getClass());
		assertEquals(host.app.getString(R.string.passwordwrong), ShadowToast.getTextOfLatestToast());

		Activity box = login(main, "secret");
		assertEquals(PassowordBox.class, box.getClass());
		assertEquals("secret", box.getIntent().getStringExtra(C.IntentCont.ExtraCont.TOKEN));
	}

	@Test
	public void clickBeforeBindLogsInOnceBound() {
		new TokenDAOImpl(host.app).saveToken(null, "secret");
		// Built outside the host, so no binding has arrived when the click comes; the activity
		// toasts AuthorizeDoneAfterBind and logs in after the looper delivers the connection.
		Main main = Robolectric.buildActivity(Main.class).create().get();
		type(main, R.id.password, "secret");
		main.findViewById(R.id.login).performClick();
		assertEquals(host.app.getString(R.string.AuthorizeDoneAfterBind), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		Intent box = shadowOf(main).getNextStartedActivity();
		// The box is started by the ViewALL action, resolved through intent filters, not by class
		// name.
		assertEquals(C.IntentCont.ActionCont.ViewALL, box.getAction());
		assertEquals("secret", box.getStringExtra(C.IntentCont.ExtraCont.TOKEN));
	}

	@Test
	public void lockOpensTheLoginOnceAuthorizationLapses() {
		login("secret");
		assertEquals(KeyActivity.class, host.choose(R.string.add).getClass());
		host.choose(R.string.back);
		// Running disableAuthorize directly ends the authorization without waiting, so the next
		// menu choice in the box lands on Main instead of KeyActivity.
		host.service.new disableAuthorize().run();
		assertEquals(Main.class, host.choose(R.string.add).getClass());
	}
}
