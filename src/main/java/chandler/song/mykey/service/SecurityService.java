/*
 * Bound service that holds an in-memory authorization flag, expiring a configured number of
 * minutes after the last successful check. authorize verifies a token and arms the expiry timer;
 * isAuthorized re-arms it while authorized, and reports true without setting the flag when no
 * token exists yet. A timer task clears the flag when the period runs out.
 */
package chandler.song.mykey.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import chandler.song.mykey.R;
import chandler.song.mykey.manager.PasswordManager;
import chandler.song.mykey.manager.PasswordManagerImpl;
import chandler.song.mykey.service.common.SimpleBinder;

import java.util.Timer;
import java.util.TimerTask;

public class SecurityService extends Service {
	/**
	 * Volatile because the timer thread clears it while callers read it.
	 */
	private volatile Boolean isAuthorized = Boolean.FALSE;
	private static final long MILSEC_MIN = 60000;
	private Timer timer;
	private Long expiredPeriod;


	@Override
	public IBinder onBind(Intent intent) {

		return new SimpleBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The resource value is in minutes, e.g. 5 becomes 300000 milliseconds.
		expiredPeriod = MILSEC_MIN
				* getApplicationContext().getResources().getInteger(
						R.integer.tokenExpiredPeriod);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public Boolean authorize(String token) {
		PasswordManager manager = new PasswordManagerImpl(this);

		Boolean b;
		if (manager.verfiyToken(token)) {
			Log.i("MyKey", "verfiy successfully");
			isAuthorized = true;
			refreshTimer();
			b = true;
		} else {
			Log.i("MyKey", "verfiy falied");
			b = false;
		}
		return b;

	}

	public Boolean isAuthorized() {
		Boolean isAuthorized;
		if (this.isAuthorized) {
			refreshTimer();
			isAuthorized = this.isAuthorized;
		} else {
			PasswordManager manager = new PasswordManagerImpl(this);
			isAuthorized = !manager.tokenExist();
			if (isAuthorized) {
				return true;
			} else {
				isAuthorized = this.isAuthorized;
			}
		}
		return isAuthorized;

	}

	protected void refreshTimer() {
		if (timer != null) {
			timer.cancel();
		}
		// A cancelled Timer cannot schedule again, so each refresh cancels the pending expiry and
		// starts a new timer.
		timer = new Timer();
		timer.schedule(new disableAuthorize(), expiredPeriod);

	}

	class disableAuthorize extends TimerTask {

		@Override
		public void run() {
			Log.i("MyKey", "Authorize has expired");
			isAuthorized = false;
		}

	}
}
