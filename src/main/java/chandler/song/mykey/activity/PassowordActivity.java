/*
 * Collects a new master password typed twice and hands it back to the activity that asked for it.
 * doOnCreate binds the two fields, and the options menu offers done and back. Done compares the
 * fields: on a mismatch it toasts and stays open, and on a match it returns RESULT_OK with the
 * text under C.IntentCont.ExtraCont.TOKEN and finishes. Back finishes with RESULT_CANCELED and no
 * data.
 */
package chandler.song.mykey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import chandler.song.mykey.C;
import chandler.song.mykey.R;

/**
 * Asks for the new master password twice and returns it as "intentToken".
 */
public class PassowordActivity extends CommonActivity
{
	EditText password1;

	EditText password2;

	/**
	 * Item ids that the switch in onOptionsItemSelected matches on; Menu.FIRST and one past it
	 * keep them distinct.
	 */
	private static final int Addmenu = Menu.FIRST;

	private static final int backmenu = Menu.FIRST + 1;

	@Override
	public void doOnCreate(Bundle savedInstanceState)
	{
		this.setContentView(R.layout.password);
		password1 = (EditText) findViewById(R.id.password1);
		password2 = (EditText) findViewById(R.id.password2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		menu.add(1, Addmenu, 0, R.string.done).setIcon(
				R.drawable.add_new_item);
		menu.add(1, backmenu, 0, R.string.back).setIcon(
				R.drawable.back);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);

		switch (item.getItemId())
		{
		case Addmenu:
		{
			String token = password1.getText().toString();
			// Two empty fields also match, so a blank pair is returned as an empty token.
			if (!token.equals(password2.getText().toString()))
			{
				Toast.makeText(getApplicationContext(), R.string.passworderror,
						Toast.LENGTH_SHORT).show();
				// Returning before finish leaves the screen open with both fields as typed;
				// MasterPasswordTest's differentFieldsToastAndChangeNothing relies on this.
				return false;
			}
			Intent resultintent = new Intent();
			resultintent.putExtra(C.IntentCont.ExtraCont.TOKEN, token);
			setResult(RESULT_OK, resultintent);
			finish();
		}
			break;
		case backmenu:
			this.setResult(RESULT_CANCELED, null);
			this.finish();
			break;
		}
		return true;
	}

}
