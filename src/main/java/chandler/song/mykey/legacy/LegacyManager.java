/*
 * Detects and migrates data kept by the older preference-based storage. The constructor picks a
 * password from the info map under PASSWORD, or from the legacy preferences when the map has none,
 * and hands it to the data-transfer service. existLegacyIssuie reports whether either legacy
 * records or the legacy password remain, and fixLegacyIssuie runs both migrations.
 */
package chandler.song.mykey.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import chandler.song.mykey.C;
import chandler.song.mykey.legacy.data.TokenLegacyService;
import chandler.song.mykey.legacy.data.TransferDataLegacyService;

import java.util.Map;

public class LegacyManager implements C.Legacy{

	private TransferDataLegacyService transferDataService;
	
	private TokenLegacyService passwordService;
	
	private final Map<String,Object> info;
	
	public static final String PASSWORD="PASSWORD";
	
	/**
	 * Set only when the info map lacks PASSWORD, so existLegacyIssuie can reuse the value read at
	 * construction.
	 */
	private String legacyPassword;
	
	public LegacyManager(Context context,Map<String,Object> info){
		Object object=info.get(PASSWORD);
		String password;
		if(object!=null){
			password=info.get(PASSWORD).toString();
		}else{
			SharedPreferences sharedPreferences=context.getSharedPreferences(passwordbundle, Activity.MODE_PRIVATE);
			password=sharedPreferences.getString(passwordflag1, null);
			legacyPassword=password;
		}
		this.info=info;
		transferDataService=new TransferDataLegacyService(context, password);
		passwordService=new TokenLegacyService(context);
	}
	
	public Boolean existLegacyIssuie() {
		Object object=info.get(PASSWORD);
		String password;
		if(object!=null){
			password=info.get(PASSWORD).toString();
		}else{
			password=legacyPassword;
		}
		// With no password from either source, nothing is checked and no legacy issue is reported.
		if(password==null){
			return false;
		}else{
			Boolean needTransferLegacyData=transferDataService.needTransferDataService();
			Boolean needTransferLegacyPassword=passwordService.needTransfer();
			Log.i("MyKey", "need transfer legacy Data:"+needTransferLegacyData);
			Log.i("MyKey", "need transfer password:"+needTransferLegacyPassword);
			return needTransferLegacyData||needTransferLegacyPassword;
		}
	}

	/**
	 * Records are migrated before the password; each service checks its own need first, so calling
	 * this with nothing pending changes nothing.
	 */
	public void fixLegacyIssuie() {
		transferDataService.transferData();
		passwordService.transferPassword();
	}

}
