/*
 * Checks which screen the launcher ends on: with no stored master password it is the password box,
 * opened without a token and showing its ad; once a token is stored, it is the login screen.
 */
package chandler.song.mykey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import chandler.song.mykey.activity.Main;
import chandler.song.mykey.activity.PassowordBox;
import chandler.song.mykey.dao.TokenDAOImpl;

import org.junit.Test;

public class StartTest extends JobTest {

	@Test
	public void withoutMasterPasswordTheBoxOpensWithItsAd() {
		Activity box = host.launch();
		assertEquals(PassowordBox.class, box.getClass());
		assertNull(box.getIntent().getStringExtra(C.IntentCont.ExtraCont.TOKEN));
		// The ad view joins its request's keywords after "Ad: ", so this expects exactly the
		// keywords security then password.
		assertEquals("Ad: security, password", ((TextView) box.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void withMasterPasswordTheLoginShows() {
		new TokenDAOImpl(host.app).saveToken(null, "secret");
		Activity main = host.launch();
		assertEquals(Main.class, main.getClass());
		assertTrue(main.findViewById(R.id.login).isShown());
	}
}
