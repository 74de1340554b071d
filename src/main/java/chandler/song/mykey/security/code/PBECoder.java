/*
 * Encrypts and decrypts strings with a key derived from a password, returning and accepting Base64
 * text. Each call fetches the salt from the subclass, builds a fresh cipher, initialises it with
 * the password key plus salt and iteration count, then runs the data through in one step. Every
 * checked crypto exception is rewrapped as a message-less CoderException with the original as its
 * cause. Decryption succeeds only with the same password and the same salt as the encryption.
 */
package chandler.song.mykey.security.code;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public abstract class PBECoder implements Coder {

	/**
	 * Both directions must use the same count, or the derived key differs and decryption fails.
	 */
	private final static int ITRRATION_COUNT = 100;
	private final String password;

	private final static String Algorithms = "PBEWithMD5AndDES";
	/**
	 * The algorithm's salt is eight bytes; generateNewSalt produces exactly this many.
	 */
	private final static int SALT_LENGTH = 8;

	public PBECoder(String password) {
		this.password = password;
	}

	@Override
	public String encrypt(String plaintext) throws CoderException {
		// getSalt must return the same bytes for the encrypt and the later decrypt of one value.
		byte[] salt = getSalt();

		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITRRATION_COUNT);

		Cipher cipher;
		try {
			cipher = Cipher.getInstance(Algorithms);
		} catch (NoSuchAlgorithmException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (NoSuchPaddingException e) {

			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		}

		try {
			cipher.init(Cipher.ENCRYPT_MODE, getKey(), paramSpec);
		} catch (InvalidKeyException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (InvalidAlgorithmParameterException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (NoSuchAlgorithmException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (InvalidKeySpecException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		}

		byte[] bs;
		try {
			// Plaintext is turned into bytes with the platform default charset; decrypt rebuilds
			// the string with the same default, so both ends must agree.
			bs = cipher.doFinal(plaintext.getBytes());
		} catch (IllegalBlockSizeException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (BadPaddingException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		}

		// Output uses the same DEFAULT Base64 flags that decrypt decodes with.
		String result = Base64.encodeToString(bs, Base64.DEFAULT);

		return result;
	}

	@Override
	public String decrypt(String ciphertext) throws CoderException {
		byte[] salt = getSalt();

		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITRRATION_COUNT);

		Cipher cipher;
		try {
			cipher = Cipher.getInstance(Algorithms);
		} catch (NoSuchAlgorithmException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (NoSuchPaddingException e) {

			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		}

		try {
			cipher.init(Cipher.DECRYPT_MODE, getKey(), paramSpec);
		} catch (InvalidKeyException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (InvalidAlgorithmParameterException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (NoSuchAlgorithmException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (InvalidKeySpecException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		}

		byte[] secret;
		try {
			// A wrong password or salt typically shows up here as a padding failure, which becomes
			// a CoderException.
			byte[] byteData = Base64.decode(ciphertext, Base64.DEFAULT);
			secret = cipher.doFinal(byteData);
		} catch (IllegalBlockSizeException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		} catch (BadPaddingException e) {
			CoderException tr = new CoderException();
			tr.initCause(e);
			throw tr;
		}

		String result = new String(secret);
		return result;
	}

	private SecretKey getKey() throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		// The key spec holds only the password; salt and iteration count reach the cipher through
		// the parameter spec instead.
		PBEKeySpec secretKey = new PBEKeySpec(password.toCharArray());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithms);
		SecretKey key = keyFactory.generateSecret(secretKey);
		return key;

	}

	public byte[] generateNewSalt() {
		SecureRandom rand = new SecureRandom();
		// Draws SALT_LENGTH bytes from the secure generator's seed source.
		byte[] salt = rand.generateSeed(SALT_LENGTH);
		return salt;

	}

	/*
	 * implement by sub-class
	 */
	protected abstract byte[] getSalt();

}
