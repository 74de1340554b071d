package chandler.song.mykey.dao;

/**
 * Stores the master token only in encrypted form and checks input against it.
 */
public interface TokenDAO {
	/**
	 * 验证原始的token是否正确
	 * @param token 用户输入的token
	 * @return true 说明相同 false 说明不相同
	 */
	public Boolean verfiyToken(String token);
	
	/**
	 * 验证老的token后,保存加密后的新token
	 * @param oldToken 老的token
	 * @param newToken 新的token
	 */
	public void saveToken(String oldToken,String newToken);
	
	/**是否存在token
	 * @return true:存在  false：不存在
	 */
	public Boolean tokenExist();
}
