/*
 * Array adapter that fills one row per Password with its usage, password text and formatted date.
 */
package chandler.song.mykey.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import chandler.song.mykey.R;
import chandler.song.mykey.domain.Password;

import java.util.List;

public class PasswordAdapter extends ArrayAdapter<Password> {

	/**
	 * Row layout resource, inflated into each new row.
	 */
	int resource;

	public PasswordAdapter(Context _context, int _resource,
			List<Password> _items) {
		super(_context, _resource, _items);
		resource = _resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout todoView;

		Password record = getItem(position);
		String usage = record.getUsage();
		String password = record.getPassword();
		String date = record.getformateDate();

		// Without a recycled view, the layout is inflated into a fresh LinearLayout with
		// attachToRoot true, so the wrapper becomes the row; recycled views are cast back, so
		// convertView must come from this adapter.
		if (convertView == null) {
			todoView = new LinearLayout(getContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					inflater);
			vi.inflate(resource, todoView, true);
		} else {
			todoView = (LinearLayout) convertView;
		}

		// Each row's layout must contain these three ids.
		TextView usageText = (TextView) todoView.findViewById(R.id.rowUsage);
		TextView passwordText = (TextView) todoView
				.findViewById(R.id.rowPassword);
		TextView datetext = (TextView) todoView.findViewById(R.id.rowDate);

		usageText.setText(usage);
		passwordText.setText(password);
		datetext.setText(date);

		return todoView;
	}

}
