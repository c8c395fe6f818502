/*
 * File picker that lists the subfolders and then the "csv" files of a directory. It starts at
 * external storage when that is mounted read-write or read-only, and otherwise at "/". Each entry
 * is a map with filetype, filename, filesize and fileabspath keys, handed to FileAdapter, which
 * receives this activity and can report a choice through selectFileOrPath. The up-one-level row
 * moves to the parent folder.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import zensanix.usdafood.adapters.FileAdapter;
import zensanix.usdafood.utils.PathInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;

public class FileBrowserActivity extends Activity {
	private ArrayList<HashMap<String,String>> filelist;
	ListView listview;
	LinearLayout uponelevel;
	TextView currentpath;
	FileAdapter adapter;

	/**
	 * Falls back to the filesystem root when no external storage is available.
	 */
	private String rootFolder = "/";
	private String filterExt = "csv";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		setListeners();

	}
	
	public void setListeners() {
		listview = (ListView)findViewById(R.id.filelist);
		uponelevel = (LinearLayout)findViewById(R.id.up_onelevel);
		currentpath = (TextView)findViewById(R.id.current_folder);
		String state = Environment.getExternalStorageState();
		if ( Environment.MEDIA_MOUNTED.equals(state) || 
			 Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			rootFolder = Environment.getExternalStorageDirectory().getAbsolutePath();  
		}
		changePath(rootFolder);
	}
	
	/**
	 * With a null filter every plain file is accepted. Otherwise only files whose PathInfo ext
	 * equals the filter, ignoring case, are kept, so "DATA.CSV" matches "csv".
	 */
	protected ArrayList<HashMap<String,String>> getFiles(final String path,final String extfilter) {
		ArrayList<HashMap<String,String>> files  = new ArrayList<HashMap<String,String>>();
		File f = new File(path); 
		try {
			File[] flist = f.listFiles(
					(extfilter != null) ?
				       new FileFilter() {
				    	    public boolean accept(File pathname) {
				    	    	PathInfo info = new PathInfo(pathname.getAbsolutePath());
				    	    	return pathname.isFile() && extfilter.equalsIgnoreCase(info.ext);	
				    	    }
				    	} :
						new FileFilter() {
			    	    public boolean accept(File pathname) {
			    	    	return pathname.isFile();
			    	    }}
				);
			// listFiles returns null for an unreadable path or a non-directory; the resulting
			// exception is caught and an empty list is returned.
			for (File file : flist) {
				HashMap<String,String> onerow = new HashMap<String,String>();
				onerow.put("filetype", "file");
				onerow.put("filename", file.getName());
				// Size in bytes as a string; folders get an empty string instead.
				onerow.put("filesize", String.valueOf(file.length()));
				onerow.put("fileabspath", file.getAbsolutePath());
				files.add(onerow);
			}
		} catch (Exception e) {
		}
		return files;
	}
	
	protected ArrayList<HashMap<String,String>> getFolders(String path) {
		ArrayList<HashMap<String,String>> folders  = new ArrayList<HashMap<String,String>>();
		File f = new File(path); 
		try {
			File[] flist = f.listFiles(
				       new FileFilter() {
				    	    public boolean accept(File pathname) {
				    	    	return pathname.isDirectory();	
				    	    }
			});
			for (File file : flist) {
				HashMap<String,String> onerow = new HashMap<String,String>();
				onerow.put("filetype", "folder");
				onerow.put("filename", file.getName());
				onerow.put("filesize", "");
				onerow.put("fileabspath", file.getAbsolutePath());
				folders.add(onerow);
			}
		} catch (Exception e) {
		}
		return folders;
	}
	
	public void changePath(final String path) {
		ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
		// Folders are added before files, so they head the list.
		data.addAll(getFolders(path));
		data.addAll(getFiles(path,filterExt));
		adapter = new FileAdapter(
			this, data,
            R.layout.file_egysor,
			null, null);
		adapter.setActivity(FileBrowserActivity.this);
		listview.setAdapter(adapter);
		currentpath.setText(path);
		// The listener is replaced on each call and captures this path. For example, from
		// "/mnt/sdcard" it opens "/mnt", while at "/" getParent is null, so nothing happens.
		uponelevel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File f = new File(path);
				if (f.getParent()!=null) changePath(f.getParent());
			}
		});
        
	}

	public void selectFileOrPath(String fileabspath) {
		Intent result = new Intent();
		result.putExtra("fileabspath", fileabspath);
		// Only sets the result; the activity is not finished here.
		setResult(RESULT_OK, result);
	}

	public String getRootFolder() {
		return rootFolder;
	}

	public void setRootFolder(String rootFolder) {
		this.rootFolder = rootFolder;
	}

	public ArrayList<HashMap<String,String>> getFilelist() {
		return filelist;
	}

	public void setFilelist(ArrayList<HashMap<String,String>> filelist) {
		this.filelist = filelist;
	}

}
