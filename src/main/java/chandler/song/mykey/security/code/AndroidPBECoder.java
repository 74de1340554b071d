/*
 * Password-based coder whose salt lives in the app's private shared preferences, so every encrypt
 * and decrypt on this device uses one salt.
 */
package chandler.song.mykey.security.code;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import chandler.song.mykey.C;

public class AndroidPBECoder extends PBECoder implements C.SharedPerference {
	private Context context;

	public AndroidPBECoder(String password, Context context) {
		super(password);
		this.context = context;
	}

	@Override
	protected byte[] getSalt() {
		SharedPreferences activityPreferences = context.getSharedPreferences(
				Name, Context.MODE_PRIVATE);

		String tempSalt = activityPreferences.getString(PBE_SALT, null);
		byte[] result;
		// First use finds no salt, so a new one is generated and stored as Base64; later calls
		// decode that string.
		if (tempSalt == null) {
			result = generateNewSalt();
			SharedPreferences.Editor edit = activityPreferences.edit();
			edit.putString(PBE_SALT, Base64.encodeToString(result, Base64.DEFAULT));
			edit.commit();
		} else {
			result = Base64.decode(tempSalt, Base64.DEFAULT);
		}

		return result;
	}

}
