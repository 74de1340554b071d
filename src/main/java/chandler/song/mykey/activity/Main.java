/*
 * Login screen that opens the app's main view once SecurityService accepts the typed password. If
 * no password is stored in the shared preferences, it opens the main view at once with a null
 * token but still builds the login form. A click authorizes right away when the service is bound;
 * otherwise the text is kept in tempToken, and afterAuthority replays it when the connection
 * arrives. Security checks are off here, so CommonActivity never redirects this screen to the
 * login action.
 */
package chandler.song.mykey.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import chandler.song.mykey.C;
import chandler.song.mykey.R;
import chandler.song.mykey.service.SecurityService;

import org.apache.commons.lang3.StringUtils;

public class Main extends CommonActivity {
	private EditText password;
	private Button login;
	/**
	 * Password typed before the service was bound, replayed by afterAuthority.
	 */
	private String tempToken;

	@Override
	public void doOnCreate(Bundle savedInstanceState) {
		// Alwasy check if the password has been set, if not, login.
		if (!TokenExist()) {
			Log.i("MyKey", "no password, no need to login");
			login(C.RuntimeCont.TOKEN_NOT_EXIST);
		}

		setContentView(R.layout.login);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(new Listerner());
	}

	private Boolean TokenExist() {
		// Only a missing key counts as no password; the stored value itself is not inspected.
		return getSharedPreferences(C.SharedPerference.Name,
				Context.MODE_PRIVATE).getString(C.SharedPerference.TOKEN, null) == null ? false
				: true;
	}

	@Override
	protected void doOnResume() {
		super.doOnResume();
		// You need to clean up the token here. because the view is created once
		password.setText("");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// When the activity comes back after being stopped, it closes instead of showing the form
		// again.
		finish();
	}

	private class Listerner implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			String token = password.getText().toString();
			if (SercurityServiceIsBind()) {
				authorize(token);
			} else {
				String message = getResources().getString(
						R.string.AuthorizeDoneAfterBind);
				throwToast(message);
				tempToken = token;
			}
		}

	}

	private void login(String tokenInput) {
		Intent intent = new Intent(C.IntentCont.ActionCont.ViewALL);
		intent.addCategory(C.IntentCont.CategoryCont.MainFunction);
		intent.putExtra(C.IntentCont.ExtraCont.TOKEN, tokenInput);
		startActivity(intent);
	}

	private void throwToast(String warning) {
		Context context = getApplicationContext();

		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, warning, duration);
		toast.show();
	}

	@Override
	public Boolean needSecurityCheck() {
		return false;
	}

	@Override
	protected void afterAuthority() {
		// isBlank treats null, empty and whitespace-only text as absent, so nothing is replayed
		// unless a click came before binding.
		if (!StringUtils.isBlank(tempToken)) {
			authorize(tempToken);
		}
	}

	private void authorize(String token) {
		SecurityService securityService = getSecurityService();
		// On success the accepted token is passed to the main view; on failure the form stays open
		// and a toast is shown.
		if (securityService.authorize(token)) {
			login(token);
		} else {
			String message = getResources().getString(R.string.passwordwrong);
			throwToast(message);
		}
	}

}
