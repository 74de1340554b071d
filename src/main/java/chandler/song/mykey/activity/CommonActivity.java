/*
 * Base activity that ties each screen to SecurityService and sends the user to the login action
 * when the service reports them unauthorized. The lifecycle callbacks are final: each runs the
 * superclass step and the shared security logic, then calls a protected doOn* hook that subclasses
 * override instead. The service is bound in onCreate and unbound in onDestroy. Authorization is
 * checked again on start and resume, but only once the service is bound.
 */
package chandler.song.mykey.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import chandler.song.mykey.service.SecurityService;
import chandler.song.mykey.service.common.SimpleBinder;

public class CommonActivity extends Activity {
	/**
	 * Implicit action started by checkSecurity; some activity must handle it for the redirect to
	 * resolve.
	 */
	private static final String LOGIN_ACTION = "mykey.Login";
	/**
	 * Compared with getShortClassName(), which gives the class name relative to the package with a
	 * leading dot.
	 */
	private static final String SECURITY_SERVICE_NAME = ".service.SecurityService";
	private SecurityService securityService = null;

	protected Boolean SercurityServiceIsBind() {
		return securityService != null ? true : false;
	}

	protected ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i("MyKey", "ComponentName:" + name.getShortClassName());
			Log.i("MyKey", "bind success");

			if (SECURITY_SERVICE_NAME.equals(name.getShortClassName())) {
				// Until this assignment the field is null and checkSecurity skips its check; the
				// binder must be a SimpleBinder.
				securityService = ((SimpleBinder) service).getService(SecurityService.class);
				checkSecurity();
			}
			// Runs on every connection, even when the name did not match, so subclasses such as
			// Main can retry work held back until binding.
			afterAuthority();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i("MyKey", "ComponentName:" + name);
			Log.i("MyKey", "bind fail");
			// Clearing the field makes later checks skip instead of calling a lost service.
			securityService = null;
		}
	};

	@Override
	public final void finish() {

		super.finish();

		doFinish();
	}

	public final void doFinish() {
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		bindSercurityService();
		// onServiceConnected arrives later on the main thread, so the field is usually still null
		// here and this check does nothing.
		checkSecurity();
		
		doOnCreate(savedInstanceState);
	}

	private void bindSercurityService() {
		Intent serviceIntent = new Intent(this, SecurityService.class);
		bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
	}

	protected void doOnCreate(Bundle savedInstanceState) {
	}

	@Override
	protected final void onDestroy() {

		super.onDestroy();

		unbindService(connection);
		doOnDestroy();

	}

	protected void doOnDestroy() {
	}

	@Override
	protected final void onPause() {

		super.onPause();

		doOnPause();
	}

	protected void doOnPause() {
	}

	@Override
	protected final void onResume() {

		super.onResume();
		checkSecurity();

		doOnResume();
	}

	protected void doOnResume() {
	}

	@Override
	protected final void onStart() {

		super.onStart();
		checkSecurity();
		
		doOnStart();
	}

	protected void doOnStart() {

	}

	@Override
	protected final void onStop() {

		super.onStop();

		doOnStop();
	}

	protected void doOnStop() {
	}

	public Boolean needSecurityCheck() {
		return true;
	}

	/**
	 * Redirects only when all three hold: the subclass wants checks, the service is bound, and it
	 * reports not authorized.
	 */
	public void checkSecurity() {
		if (needSecurityCheck() && SercurityServiceIsBind()
				&& securityService.isAuthorized() == false) {
			Intent loginIntent = new Intent(LOGIN_ACTION);
			startActivity(loginIntent);
			finish();
		}
	}

	public SecurityService getSecurityService() {
		return securityService;
	}

	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	protected void afterAuthority() {
	}
}
