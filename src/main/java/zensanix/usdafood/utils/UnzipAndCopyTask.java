/*
 * Extracts every entry of a zipped raw resource into the app's database directory in the
 * background, with a progress bar and a button that first cancels and later closes the activity. A
 * progress value of 0 marks a phase change and relabels the UI, while other values are the bytes
 * written so far for the current entry. The running flag, cleared by the cancel button, stops the
 * loops. A run that finishes without an exception marks the data as prepared.
 */
package zensanix.usdafood.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import zensanix.usdafood.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAndCopyTask extends AsyncTask<Object, Integer, Integer> {
	
	public static final int OPERATION_ZIP = 1;
	public static final int OPERATION_SUCCESS = 3;
	public static final int OPERATION_ERROR = 4;
	
	private boolean running = false;
	private Context context;
	private ProgressBar progress;
	private TextView felirat;
	private TextView felirat_siker;
	private String path;
	private int resId;
	private int currentOperation;
	private Button closebutton;
	private Activity closeActivity;
	
	@Override
	protected Integer doInBackground(Object... params) {
		context = (Context)params[0];
		resId = (Integer)params[1];
		progress = (ProgressBar)params[2];
		felirat = (TextView)params[3];
		felirat_siker = (TextView)params[4];
		closebutton = (Button)params[5];
		closeActivity = (Activity)params[6];
		ZipInputStream zis = null;
		FileOutputStream fout = null;
		try {
			running = true;
			try {
				// Files go next to the usdadb database. Only if this throws does the code fall
				// back to a directory from getDir, which Android names with an "app_" prefix.
				path = context.getDatabasePath("usdadb").getParent()+"/";
			} catch (Exception ex) {
				path = context.getDir("databases", Context.MODE_PRIVATE).getAbsolutePath()+"/";
			}
			byte[] buffer = new byte[1024];
        	InputStream is = context.getResources().openRawResource(resId);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            while((ze = zis.getNextEntry()) != null && running == true) {
            	currentOperation = OPERATION_ZIP;
				publishProgress(0);
				long usize = ze.getSize();
		        long currCount = 0;
		        progress.setMax((int)usize);
		        int count;
	        	String filename = ze.getName();
				// Entry names are appended to path as they are. A name with a subdirectory that
				// does not exist makes FileOutputStream throw, and the run ends as an error.
				fout = new FileOutputStream(path + filename);
		        while ((count = zis.read(buffer)) != -1 && running == true) {
		            currCount += count;
		            fout.write(buffer, 0, count);
		            publishProgress((int)currCount);
		        }
		        fout.close();
				zis.closeEntry();
            }
            zis.close();
		}
		catch(Exception ex){
			currentOperation = OPERATION_ERROR;
			publishProgress(0);
			ex.printStackTrace();
			// Closing the zip stream closes the resource stream under it too.
			try {if (fout != null) fout.close();} catch (Exception e) {}
			try {if (zis != null) zis.close();} catch (Exception e) {}
		}
		// An early stop through running also counts as success here. After cancel(true),
		// onPostExecute does not run, so nothing is marked as prepared.
		if (currentOperation != OPERATION_ERROR) 
			currentOperation = OPERATION_SUCCESS;
		publishProgress(0);
		return null;
	}
	@Override
	protected void onPostExecute(Integer result) {
		closebutton.setText(R.string.close);
		closebutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeActivity.finish();				
			}
		});
		if (currentOperation == OPERATION_SUCCESS) {
			UsdaDB.setDataPrepaired(context, true);
		}
		super.onPostExecute(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		// itt kell a 0-rol ujraindulast jelezni
		super.onProgressUpdate(values);
		// A 0 resets the bar and rebinds the button to cancel, even for the success and error
		// phases, until onPostExecute replaces that binding.
		if (values[0] == 0) {
			progress.setProgress(0);
			closebutton.setText(R.string.cancel);
			View.OnClickListener l = new View.OnClickListener() {
								
				@Override
				public void onClick(View v) {
					UnzipAndCopyTask.this.cancel(true);
					running = false;
				}
			};
			closebutton.setOnClickListener(l);
			switch (currentOperation) {
			case OPERATION_ZIP:
				felirat.setText(R.string.unzip_data);
				felirat_siker.setText("");
			break;
			case OPERATION_SUCCESS:
				felirat_siker.setText(R.string.succes_insert);
			break;
			case OPERATION_ERROR:
				felirat_siker.setText(R.string.error_insert);
			break;
			}				
		} else {
			progress.setProgress(values[0]);	
		}
	}
	@Override
	protected void onCancelled() {
		// Entries already extracted are left in place. Only the state and a toast report the
		// cancel.
		currentOperation = OPERATION_ERROR;
		Toast.makeText(context, context.getText(R.string.process_canceled),Toast.LENGTH_SHORT).show();
		super.onCancelled();
	}
}
