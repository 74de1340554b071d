/*
 * Holds only the latest password record: addPassword replaces it with a new record stamped with
 * the current time, and gethistory returns it, or null before any add.
 */
package chandler.song.mykey.listenerstrategy;

import chandler.song.mykey.domain.Password;

import java.util.Date;

public class ListenerStrategy{

	Password historyrecord;
	
	public void addPassword(String usage, String password) {
		this.historyrecord=new Password();
		historyrecord.setPassword(password);
		historyrecord.setUsage(usage);
		historyrecord.setDate(new Date());
	}
	
	public Password gethistory(){
		return historyrecord;
	}

}
