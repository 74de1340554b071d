/*
 * Screen that builds a password from a seed text and returns it, with a usage note, to the
 * activity that started it. The Generate button, or Enter in the seed field, runs generateCode: it
 * picks an algorithm type from the two toggles, gets it from AlgFactory, feeds in the seed and
 * writes the result into the code field. Each generated code is also recorded through
 * ListenerStrategy, and the length choice and toggle states are saved to this activity's
 * preferences so the next launch restores them. The Done menu item returns a Password extra with
 * RESULT_OK, and Back returns RESULT_CANCELED.
 */
package chandler.song.mykey.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import chandler.song.mykey.C;
import chandler.song.mykey.R;
import chandler.song.mykey.domain.Password;
import chandler.song.mykey.listenerstrategy.ListenerStrategy;
import chandler.song.mykey.model.AlgFactory;
import chandler.song.mykey.model.Algorithm;
import chandler.song.mykey.model.GCode;

public class Generate extends CommonActivity
{

	/**
	 * One instance serves as both the Generate button's click listener and the seed field's key
	 * listener.
	 */
	private Listerner listener;

	private EditText seed;

	private ToggleButton number;

	private ToggleButton character;

	private EditText usage;

	private Spinner codelength;

	private EditText codetext;

	private Button generate;

	/**
	 * Menu item ids; both items share group 1 and are told apart by id in onOptionsItemSelected.
	 */
	private static final int Addmenu = Menu.FIRST;

	private static final int backmenu = Menu.FIRST + 1;

	@Override
	public void doOnCreate(Bundle savedInstanceState)
	{
		this.setContentView(R.layout.generate);
		loadTabGenerate();

	}

	private void loadTabGenerate()
	{

		// Read from the resource
		seed = (EditText) findViewById(R.id.Seed);
		codetext = (EditText) findViewById(R.id.Code);
		usage = (EditText) findViewById(R.id.Usage);
		number = (ToggleButton) findViewById(R.id.Number);
		character = (ToggleButton) findViewById(R.id.Character);
		codelength = (Spinner) findViewById(R.id.codelength);
		generate = (Button) findViewById(R.id.generate);

		// Load the settings.
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);

		// The stored value is a spinner position, not a length; with nothing saved, position 7 is
		// selected, which generateCode turns into a length of 8.
		int codelengthtemp = settings.getInt("codelength", 7);
		codelength.setSelection(codelengthtemp);

		boolean checkTemp = settings.getBoolean("numbercheck", true);
		number.setChecked(checkTemp);

		checkTemp = settings.getBoolean("charactercheck", true);
		character.setChecked(checkTemp);

		// set up listerners

		listener = new Listerner();
		generate.setOnClickListener(listener);
		seed.setOnKeyListener(listener);
	}

	// Save the UI and settings.
	private void savetheUI()
	{
		// getPreferences uses a file private to this activity, separate from the named shared
		// preferences Main reads.
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();

		int codelengthtemp = codelength.getSelectedItemPosition();
		edit.putInt("codelength", codelengthtemp);

		boolean checktemp = number.isChecked();
		edit.putBoolean("numbercheck", checktemp);

		checktemp = character.isChecked();
		edit.putBoolean("charactercheck", checktemp);
		// commit writes synchronously, so the settings are stored before the method returns.
		edit.commit();

	}

	private void throwToast(String warning)
	{
		Context context = getApplicationContext();

		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, warning, duration);
		toast.show();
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

	// Process the menu.
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);

		switch (item.getItemId())
		{
		case Addmenu:
		{
			Password result = new Password();

			// Fails while either field is empty; returning false keeps the screen open so the user
			// can fill it in.
			if (!this.isready())
			{
				this.throwToast(this.getResources()
						.getString(R.string.needkey));
				return false;
			}

			// Takes whatever the code field holds now, which the user may have edited after
			// generating.
			result.setPassword(codetext.getText().toString());
			result.setUsage(usage.getText().toString());
			Intent resultintent = new Intent();

			resultintent.putExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT,
					result);

			setResult(RESULT_OK, resultintent);

			this.finish();
		}
			;
			break;
		case backmenu:
			// With null data the caller gets RESULT_CANCELED and no Password.
			setResult(RESULT_CANCELED, null);
			this.finish();
			;
			break;
		}

		return true;
	}

	// Both the code and the usage must be filled in.
	public boolean isready()
	{
		// Example: code "abc" with an empty usage gives false; only two non-empty fields give
		// true.
		boolean ready = !codetext.getText().toString().equals("");
		if (ready && !usage.getText().toString().equals(""))
		{
			ready = true;
		} else
		{
			ready = false;
		}
		return ready;
	}

	private class Listerner implements View.OnClickListener,
			View.OnKeyListener
	{
		/**
		 * Receives every generated code with its usage, including codes never returned through
		 * Done.
		 */
		ListenerStrategy historystrategy;

		public Listerner()
		{
			 this.historystrategy = new ListenerStrategy();
		}

		public void addPassword(String password, String usage)
		{
			this.historystrategy.addPassword(password, usage);
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.generate:
				generateCode();
				break;
			default:
				break;
			}
		}

		public void generateCode()
		{

			String codeseed = seed.getText().toString();

			// An empty seed stops with a toast before any algorithm is requested.
			if (codeseed.equals(""))
			{
				throwToast(getResources().getString(R.string.emptySeed));
				return;
			}

			// The spinner position is zero-based, so position 0 asks for one character and
			// position 7 for eight.
			int len = codelength.getSelectedItemPosition() + 1;
			int methodcode = getMethod();

			// 0 means neither toggle is on, so no algorithm type applies.
			if (methodcode == 0)
			{
				throwToast(getResources().getString(R.string.EmptyType));
				return;
			}

			Algorithm algorithm = AlgFactory.getAlgorithm(methodcode);
			algorithm.addSeed(codeseed);

			String code = algorithm.getCode(len);

			String myusage = usage.getText().toString();
			// Recorded before display; the usage may still be empty here, since only the Done menu
			// requires it.
			addPassword(code, myusage);

			codetext.setText(code);

			// Settings are saved only after a successful generation, so toggles changed without
			// generating are not remembered.
			savetheUI();
			seed.requestFocus();
		}

		private int getMethod()
		{
			int methodcode;
			// Both on gives MixCode, only characters gives CharacterCode, only numbers gives
			// NumberCode, and neither gives 0.
			if (number.isChecked() && character.isChecked())
			{
				methodcode = GCode.MixCode;
			}else if (!number.isChecked() && character.isChecked())
			{
				methodcode = GCode.CharacterCode;
			}else if (number.isChecked() && !character.isChecked())
			{
				methodcode = GCode.NumberCode;
			}else methodcode = 0;
			return methodcode;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{

			// If the event is a key-down event on the "enter" button
			if ((event.getAction() == KeyEvent.ACTION_DOWN)
					&& ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)))
			{
				generateCode();
				return true;
			}

			return false;
		}

	}

}
