/*
 * Contract for reversible string coding; failures surface as one unchecked exception type.
 */
package chandler.song.mykey.security.code;

public interface Coder {

	public String encrypt(String plaintext) throws CoderException;

	public String decrypt(String ciphertext) throws CoderException;

	/**
	 * Being a RuntimeException, it can carry any wrapped checked cause without callers having to
	 * declare it.
	 */
	public static class CoderException extends RuntimeException {

		private static final long serialVersionUID = -2262379630801215939L;

		public CoderException() {
			super();
		}

		public CoderException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public CoderException(String detailMessage) {
			super(detailMessage);
		}

		public CoderException(Throwable throwable) {
			super(throwable);
		}

	}
}
