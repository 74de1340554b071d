package chandler.song.mykey.service.common;

import android.app.Service;
import android.os.Binder;

/**
 * Hands a local service to the activities that bind it.
 */
public class SimpleBinder extends Binder {
	private final Service service;

	public SimpleBinder(Service service) {
		this.service = service;
	}

	public <T extends Service> T getService(Class<T> type) {
		return type.cast(service);
	}
}
