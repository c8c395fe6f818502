/*
 * Builds one list row per map in the data list, showing its name and a file or folder icon, and
 * passes row gestures back to the hosting FileBrowserActivity. A tap on a row whose type is
 * "folder" asks the activity to change to that row's absolute path, and a long press on any row
 * hands that path to it for selection. getView inflates a new row view on every call. The activity
 * field is kept apart from the context and must be set through setActivity before any row is
 * touched, because both listeners cast it to FileBrowserActivity.
 */
package zensanix.usdafood.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import zensanix.usdafood.FileBrowserActivity;
import zensanix.usdafood.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FileAdapter extends SimpleAdapter {
	
	/**
	 * Keys read from each row map; the value under FILETYPE_INDEX is compared with FILETYPE_FOLDER
	 * or FILETYPE_FILE.
	 */
	public static final String FILENAME_INDEX = "filename";
	public static final String FILEABSPATH_INDEX = "fileabspath";
	public static final String FILETYPE_INDEX = "filetype";
	public static final String FILESIZE_INDEX = "filesize";
	
	public static final String FILETYPE_FOLDER = "folder";
	public static final String FILETYPE_FILE = "file";
	
	private Context context;
	private ArrayList<HashMap<String,String>> data;

	private Activity activity;
	
	/**
	 * getView reads rows from the data field by position, and it casts the context to Activity to
	 * get an inflater, so the context passed here must be an Activity.
	 */
	public FileAdapter(Context context, ArrayList<HashMap<String, String>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		setContext(context);
		setData(data);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
    	rowView = ((Activity)context).getLayoutInflater().inflate(R.layout.file_egysor, null);
    	final TextView filename = (TextView) rowView.findViewById(R.id.filename);
    	final ImageView folderimage = (ImageView) rowView.findViewById(R.id.folderimage);
    	LinearLayout onerow = (LinearLayout) rowView.findViewById(R.id.onerow);
    	
    	final HashMap<String,String> current = data.get(position);
    	
    	filename.setText(current.get(FILENAME_INDEX));
    	// Any type other than "file", including a missing one, gets the folder icon, but a tap
    	// navigates only when the type is exactly "folder".
    	if (FILETYPE_FILE.equals(current.get(FILETYPE_INDEX))) {
    		folderimage.setImageResource(R.drawable.file);
    	} else {
    		folderimage.setImageResource(R.drawable.folder_files);
    	}

    	onerow.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (FILETYPE_FOLDER.equals(current.get(FILETYPE_INDEX)))
							((FileBrowserActivity)activity).changePath(current.get(FILEABSPATH_INDEX));
					}
				});
    	onerow.setOnLongClickListener(
    			new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						((FileBrowserActivity)activity).selectFileOrPath(current.get(FILEABSPATH_INDEX));
						// Returning true marks the long press as handled, so it is not also
						// delivered as an ordinary click.
						return true;
					}
				});
		return rowView;
    }
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ArrayList<HashMap<String,String>> getData() {
		return data;
	}

	/**
	 * Calling notifyDataSetChanged after the swap tells the list to redraw its rows.
	 */
	public void setData(ArrayList<HashMap<String,String>> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
}
