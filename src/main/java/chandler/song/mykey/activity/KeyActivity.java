/*
 * Screen for entering or editing a password and its usage note, which returns the result to the
 * caller. On creation it fills both fields from the Password extra of the launching intent. Done
 * reuses that Password, or a new one when the extra is absent, writes the edited fields into it,
 * and returns it with the intent's modify index. Back returns RESULT_CANCELED.
 */
package chandler.song.mykey.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import chandler.song.mykey.C;
import chandler.song.mykey.R;
import chandler.song.mykey.domain.Password;

public class KeyActivity extends CommonActivity
{
	EditText codetext;

	EditText usage;

	private static final int Addmenu = Menu.FIRST;

	private static final int backmenu = Menu.FIRST + 1;

	@Override
	public void doOnCreate(Bundle savedInstanceState)
	{

		this.setContentView(R.layout.key);
		loadTabKey();
	}

	private void loadTabKey()
	{
		codetext = (EditText) findViewById(R.id.KeyCode);
		usage = (EditText) findViewById(R.id.KeyUsage);

		Intent intent = getIntent();
		// The launching intent must carry this extra, because its fields are read without a null
		// test.
		Password record = (Password) intent
				.getSerializableExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT);

		codetext.setText(record.getPassword());
		usage.setText(record.getUsage());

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

	private void throwToast(String warning)
	{

		Context context = getApplicationContext();

		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, warning, duration);
		toast.show();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);

		switch (item.getItemId())
		{
		case Addmenu:
		{
			String code = codetext.getText().toString();
			String usage = this.usage.getText().toString();

			Intent intent = getIntent();

			Password result = (Password) intent
					.getSerializableExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT);
			
			// Falls back to PassowordBox.INDEX_NEW when the caller sent no index; the value is
			// returned unchanged.
			int modifyindex = intent.getIntExtra(C.IntentCont.ExtraCont.MODIFY_INDEX, PassowordBox.INDEX_NEW);

			if (result == null)
			{
				result = new Password();
			}

			// Only the code is required; an empty usage is accepted here, unlike in Generate.
			if (code.equals(""))
			{
				this.throwToast(this.getResources()
						.getString(R.string.needkey));
				// Returning false keeps the screen open with the user's text.
				return false;
			}
			result.setPassword(code);
			result.setUsage(usage);
			Intent resultintent = new Intent();

			resultintent.putExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT,
					result);
			resultintent.putExtra(C.IntentCont.ExtraCont.MODIFY_INDEX, modifyindex);

			setResult(RESULT_OK, resultintent);

			finish();
		}
			;
			break;

		case backmenu:
			// No data goes back, so the caller sees RESULT_CANCELED with a null intent.
			this.setResult(RESULT_CANCELED, null);
			this.finish();
			;
			break;
		default:
			;
			break;
		}
		return true;
	}

}
