/*
 * Picks the coder from the token: none means pass-through, otherwise password-based encryption
 * keyed by the token.
 */
package chandler.song.mykey.security.code;

import android.content.Context;

public class CoderFactory {
	public static Coder getCoder(String token, Context context) {
		return token == null ? new NullCoder() : new AndroidPBECoder(token,
				context);
	}
}
