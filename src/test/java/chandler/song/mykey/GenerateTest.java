/*
 * Tests the generator screen opened from the box's options menu. A seed, two kind toggles and a
 * length spinner produce a code, and done saves it under a usage. generate() sets all four inputs
 * before clicking, so each call is independent of what the screen held before.
 */
package chandler.song.mykey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GenerateTest extends JobTest {

	private static String generate(Activity screen, String seed, boolean number, boolean character, int length) {
		type(screen, R.id.Seed, seed);
		((ToggleButton) screen.findViewById(R.id.Number)).setChecked(number);
		((ToggleButton) screen.findViewById(R.id.Character)).setChecked(character);
		((Spinner) screen.findViewById(R.id.codelength)).setSelection(length - 1);
		screen.findViewById(R.id.generate).performClick();
		return code(screen);
	}

	private static String code(Activity screen) {
		return ((EditText) screen.findViewById(R.id.Code)).getText().toString();
	}

	@Test
	public void generateRemembersAndSaves() {
		Activity box = host.launch();
		Activity screen = host.choose(R.string.Generate);
		String code = generate(screen, "my seed", true, false, 12);
		assertTrue(code, code.matches("[0-9]{12}"));
		// The same seed and options give the same code again, while another seed gives a different
		// one.
		assertEquals(code, generate(screen, "my seed", true, false, 12));
		assertNotEquals(code, generate(screen, "other seed", true, false, 12));
		assertTrue(generate(screen, "my seed", false, true, 12).matches("[a-zA-Z]{12}"));
		String mixed = generate(screen, "my seed", true, true, 16);
		assertTrue(mixed, mixed.matches("[0-9a-zA-Z]{16}"));
		// With both kinds on, a 16-character code has to mix digits and letters.
		assertFalse(mixed, mixed.matches("[0-9]*|[a-zA-Z]*"));

		type(screen, R.id.Code, "");
		// Enter in the seed field regenerates, refilling the cleared code field with the same
		// value.
		screen.findViewById(R.id.Seed).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(mixed, code(screen));
		type(screen, R.id.Usage, "mail");
		assertEquals(box, host.choose(R.string.done));
		assertEquals("mail " + mixed, rows(box).get(0).substring(0, 5 + mixed.length()));
		// Launch opened the box with no master password, so the stored record is read with a null
		// token.
		assertEquals(Arrays.asList("mail " + mixed + " 1"), stored(null));

		screen = host.choose(R.string.Generate);
		// Reopening restores position 15 (length 16) and both toggles, so the last choices are
		// remembered.
		assertEquals(15, ((Spinner) screen.findViewById(R.id.codelength)).getSelectedItemPosition());
		assertTrue(((ToggleButton) screen.findViewById(R.id.Number)).isChecked());
		assertTrue(((ToggleButton) screen.findViewById(R.id.Character)).isChecked());
		assertEquals(box, host.choose(R.string.back));
		assertEquals(1, rows(box).size());
	}

	@Test
	public void emptySeedNoKindOrNoUsageToast() {
		host.launch();
		Activity screen = host.choose(R.string.Generate);
		generate(screen, "", true, true, 8);
		assertEquals(host.app.getString(R.string.emptySeed), ShadowToast.getTextOfLatestToast());
		generate(screen, "seed", false, false, 8);
		assertEquals(host.app.getString(R.string.EmptyType), ShadowToast.getTextOfLatestToast());
		// With neither kind chosen, no code is produced.
		assertEquals("", code(screen));
		generate(screen, "seed", true, true, 8);
		assertEquals(screen, host.choose(R.string.done));
		assertEquals(host.app.getString(R.string.needkey), ShadowToast.getTextOfLatestToast());
		// Done without a usage toasts needkey and leaves the generator open.
		assertFalse(screen.isFinishing());
	}
}
