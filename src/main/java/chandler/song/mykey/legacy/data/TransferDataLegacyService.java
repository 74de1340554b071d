/*
 * Migrates up to ten history records from the legacy preferences file into the password database.
 * transferData loads slots history0 to history9, saves each through a PasswordDAOImpl built with
 * the constructor's password, drops saved records from the list, then rewrites the preferences so
 * only unsaved records remain, renumbered from slot 0.
 */
package chandler.song.mykey.legacy.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import chandler.song.mykey.C;
import chandler.song.mykey.dao.PasswordDAO;
import chandler.song.mykey.dao.PasswordDAOImpl;
import chandler.song.mykey.domain.Password;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TransferDataLegacyService implements C.Legacy{

	public Context getContent() {
		return content;
	}

	private final Context content;
	
	private final String password;
	
	public TransferDataLegacyService(Context content,String password){
		this.content=content;
		this.password=password;
	}
	
	public Boolean needTransferDataService() {
		SharedPreferences LegacyActivityPreferences=this.content.getSharedPreferences(ShareReferenceName, Activity.MODE_PRIVATE);
		
		// Any key in the file, not only history keys, makes this true; a lone unrelated key makes
		// transferData run, find zero records and clear the ten slots.
		Boolean result= !LegacyActivityPreferences.getAll().isEmpty();
		
		if(result){
			Log.i("MyKey", "the application has Legacy sharedPreferences"+result);
		}
		
		return result;
	}
	
	public void transferData() {
		
		if(this.needTransferDataService()){
			Log.i("MyKey", "start to transfer data to db");
			
			List<Password> shareReferenceData=this.loadPasswordForShareReference();
			
			Log.i("MyKey", "data quantity:"+shareReferenceData.size());
			
			Log.i("MyKey", "start to transfer data to DB:");
			
			this.transferDataToDB(shareReferenceData);
			
			this.removeDataInShareReference(shareReferenceData);
			
			Log.i("MyKey", "start to transfer data to db done");
		}
		
	}

	
	
	private void removeDataInShareReference(List<Password> unsaved) {
		SharedPreferences LegacyActivityPreferences=this.content.getSharedPreferences(ShareReferenceName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor=LegacyActivityPreferences.edit();
		// All ten slots are removed in the same editor before rewriting; a put after a remove of
		// the same key wins at commit. Example: slots 2 and 5 unsaved are rewritten to slots 0 and
		// 1, and slots 2 to 9 end up empty.
		for(int i=0;i<10;i++){
			editor.remove("history"+i);
			editor.remove("historyseed"+i);
			editor.remove("historydate"+i);
		}
		// What could not be saved stays in the old storage.
		int i=0;
		for(Password p:unsaved){
			editor.putString("history"+i, p.getPassword());
			editor.putString("historyseed"+i, p.getUsage());
			// The increment sits on the last put so all three keys of one record share the same
			// index.
			editor.putLong("historydate"+i++, p.getDate().getTime());
		}
		editor.commit();
		
	}

	private void transferDataToDB(List<Password> shareReferenceData) {

		// Built with the password given at construction, which may be null.
		PasswordDAO dao=new PasswordDAOImpl(content, password);
		
		Iterator<Password> itr=shareReferenceData.iterator();
		
		Log.i("MyKey", "need to transfer size:"+shareReferenceData.size());
		
		while(itr.hasNext()){
			Password p=itr.next();
			// A saved record leaves the list, which ends with those that could not be saved.
			if(dao.savePassword(p)!=null){
				itr.remove();
			}
		}
	}

	private List<Password> loadPasswordForShareReference() {
		SharedPreferences LegacyActivityPreferences=this.content.getSharedPreferences(ShareReferenceName, Activity.MODE_PRIVATE);
		
		LinkedList<Password> result=new LinkedList<Password>();
		
		// Only these ten fixed slots are read; a slot counts only if its history key exists. A
		// missing seed becomes an empty string and a missing date becomes Date(-1), one
		// millisecond before the epoch. Records keep slot order.
		for(int i=0;i<10;i++){
			Password pw=new Password();
			String historycode=LegacyActivityPreferences.getString("history"+i, null);
			if(historycode!=null){
				String historyseed=LegacyActivityPreferences.getString("historyseed"+i, "");
				Long datelong=LegacyActivityPreferences.getLong("historydate"+i, -1L);
				pw.setPassword(historycode);
				pw.setUsage(historyseed);
				pw.setDate(new Date(datelong));
				result.add(pw);
			}
		}
		return result;
	}

}
