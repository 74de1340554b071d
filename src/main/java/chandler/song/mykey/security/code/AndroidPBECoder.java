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
				"mykeyReference", Context.MODE_PRIVATE);

		String tempSalt = activityPreferences.getString("PbeSalt", null);
		byte[] result;
		if (tempSalt == null) {
			result = generateNewSalt();
			SharedPreferences.Editor edit = activityPreferences.edit();
			edit.putString("PbeSalt", Base64.encodeToString(result, 0));
			edit.commit();
		} else {
			result = Base64.decode(tempSalt, 0);
		}

		return result;
	}

}
