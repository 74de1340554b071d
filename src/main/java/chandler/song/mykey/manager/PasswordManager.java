/*
 * Contract for checking and changing the token and for storing, listing, updating and deleting
 * password records. Records can be addressed by object or by position in a list. The delete and
 * update methods pass on the DAO's exceptions for an id that is not found or for a change that
 * affects several rows.
 */
package chandler.song.mykey.manager;

import chandler.song.mykey.dao.PasswordDAO;
import chandler.song.mykey.domain.Password;

import java.util.List;

public interface PasswordManager {

	Boolean verfiyToken(String token);

	Boolean tokenExist();

	void updateToken(String oldToken, String newToken);

	Password savePassword(Password record);

	Password findPasswordById(String id);

	List<Password> listAllPassWord();

	Integer deletePassword(Password record) 
			throws PasswordDAO.PassWordIDNotFoundException, PasswordDAO.AffectMultiRowsException;

	Integer deletePassword(Integer index) 
			throws PasswordDAO.PassWordIDNotFoundException, PasswordDAO.AffectMultiRowsException;

	Password getPasswordByIndex(Integer index);

	Integer updatePassword(Password p, int position) 
			throws PasswordDAO.PassWordIDNotFoundException, PasswordDAO.AffectMultiRowsException;

	void clearPassword();

	void saveToken(String oldToken, String newToken);

}
