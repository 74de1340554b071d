/*
 * Robolectric tests of the password box, driven through the Start host as a user would drive it:
 * log in, read the list rows, add through the options menu, modify or remove through the
 * long-press context menu, and remove all. Each test checks both what the list shows and what
 * PasswordDAOImpl reads back from MYKEY.DB with the same token.
 */
package chandler.song.mykey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import chandler.song.mykey.activity.KeyActivity;
import chandler.song.mykey.activity.PassowordBox;
import chandler.song.mykey.dao.PasswordDAOImpl;
import chandler.song.mykey.domain.Password;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BoxTest extends JobTest {

	/**
	 * Dates are set when these objects are built, so expected row texts use getformateDate of
	 * these same objects.
	 */
	private Password mail = record("mail", "m41l");
	private Password bank = record("bank", "b4nk");

	/** Logs in to a box that holds the two records. */
	private Activity box() {
		// Both saves use a DAO keyed with "secret", which login then stores and enters as the
		// master password, so the box can decrypt them.
		new PasswordDAOImpl(host.app, "secret").savePassword(mail);
		new PasswordDAOImpl(host.app, "secret").savePassword(bank);
		return login("secret");
	}

	/** Long-presses the row and chooses the context menu item, as a user does. */
	private Activity longPress(Activity box, int position, int title) {
		ListView list = (ListView) box.findViewById(R.id.myListView);
		// rows() measures and lays out the list first; without that, getChildAt has no row view to
		// long-press.
		rows(box);
		list.getChildAt(position).performLongClick();
		// The context menu shows as an AlertDialog, and its items are found by title text rather
		// than by position.
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < menu.getListView().getCount(); i++) {
			if (menu.getListView().getItemAtPosition(i).toString().equals(host.app.getString(title))) {
				menu.getListView().performItemClick(null, i, i);
				// settle() lets the host start or finish whatever the choice caused and returns
				// the screen now on top.
				return host.settle();
			}
		}
		throw new AssertionError("no context menu item " + host.app.getString(title));
	}

	@Test
	public void listShowsEveryRecordDecrypted() {
		Activity box = box();
		assertEquals(Arrays.asList("mail m41l " + mail.getformateDate(), "bank b4nk " + bank.getformateDate()),
				rows(box));
		// Reads the raw table to show that usage and password are not stored as typed; only the
		// first row is checked.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(host.app.getDatabasePath("MYKEY.DB").getPath(), null, 0);
		Cursor c = db.rawQuery("select USAGE, PASSWORD from PassWord", null);
		c.moveToFirst();
		assertNotEquals("mail", c.getString(0));
		assertNotEquals("m41l", c.getString(1));
		c.close();
		db.close();
	}

	@Test
	public void addByHand() {
		Activity box = box();
		Activity key = host.choose(R.string.add);
		type(key, R.id.KeyCode, "w3b");
		type(key, R.id.KeyUsage, "web");
		assertEquals(box, host.choose(R.string.done));
		assertEquals(3, rows(box).size());
		// Only the first seven characters are compared, because the rest of the row is the save
		// time.
		assertEquals("web w3b", rows(box).get(2).substring(0, 7));
		assertEquals(Arrays.asList("mail m41l 1", "bank b4nk 1", "web w3b 1"), stored("secret"));
	}

	@Test
	public void addWithoutCodeToastsAndBackSavesNothing() {
		Activity box = box();
		Activity key = host.choose(R.string.add);
		type(key, R.id.KeyUsage, "web");
		// Done without a code keeps KeyActivity on top and toasts needkey.
		assertEquals(key, host.choose(R.string.done));
		assertEquals(host.app.getString(R.string.needkey), ShadowToast.getTextOfLatestToast());
		type(key, R.id.KeyCode, "w3b");
		// Back returns to the box without saving the code typed after the toast.
		assertEquals(box, host.choose(R.string.back));
		assertEquals(2, rows(box).size());
		assertEquals(2, stored("secret").size());
	}

	@Test
	public void modifyChangesRowAndRecord() {
		Activity box = box();
		Activity key = longPress(box, 1, R.string.MODIFY);
		assertEquals(KeyActivity.class, key.getClass());
		assertEquals("b4nk", ((EditText) key.findViewById(R.id.KeyCode)).getText().toString());
		type(key, R.id.KeyCode, "n3w");
		assertEquals(box, host.choose(R.string.done));
		assertEquals("bank n3w " + bank.getformateDate(), rows(box).get(1));
		// Only the changed record's version moves, from 1 to 2, and its date text stays the same
		// in the row.
		assertEquals(Arrays.asList("mail m41l 1", "bank n3w 2"), stored("secret"));
	}

	@Test
	public void deleteOne() {
		Activity box = box();
		// Removing keeps the box on top and drops row 0, the mail record.
		assertEquals(PassowordBox.class, longPress(box, 0, R.string.REMOVE).getClass());
		assertEquals(Collections.singletonList("bank b4nk " + bank.getformateDate()), rows(box));
		assertEquals(Collections.singletonList("bank b4nk 1"), stored("secret"));
	}

	@Test
	public void removeAll() {
		Activity box = box();
		host.choose(R.string.REMOVEALL);
		assertEquals(0, rows(box).size());
		assertEquals(0, stored("secret").size());
	}
}
