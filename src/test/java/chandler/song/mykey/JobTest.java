package chandler.song.mykey;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import chandler.song.mykey.dao.PasswordDAOImpl;
import chandler.song.mykey.dao.TokenDAOImpl;
import chandler.song.mykey.domain.Password;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the job tests share: the host, and what a user does and sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	protected final Start host = new Start();

	/** Stores a master password and logs in with it from the launcher; returns the box. */
	protected Activity login(String token) {
		new TokenDAOImpl(host.app).saveToken(null, token);
		return login(host.launch(), token);
	}

	protected Activity login(Activity main, String token) {
		type(main, R.id.password, token);
		main.findViewById(R.id.login).performClick();
		return host.settle();
	}

	protected static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	protected static Password record(String usage, String password) {
		Password record = new Password();
		record.setUsage(usage);
		record.setPassword(password);
		return record;
	}

	/** The rows the box shows, as "usage password date". */
	protected static List<String> rows(Activity box) {
		ListView list = (ListView) box.findViewById(R.id.myListView);
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(text(list.getChildAt(i), R.id.rowUsage) + " " + text(list.getChildAt(i), R.id.rowPassword)
					+ " " + text(list.getChildAt(i), R.id.rowDate));
		}
		assertEquals(list.getAdapter().getCount(), rows.size());
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The records stored in MYKEY.DB, read back with the token, as "usage password version". */
	protected List<String> stored(String token) {
		List<String> stored = new ArrayList<String>();
		for (Password p : new PasswordDAOImpl(host.app, token).listAllPassWord()) {
			stored.add(p.getUsage() + " " + p.getPassword() + " " + p.getVersion());
		}
		return stored;
	}
}
