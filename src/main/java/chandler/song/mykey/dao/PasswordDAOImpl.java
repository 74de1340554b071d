/*
 * Keeps Password records in a SQLite table, with usage and password encrypted by a Coder built
 * from the constructor's token. Writes turn a record into columns through parsePassword, and every
 * read goes through queryPoint, which decrypts each row back into a Password. Each method opens a
 * writable database from the shared DBUtil and closes it in finally. Lookups and deletes by id
 * expect exactly one matching row and throw PassWordIDNotFoundException for zero or
 * AffectMultiRowsException for more.
 */
package chandler.song.mykey.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import chandler.song.mykey.C;
import chandler.song.mykey.domain.Password;
import chandler.song.mykey.security.code.Coder;
import chandler.song.mykey.security.code.CoderFactory;
import chandler.song.mykey.utils.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PasswordDAOImpl implements PasswordDAO,C.Table.Password_TABLE {
	
	/**
	 * Built once per instance from the token; the same coder encrypts in parsePassword and
	 * decrypts in queryPoint.
	 */
	private final Coder coder;
	
	private static final Long firstVersion=1L;
	
	/**
	 * Static, so the first instance creates it with its context and all later instances reuse it.
	 */
	private static DBUtil dbutils;
	
	
	
	public PasswordDAOImpl(Context context,String token){
		if(dbutils == null){
			dbutils	= new DBUtil(context);
		}
		coder = CoderFactory.getCoder(token,  context);
	}

	/* (non-Javadoc)
	 * @see chandler.song.mykey.dao.PasswordDAO#savePassword(chandler.song.mykey.domain.Password)
	 */
	@Override
	public Password savePassword(Password record) {
		// A null or blank password or usage is rejected with null, and nothing is written.
		if((record.getPassword() == null) ||  (record.getPassword().trim().length() == 0) 
				|| (record.getUsage() ==null)|| (record.getUsage().trim().length() == 0)){
			return null;
		}
		String id = record.getId();
		// Only a record without an id gets a fresh UUID and version 1; a record that has an id
		// keeps its id and version and is still inserted as a new row.
		if((id == null) || (id.trim().length() ==0)){
			id = UUID.randomUUID().toString();
			record.setId(id);
			record.setVersion(firstVersion);
		}
		
		ContentValues data = parsePassword(record);
		SQLiteDatabase db = dbutils.getWritableDatabase();
		try{
		// insertOrThrow raises SQLException on failure, which is logged and turned into a null
		// result.
		db.insertOrThrow(TABLENAME, null, data);
		}catch(SQLException e){
			Log.e("MyKey","insert Error:usage" + record.getUsage(),e);
			return null;
		}
		finally{
			db.close();
		}
		
		return record;
	}

	/* (non-Javadoc)
	 * @see chandler.song.mykey.dao.PasswordDAO#deletePassword(chandler.song.mykey.domain.Password)
	 */
	@Override
	public Integer deletePassword(Password record) {
		String id = record.getId();
		if((id == null) || (id.trim().length() == 0)){
			throw new PassWordIDNotFoundException("id is empty");
		}
		int affectROWS = 0;
		SQLiteDatabase db = dbutils.getWritableDatabase();
		String[] arg=new String[]{id};
		try{
		affectROWS=db.delete(TABLENAME, "ID=?", arg);
		}catch(SQLException e){
			Log.e("MyKey","delete Error:usage" + record.getUsage(),e);
			// A database error returns 0 instead of throwing; finally still closes the database.
			return 0;
		}
		finally{
			db.close();
		}
		
		
		// Exactly one deleted row is success; zero means the id was unknown, and more than one
		// means the id was not unique.
		if(affectROWS == 1){
			return affectROWS;
		}
		if(affectROWS == 0){
			throw new PassWordIDNotFoundException("id not found:" + record.getId());
		}
		throw new AffectMultiRowsException("delete mutil rows,which id:"+ record.getId());
		
	}

	/* (non-Javadoc)
	 * @see chandler.song.mykey.dao.PasswordDAO#updatePassword(chandler.song.mykey.domain.Password)
	 */
	@Override
	public Integer updatePassword(Password record) {
		// Throws if the id is empty, unknown or duplicated, before anything is written.
		Password persistPassword = findPasswordById(record.getId());
		persistPassword.setUsage(record.getUsage());
		persistPassword.setPassword(record.getPassword());
		// Id and version come from the stored row, not from the caller's record; only usage,
		// password and date are copied, and then updateVersion is applied.
		persistPassword.updateVersion();
		persistPassword.setDate(record.getDate());
		
		ContentValues data = parsePassword(persistPassword);
		SQLiteDatabase db = dbutils.getWritableDatabase();
		String[] arg=new String[]{record.getId()};

		try{
		// Returns the number of rows updated; on SQLException the error is logged and 0 is
		// returned after the database is closed.
		return db.update(TABLENAME,  data,"ID=?",  arg);
		}catch(SQLException e){
			Log.i("MyKey","update failed",e);
		}finally{
		db.close();
		}
		return 0;
	}


	private ContentValues parsePassword(Password record) {
		ContentValues  data = new ContentValues();
		data.put(ID, record.getId());
		String usage=record.getUsage();
		// Usage and password are stored encrypted, and the date is stored as epoch milliseconds,
		// so the record's date must not be null.
		data.put(USAGE,coder.encrypt(usage));
		String pwd=record.getPassword();
		data.put(PASSWORD, coder.encrypt(pwd));
		data.put(VERSION, record.getVersion());
		data.put(DATE, record.getDate().getTime());
		return data;
	}

	@Override
	public void clearPassword() {
		SQLiteDatabase db = dbutils.getWritableDatabase();
		try{
		// Deletes every row in one statement.
		db.execSQL("delete from PassWord");
		}finally{
		db.close();
		}
	}

	@Override
	public Password findPasswordById(String id) {
		if((id == null) || (id.trim().length() == 0)){
			throw new PassWordIDNotFoundException("id is empty");
		}
		String[] arg=new String[]{id};
		// All columns are fetched so queryPoint can map every field.
		List<Password> resultList = queryPoint(null,"ID = ?",arg,null,null,null);
		int affectROWS=resultList.size();
		if(affectROWS == 1){
			return resultList.get(0);
		}
		if(affectROWS == 0){
			throw new PassWordIDNotFoundException("id not found:" + id);
		}
		throw new AffectMultiRowsException("find mutil rows,which id:"+ id);
	}

	@Override
	public List<Password> listAllPassWord() {
		// No selection, grouping or ordering, so this returns every row in the order SQLite gives
		// them.
		return queryPoint(null,null,null,null,null,null);
	}

	public List<Password> queryPoint(String[] columns, 
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		
		SQLiteDatabase db = dbutils.getWritableDatabase();
		Cursor c = null;
		try{
		// Arguments go straight to SQLiteDatabase.query; null columns means all columns, which the
		// loop below needs because it looks up each column by name.
		c = db.query(TABLENAME, columns, selection, selectionArgs, groupBy, having, orderBy);
		List<Password> result=new ArrayList<Password>(c.getCount());
		// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// an empty list is returned.
		c.moveToFirst();
		Log.i("MyKey","load password numbers:" + c.getCount());
		while(!c.isAfterLast()){
			Password p=new Password();
			int columnIndex = c.getColumnIndex(ID);
			p.setId( c.getString(columnIndex) );
			columnIndex = c.getColumnIndex(USAGE);
			// Usage and password are decrypted with this instance's coder, reversing
			// parsePassword; the date is rebuilt from the stored milliseconds.
			p.setUsage(coder.decrypt(c.getString(columnIndex)));
			columnIndex = c.getColumnIndex(PASSWORD);
			p.setPassword(coder.decrypt(c.getString(columnIndex)));
			columnIndex = c.getColumnIndex(VERSION);
			p.setVersion(c.getLong(columnIndex));
			columnIndex = c.getColumnIndex(DATE);
			p.setDate(new Date(c.getLong(columnIndex)));
			c.moveToNext();
			result.add(p);
		}
		return result;
		}catch(SQLException e){
			Log.e("MyKey","queryPoint error",e);
			// Logged and rethrown; the cursor and the database are still closed in finally.
			throw e;
		}
		finally{
		if(c != null){
			c.close();
		}
		db.close();
		}
	}
}
