/*
 * A serializable record of one stored password: an id, a usage label, the secret, a timestamp that
 * defaults to creation time, and a version counter.
 */
package chandler.song.mykey.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One stored password record; sent between the screens as an intent extra.
 */
public class Password implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String usage;

	private String password;

	private Date date = new Date();

	/**
	 * Boxed and null until setVersion is called, so updateVersion throws NullPointerException on a
	 * fresh record.
	 */
	private Long version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public void updateVersion() {
		// Unboxes, adds one and reboxes, e.g. 1 becomes 2.
		version = version + 1;
	}

	public String getformateDate() {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe; minute
		// precision means records saved in the same minute show the same text.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
}
