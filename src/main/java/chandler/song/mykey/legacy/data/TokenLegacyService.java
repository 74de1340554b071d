/*
 * Moves the password kept in the legacy preferences file into the token store. needTransfer checks
 * whether the legacy entry exists, and transferPassword reads it, deletes it from preferences,
 * then saves it through TokenDAOImpl.
 */
package chandler.song.mykey.legacy.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import chandler.song.mykey.C;
import chandler.song.mykey.dao.TokenDAO;
import chandler.song.mykey.dao.TokenDAOImpl;

public class TokenLegacyService implements C.Legacy{

	private final Context context;
	
	public TokenLegacyService(Context context){
		this.context=context;
	}
	
	public Boolean needTransfer() {
		SharedPreferences sharedPreferences=context.getSharedPreferences(passwordbundle, Activity.MODE_PRIVATE);
		String password=sharedPreferences.getString(passwordflag1, null);

		// Any stored value, even an empty string, counts as needing transfer.
		return password!=null;
	}

	public void transferPassword() {
		if(needTransfer()){
			Log.i("MyKey", "start to transfer password");
			SharedPreferences legacyactivityPreferences;
			legacyactivityPreferences=context.getSharedPreferences(passwordbundle, Activity.MODE_PRIVATE);
			
			String legacyPassword=legacyactivityPreferences.getString(passwordflag1, null);
			
			SharedPreferences.Editor legacyEditor=legacyactivityPreferences.edit();
			legacyEditor.remove(passwordflag1);
			// commit writes synchronously, so the legacy entry is gone from preferences before
			// saveToken runs.
			legacyEditor.commit();
			Log.i("MyKey", "remove password from legacy sharereference");
			
			Log.i("MyKey", "encrypt password");
			TokenDAO tokenDAO=new TokenDAOImpl(context);
			// Passes null as the old token and the legacy value as the new one.
			tokenDAO.saveToken(null, legacyPassword);
			Log.i("MyKey", "transfer password done");
		}
	}

}
