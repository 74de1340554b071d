/*
 * Contract for storing Password records: save, delete and update by record, clear all, look up by
 * id, and list every record. The nested exceptions report an empty or unknown id, and an operation
 * that matched several rows. Both extend RuntimeException, so the throws clauses document them
 * without forcing callers to catch them.
 */
package chandler.song.mykey.dao;

import chandler.song.mykey.domain.Password;

import java.util.List;

public interface PasswordDAO {
	
	public Password savePassword(Password record);
	
	public Integer deletePassword(Password record) throws PassWordIDNotFoundException, AffectMultiRowsException;
	
	public Integer updatePassword(Password record) throws PassWordIDNotFoundException, AffectMultiRowsException;
	
	public void clearPassword();
	
	public Password findPasswordById(String id);
	
	public List<Password> listAllPassWord();
	
	/**
	 * Thrown when an id matches more than one row.
	 */
	public static class AffectMultiRowsException extends RuntimeException{

		private static final long serialVersionUID = 1385822526919087048L;

		public AffectMultiRowsException() {
			super();
		}

		public AffectMultiRowsException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public AffectMultiRowsException(String detailMessage) {
			super(detailMessage);
		}

		public AffectMultiRowsException(Throwable throwable) {
			super(throwable);
		}
		
	}
	
	/**
	 * Thrown when an id is empty or matches no row.
	 */
	public static class PassWordIDNotFoundException extends RuntimeException{

		private static final long serialVersionUID = 8358231030001469683L;

		public PassWordIDNotFoundException() {
			super();
		}

		public PassWordIDNotFoundException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public PassWordIDNotFoundException(String detailMessage) {
			super(detailMessage);
		}

		public PassWordIDNotFoundException(Throwable throwable) {
			super(throwable);
		}
		
	}
	
}
