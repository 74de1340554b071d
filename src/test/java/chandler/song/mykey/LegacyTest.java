/*
 * Tests that launch moves records from the old "mykeyhistory" preferences, and the old master
 * password from the "3" preferences, into the encrypted store. Entries share an index suffix:
 * "history"N holds the password, "historyseed"N the usage and "historydate"N the time in
 * milliseconds.
 */
package chandler.song.mykey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import chandler.song.mykey.activity.Main;
import chandler.song.mykey.domain.Password;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class LegacyTest extends JobTest {

	@Test
	public void oldPreferencesMoveIntoTheEncryptedTable() {
		Password mail = record("mail", "m41l");
		// These dates equal the historydate values, so the formatted dates in the rows can be
		// compared.
		mail.setDate(new Date(1300000000000L));
		Password bank = record("bank", "b4nk");
		bank.setDate(new Date(1310000000000L));
		host.app.getSharedPreferences("mykeyhistory", Context.MODE_PRIVATE).edit()
				.putString("history0", "m41l").putString("historyseed0", "mail").putLong("historydate0", 1300000000000L)
				.putString("history3", "b4nk").putString("historyseed3", "bank").putLong("historydate3", 1310000000000L)
				.commit();
		host.app.getSharedPreferences("3", Context.MODE_PRIVATE).edit().putString("password1", "old").commit();

		Activity main = host.launch();
		assertEquals(Main.class, main.getClass());
		// Both old preference files are emptied once everything has moved, and "old" then logs in.
		assertTrue(host.app.getSharedPreferences("mykeyhistory", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(host.app.getSharedPreferences("3", Context.MODE_PRIVATE).getAll().isEmpty());
		Activity box = login(main, "old");
		assertEquals(Arrays.asList("mail m41l " + mail.getformateDate(), "bank b4nk " + bank.getformateDate()),
				rows(box));
	}

	@Test
	public void anEntryThatCannotBeSavedStaysInTheOldPreferences() {
		host.app.getSharedPreferences("mykeyhistory", Context.MODE_PRIVATE).edit()
				.putString("history0", "m41l").putString("historyseed0", "mail").putString("history4", "n0s33d").commit();
		host.app.getSharedPreferences("3", Context.MODE_PRIVATE).edit().putString("password1", "old").commit();

		login(host.launch(), "old");
		// The migrated record reads back under the old password with version 1.
		assertEquals(Arrays.asList("mail m41l 1"), stored("old"));
		assertEquals("n0s33d", host.app.getSharedPreferences("mykeyhistory", Context.MODE_PRIVATE).getString("history0", null));
	}
}
