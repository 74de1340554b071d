/*
 * Implements the password manager over a PasswordDAOImpl bound to the current token and a
 * TokenDAOImpl, while keeping a cached list and a UI adapter in step with the database.
 * listAllPassWord fills the cache that the index-based methods read, and the adapter must be set
 * before saving, deleting, updating or clearing. Any token change rebuilds the DAO.
 */
package chandler.song.mykey.manager;

import android.content.Context;
import android.util.Log;

import chandler.song.mykey.dao.PasswordDAO;
import chandler.song.mykey.dao.PasswordDAOImpl;
import chandler.song.mykey.dao.TokenDAO;
import chandler.song.mykey.dao.TokenDAOImpl;
import chandler.song.mykey.domain.Password;
import chandler.song.mykey.ui.adapter.PasswordAdapter;

import java.util.Iterator;
import java.util.List;

public class PasswordManagerImpl implements PasswordManager{
	
	public Context getContext() {
		return context;
	}
	
	public PasswordDAO getDao() {
		return dao;
	}

	public PasswordAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(PasswordAdapter adapter) {
		this.adapter = adapter;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	private PasswordDAO dao;
	
	private final Context context;
	
	PasswordAdapter adapter;
	
	/**
	 * Null until listAllPassWord runs; getPasswordByIndex and the index-based delete and update
	 * read from it.
	 */
	private List<Password> passwordList;
	
	private String token;
	
	final TokenDAO tokenDao;
	
	public PasswordManagerImpl(Context context,String token){
		this.context=context;
		this.token=token;
		tokenDao=new TokenDAOImpl(context);
		refreshPasswordDAO(context, token);
	}
	
	public PasswordManagerImpl(Context context){
		this(context,null);
	}
	
	/**
	 * The DAO is tied to one token, so it is rebuilt whenever the token changes.
	 */
	private void refreshPasswordDAO(Context context, String token) {
		dao=new PasswordDAOImpl(context, token);
	}

	/**
	 * Steps in order: verify the old token, read all records with the old DAO, clear them, switch
	 * to a DAO for the new token, re-save each record, then store the new token. Reading must come
	 * before clearing.
	 */
	public void updateToken(String oldToken, String newToken){
		if(!tokenDao.verfiyToken(oldToken)){
			throw new IllegalArgumentException("password is illegal");
		}
		PasswordDAO legacyDAO=dao;
		List<Password> passwordList=legacyDAO.listAllPassWord();
		
		legacyDAO.clearPassword();
		
		token=newToken;
		dao=new PasswordDAOImpl(context, token);
		Iterator<Password> itr=passwordList.iterator();
		while(itr.hasNext()){
			dao.savePassword(itr.next());
		}
		
		tokenDao.saveToken(oldToken, newToken);
	}

	public Password savePassword(Password record) {
		// The adapter receives the record before the database save and regardless of its result.
		this.adapter.add(record);
		return this.dao.savePassword(record);
	}
	
	public Password findPasswordById(String id){
		return this.dao.findPasswordById(id);
	}
	
	public List<Password> listAllPassWord(){
		passwordList = dao.listAllPassWord();
		return passwordList;	
	}
	
	public Integer deletePassword(Password record) 
			throws PasswordDAO.PassWordIDNotFoundException, PasswordDAO.AffectMultiRowsException{
		
		this.adapter.remove(record);
		return dao.deletePassword(record);
	}

	public Integer deletePassword(Integer index) 
		throws PasswordDAO.PassWordIDNotFoundException, PasswordDAO.AffectMultiRowsException{
		// The index refers to the list from the last listAllPassWord call.
		return deletePassword(getPasswordByIndex(index));
	}

	public Password getPasswordByIndex(Integer index) {
		return passwordList.get(index);
	}
	
	public Integer updatePassword(Password record,int index) 
			throws PasswordDAO.PassWordIDNotFoundException, PasswordDAO.AffectMultiRowsException{
		Integer result = dao.updatePassword(record);
		// The cached entry changes only when exactly one row was updated; its fields are copied
		// into the cached object so the adapter shows the new values.
		if (result == 1) {
			Password p= getPasswordByIndex(index);
			Log.i("MyKey", "find the Password in cache");
			p.setDate(record.getDate());
			p.setId(record.getId());
			p.setPassword(record.getPassword());
			p.setUsage(record.getUsage());
			p.setVersion(record.getVersion());
			adapter.notifyDataSetChanged();
			Log.i("MyKey", "Password modify successd");
		}
		return result;
	}

	public void clearPassword() {
		dao.clearPassword();
		adapter.clear();
	}

	/**
	 * Unlike updateToken, this checks nothing and does not re-save existing records; it only
	 * stores the token and rebuilds the DAO.
	 */
	public void saveToken(String oldToken, String newToken) {
		tokenDao.saveToken(oldToken, newToken);
		token=newToken;
		refreshPasswordDAO(context, token);
	}

	@Override
	public Boolean verfiyToken(String token) {
		Boolean result=tokenDao.verfiyToken(token);
		// On success the token is adopted and the DAO rebuilt; on failure the previous token
		// stays.
		if(result){
			this.token=token;
			refreshPasswordDAO(this.context, this.token);
		}
		return result;
	}

	@Override
	public Boolean tokenExist() {
		return this.tokenDao.tokenExist();
	}

}
