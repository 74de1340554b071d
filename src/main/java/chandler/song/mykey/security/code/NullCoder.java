/*
 * Identity coder: both directions return the input unchanged, used when there is no token.
 */
package chandler.song.mykey.security.code;

public class NullCoder implements Coder {

	@Override
	public String encrypt(String plaintext) throws CoderException {
		return plaintext;
	}

	@Override
	public String decrypt(String ciphertext) throws CoderException {
		return ciphertext;
	}

}
