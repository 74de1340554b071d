/*
 * Stores the master token in private SharedPreferences, encrypted by a Coder built from that same
 * token. verfiyToken checks a candidate by encrypting it with a coder made from the candidate and
 * comparing the result with the stored string. When nothing is stored yet, any candidate passes.
 * saveToken writes a new token only after the old one verifies, so the first save accepts any old
 * token.
 */
package chandler.song.mykey.dao;

import android.content.Context;
import android.content.SharedPreferences;

import chandler.song.mykey.C;
import chandler.song.mykey.security.code.Coder;
import chandler.song.mykey.security.code.CoderFactory;

import org.apache.commons.lang3.StringUtils;

public class TokenDAOImpl implements TokenDAO {
	
	
	
	public TokenDAOImpl(Context context){
		this.context=context;
	}
	private Context context;

	@Override
	public void saveToken(String oldToken, String newToken) {
		if(!verfiyToken(oldToken)){
			throw new IllegalArgumentException("Token is Wrong");
		}
		SharedPreferences sp = context.getSharedPreferences(C.SharedPerference.Name, Context.MODE_PRIVATE);
		SharedPreferences.Editor spe=sp.edit();
		Coder coder=CoderFactory.getCoder(newToken, context);
		// commit writes synchronously, so a following verfiyToken sees the new value.
		spe.putString(C.SharedPerference.TOKEN,coder.encrypt(newToken));
		spe.commit();
	}

	@Override
	public Boolean verfiyToken(String token) {
	       SharedPreferences sp = context.getSharedPreferences(C.SharedPerference.Name, Context.MODE_PRIVATE);
	       String encryptToken=sp.getString(C.SharedPerference.TOKEN, null);
	       if(encryptToken==null){
	    	   // No stored token yet, so every candidate is accepted.
	    	   return true;
	       }
	       Coder coder=CoderFactory.getCoder(token, context);
		try {
			String encrypted=coder.encrypt(token);
			return encryptToken.equals(encrypted);
		} catch (Coder.CoderException e) {
			return false;
		}
	}

	@Override
	public Boolean tokenExist() {
	       SharedPreferences sp = context.getSharedPreferences(C.SharedPerference.Name, Context.MODE_PRIVATE);
	       String encryptToken=sp.getString(C.SharedPerference.TOKEN, null);
	       // A null or an empty stored value both count as no token.
	       return !StringUtils.isEmpty(encryptToken);
	}

}
