/*
 * Shows the stored password records in a list with an ad banner, and sends add, edit, generate and
 * master-password changes to other screens, applying their results through a PasswordManager.
 * doOnCreate keeps the launching intent, loads the ad and runs any legacy repair with the token
 * from that intent. afterAuthority then builds the manager and the list from the same token. Menu
 * choices either call the manager directly or start an activity for a result, and onActivityResult
 * routes each result by request code to a save, an update or a token change.
 */
package chandler.song.mykey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import chandler.song.mykey.C;
import chandler.song.mykey.R;
import chandler.song.mykey.domain.Password;
import chandler.song.mykey.legacy.LegacyManager;
import chandler.song.mykey.manager.PasswordManager;
import chandler.song.mykey.manager.PasswordManagerImpl;
import chandler.song.mykey.ui.adapter.PasswordAdapter;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassowordBox extends CommonActivity {
	
	/** section of Menuitem create **/
	private static final int Addmenu=3;
	/**
	 * With Addmenu above, these item ids are shared by the options menu and the context menu, and
	 * both selection handlers switch on them, so each value must stay distinct (here 0, 1, 2, 3, 4
	 * and 6).
	 */
	private static final int REMOVE_ALLmenu=1;
	private static final int Modifymenu=2;
	private static final int setpasswordmenu=6;
	private static final int Generatemenu=4;
	private static final int REMOVE_TODOmenu=0;
	/** section of requestCode **/
	private static final int ADDcode=1;
	/**
	 * Request codes matched in onActivityResult; the Generate screen is also started with ADDcode,
	 * so its result is handled exactly like an added record.
	 */
	private static final int Modifycode=2;
	private static final int passwordcode=3;
	
	/**
	 * Index sent with a brand-new record, and the fallback when a modify result carries no index.
	 */
	public static final Integer INDEX_NEW=-1;

	private Intent intent;
	
	Button keyaddhistory;// 加密的历史纪录
	EditText keycodetext;// 加密的密钥
	EditText keyusage;//加密的用途


	private ListView myListView;
	
	/**
	 * Null until afterAuthority has run loadTabKebox; the menu actions and result handlers call
	 * it, so they rely on that order.
	 */
	private PasswordManager pwManager;

	@Override
	public void doOnCreate(Bundle savedInstanceState) {
		
		// Kept so later steps read the screen's "intentToken" (opened with, or set by a change);
		// onOptionsItemSelected declares its own local intent.
		intent = getIntent();
		setContentView(R.layout.box);
		
		// Emulator runs are registered as a test device, and the two keywords are sent with the ad
		// request.
		AdView adView=(AdView)findViewById(R.id.adView);
		AdRequest adrequest=new AdRequest();
		adrequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adrequest.addKeyword("security");
		adrequest.addKeyword("password");
		Log.i("MyKey", "isTestDevice:"+adrequest.isTestDevice(this));
		adView.loadAd(adrequest);
		
		
		// The token this screen was opened with goes to LegacyManager under its PASSWORD key, and
		// the repair runs only when existLegacyIssuie reports a problem.
		Map<String,Object>parameterMap=new HashMap<String,Object>();
		String token=intent.getStringExtra(C.IntentCont.ExtraCont.TOKEN);
		parameterMap.put(LegacyManager.PASSWORD, token);
		LegacyManager lm=new LegacyManager(this,parameterMap);
		if(lm.existLegacyIssuie()){
			lm.fixLegacyIssuie();
		}
	}
	
	@Override
	protected void afterAuthority() {
		// The parent step runs before the list is built.
		super.afterAuthority();
		loadTabKebox();
	}

	private void loadTabKebox() {

		myListView = (ListView) findViewById(R.id.myListView);
		// Read again from the kept intent, so after a master password change this picks up the
		// token that onActivityResult stored there.
		String token=intent.getStringExtra(C.IntentCont.ExtraCont.TOKEN);
		pwManager=new PasswordManagerImpl(this,token);
		List<Password> passwordlist=pwManager.listAllPassWord();
		PasswordAdapter passwordAdapt =new PasswordAdapter(this,R.layout.password_list,passwordlist);
	      ((PasswordManagerImpl) pwManager).setAdapter(passwordAdapt);
		myListView.setAdapter(passwordAdapt);
		passwordAdapt.notifyDataSetChanged();

		// Long-pressing a row then opens the menu built in onCreateContextMenu.
		registerForContextMenu(myListView);

	}

	/**
	 * 以下Menu相关
	 **/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.FIRST, Addmenu, 0, R.string.add).setIcon(
				R.drawable.add_new_item);
		/** 生成随机的账户和密码 **/
		menu.add(Menu.FIRST, Generatemenu, 0, R.string.Generate)
				.setIcon(R.drawable.generate);
		menu.add(Menu.FIRST, REMOVE_ALLmenu, 0, R.string.REMOVEALL).setIcon(
				R.drawable.clear_all);
		menu.add(Menu.FIRST, setpasswordmenu, 0, R.string.passoword).setIcon(
				R.drawable.password);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		boolean result = true;
		// Position of the keyboard-selected row, used by the remove and modify cases; with no
		// selection ListView reports INVALID_POSITION (-1).
		int index = myListView.getSelectedItemPosition();
		Intent intent;
		switch (item.getItemId()) {
		case REMOVE_TODOmenu:
			pwManager.deletePassword(index);
			break;
		case REMOVE_ALLmenu:
			pwManager.clearPassword();
			
			break;
		case Modifymenu:
			modifyrecord(index);
			break;
		case Addmenu:
			// A blank Password with INDEX_NEW opens the edit screen for a new entry.
			movertokey(new Password(),ADDcode,INDEX_NEW);
			break;
		case Generatemenu:
			intent=new Intent(this,Generate.class);
			// Shares ADDcode, so a generated record is saved the same way as a manual add.
			this.startActivityForResult(intent,ADDcode);
			
			break;
		case setpasswordmenu:
			intent=new Intent(this,PassowordActivity.class);
			this.startActivityForResult(intent,passwordcode);
			break;
		default:
			result = false;
			break;
		}

		return result;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle("Selected what to Do");

		menu.add(0, REMOVE_TODOmenu, 0, R.string.REMOVE);

		menu.add(0, Modifymenu, 0, R.string.MODIFY);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		super.onContextItemSelected(item);
		boolean result = true;
		
		switch (item.getItemId()) {
		case REMOVE_TODOmenu:{
			// Context menu positions come from the long-pressed row, not from the keyboard
			// selection used by the options menu.
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			int index = info.position;
			pwManager.deletePassword(index);
			break;
		}
		case Modifymenu:{
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			int index = info.position;
			modifyrecord(index);
			break;
		}
		default:
			result = false;
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Password record=null;
		int modifyindex = 0;
		// A result is acted on only with RESULT_OK; in that case data is read, and a cancelled
		// screen changes nothing.
		switch (requestCode) {
		case ADDcode:
			if(resultCode==RESULT_OK){
				record= (Password)data.getSerializableExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT);
				pwManager.savePassword(record);
			}
			break;
		case Modifycode:
			if(resultCode==RESULT_OK){
				record= (Password)data.getSerializableExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT);
				// The index that movertokey sent, or INDEX_NEW if the extra is missing.
				modifyindex = data.getIntExtra(C.IntentCont.ExtraCont.MODIFY_INDEX, INDEX_NEW);
				pwManager.updatePassword(record,modifyindex);				
			}
			break;
		case passwordcode:
			if(resultCode==RESULT_OK){
				 // The old token is the one this screen holds, the new one comes from the returned
				 // data and is held from now on.
				 String oldToken=intent.getStringExtra(C.IntentCont.ExtraCont.TOKEN);
				 String newToken=data.getStringExtra(C.IntentCont.ExtraCont.TOKEN);
				 // The manager gets both tokens before the kept intent is changed, so the old
				 // value can still be read here.
				 pwManager.updateToken(oldToken,newToken);
				 intent.putExtra(C.IntentCont.ExtraCont.TOKEN, newToken);
			}
		// The passwordcode case falls through to here, which only breaks.
		default:
			break;
		}
	}

	/**
	 * Starts KeyActivity with the record and its list index; onActivityResult reads the same
	 * PASSWORD_ObJECT and MODIFY_INDEX extras back from its result.
	 */
	private void movertokey(Password record,int requestcode,int index) {
		Intent intent = new Intent(this, KeyActivity.class);// 转向Key页面
		intent.putExtra(C.IntentCont.ExtraCont.PASSWORD_ObJECT, record);
		intent.putExtra(C.IntentCont.ExtraCont.MODIFY_INDEX,index);
		startActivityForResult(intent, requestcode);
	}

	private void modifyrecord(int index) {
		// When the manager returns null for the index, no screen is opened.
		Password record=pwManager.getPasswordByIndex(index);
		if (record!=null) {
			movertokey(record,Modifycode,index);
		}
	}

}
