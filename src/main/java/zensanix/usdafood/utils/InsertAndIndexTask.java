/*
 * Fills two local databases in the background from a zipped raw resource. doInBackground takes its
 * context, resource id and widgets from params, then drops and recreates the tables of both UsdaDB
 * instances. For each zip entry it extracts the file to a temporary directory and looks up the
 * entry name in fileNames through TypeIndex. The row found picks the database and the column picks
 * the table kind, and each line of the file is then inserted as a food or group record. A progress
 * value of 0 marks a new phase and makes onProgressUpdate relabel the UI, while other values only
 * move the bar. The running flag, cleared by the cancel button, stops the loops.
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
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InsertAndIndexTask extends AsyncTask<Object, Integer, Integer> {
	
	public static final int OPERATION_ZIP = 1;
	public static final int OPERATION_INSERT_DATA = 2;
	public static final int OPERATION_SUCCESS = 3;
	public static final int OPERATION_ERROR = 4;
	
	public static final int TABLETYPE_DATA = 1;
	public static final int TABLETYPE_CATEGORY = 2;
	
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
	
	/**
	 * Rows line up with dbNames and columns with tableTypes. For example, "usda_hun_merged.csv" is
	 * found at (1,1), which means TABLETYPE_DATA inserted into usdadb_hun.
	 */
	private String[][] fileNames = 	{
		{"usda_eng_food_groups.csv",
		"usda_eng_merged.csv"},
		{"usda_hun_food_groups.csv",
		"usda_hun_merged.csv"}};
	private int[][] tableTypes = {{TABLETYPE_CATEGORY,TABLETYPE_DATA},{TABLETYPE_CATEGORY,TABLETYPE_DATA}};
	private UsdaDB[] db = new UsdaDB[2];
	private String[] dbNames = {"usdadb","usdadb_hun"};
	/**
	 * createFoodRow uses this bound and separator to split the extracted lines.
	 */
	private String bounds = "~";
	private String separator = "^";
	private TypeIndex index = new TypeIndex(fileNames);
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Integer doInBackground(Object... params) {
		context = (Context)params[0];
		resId = (Integer)params[1];
		progress = (ProgressBar)params[2];
		felirat = (TextView)params[3];
		felirat_siker = (TextView)params[4];
		closebutton = (Button)params[5];
		closeActivity = (Activity)params[6];
		// Errors from dropping are ignored, so a first run with no tables still reaches
		// createTables.
		for (int i=0; i<db.length; i++) {
				db[i] = new UsdaDB(context, dbNames[i]);
				try {
					db[i].dropTables();
				} catch (Exception ex) {}
				db[i].createTables();
		}
		ZipInputStream zis = null;
		FileOutputStream fout = null;
		BufferedReader bufReader = null;
		try {
			running = true;
			path = UsdaDB.getTemporaryDir(context).getAbsolutePath()+"/";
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
	        	// An entry whose name is not in fileNames gives null here, which fails at the
	        	// switch and ends the whole import as an error.
	        	TypeIndex ti = index.getIndex(filename);
				fout = new FileOutputStream(path + filename);
		        while ((count = zis.read(buffer)) != -1 && running == true) {
		            currCount += count;
		            fout.write(buffer, 0, count);
		            publishProgress((int)currCount);
		        }
		        fout.close();
				zis.closeEntry();
            	currentOperation = OPERATION_INSERT_DATA;
				publishProgress(0);
				FileReader fileReader = new FileReader(path + filename);
				bufReader = new BufferedReader(fileReader);
				String row;
				int sorSzamlalo = 0;
				// tableTypes picks the insert method and field list. Data rows report progress
				// after every 50 successful inserts, group rows after every 10.
				switch (tableTypes[ti.i][ti.j]) {
					case TABLETYPE_DATA :
						progress.setMax(UsdaDB.FOOD_COUNT);
						while ((row = bufReader.readLine()) != null && running == true) {
							if (db[ti.i].insertFood(createFoodRow(row, UsdaDB.fieldNames)) > -1) {
								sorSzamlalo++;
							}
							// The counter only moves on success. Until the first insert succeeds
							// this publishes 0, which onProgressUpdate treats as a phase start and
							// only relabels the same phase.
							if (sorSzamlalo % 50 == 0) {
								publishProgress(sorSzamlalo);
							}
						}
					break;
					case TABLETYPE_CATEGORY :
						progress.setMax(UsdaDB.GROUP_COUNT);
						while ((row = bufReader.readLine()) != null && running == true) {
							if (db[ti.i].insertGroup(createFoodRow(row, UsdaDB.fieldNamesGroups)) > -1) {
								sorSzamlalo++;
							}
							if (sorSzamlalo % 10 == 0) {
								publishProgress(sorSzamlalo);
							}
						}
					break;
				}
				bufReader.close();
            }
            zis.close();
			
		}
		catch(Exception ex){
			currentOperation = OPERATION_ERROR;
			publishProgress(0);
			ex.printStackTrace();
			// Closing the zip stream closes the resource stream under it too.
			try {if (fout != null) fout.close();} catch (Exception e) {}
			try {if (bufReader != null) bufReader.close();} catch (Exception e) {}
			try {if (zis != null) zis.close();} catch (Exception e) {}
		}
		// An early stop through running also reaches this line as success. cancel(true) makes
		// onCancelled run instead of onPostExecute, so the data is not marked as prepared.
		if (currentOperation != OPERATION_ERROR) 
			currentOperation = OPERATION_SUCCESS;
		publishProgress(0);
		return null;
	}
	/**
	 * The separator characters are not returned as tokens, so empty fields between them are
	 * skipped. The n-th field, counting from 1, goes under fields[n], and tokens past the end of
	 * fields are dropped. A token not wrapped in the bound is stored as "". For example,
	 * "~01001~^~Butter~" gives fields[1]="01001" and fields[2]="Butter".
	 */
	private HashMap<String,String> createFoodRow(String row, String[] fields) {
		HashMap<String, String> rowData = new HashMap<String, String>();
		StringTokenizer st = new StringTokenizer(row, separator);
		String oneBoundedElement;
		int szamlalo = 1;
		while (st.hasMoreTokens()) {
			oneBoundedElement = st.nextToken();
			String oneElement = "";
			if (oneBoundedElement.startsWith(bounds) && oneBoundedElement.endsWith(bounds)) {
				try {
					oneElement = oneBoundedElement.substring(bounds.length(), oneBoundedElement.length() - bounds.length());
				} catch (Exception ex) {}
			}
			try {
				rowData.put(fields[szamlalo], oneElement);
			} catch (Exception ex) {}
			szamlalo++;
		}
		return rowData;
	}
	@Override
	protected void onPostExecute(Integer result) {
		for (int i=0; i<db.length; i++) {
			db[i].close();
		}
		closebutton.setText(R.string.close);
		closebutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeActivity.finish();				
			}
		});
		if (currentOperation == OPERATION_SUCCESS)
			UsdaDB.setDataPrepaired(context, true);
		super.onPostExecute(result);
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
					// cancel(true) routes the ending to onCancelled, and clearing running stops
					// the copy and insert loops at their next check.
					InsertAndIndexTask.this.cancel(true);
					running = false;
				}
			};
			closebutton.setOnClickListener(l);
			switch (currentOperation) {
			case OPERATION_ZIP:
				felirat.setText(R.string.unzip_data);
				felirat_siker.setText("");
			break;
			case OPERATION_INSERT_DATA:
				felirat.setText(R.string.insert_data);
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
		// Cancelling drops the tables of both databases, so no partial import is left, and closes
		// them, as onPostExecute does otherwise.
		for (int i=0; i<db.length; i++) {
				db[i].dropTables();
				db[i].close();
		}
		Toast.makeText(context, context.getText(R.string.process_canceled),Toast.LENGTH_SHORT).show();
		super.onCancelled();
	}
}
