/*
 * Screen that installs the food data. Pressing the button starts UnzipAndCopyTask with the raw db
 * resource and the progress widgets, which the task updates. The result returned to the caller
 * starts as canceled and becomes OK once the task has started. Backing out sets it to canceled
 * again and also cancels a running task.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import zensanix.usdafood.utils.UnzipAndCopyTask;

public class DataInstallActivity extends Activity {
	LinearLayout layout;
	Button closebutton;
	ProgressBar progress;
	TextView felirat;
	TextView felirat_siker;
	AsyncTask<Object,Integer,Integer> task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress);
		layout = (LinearLayout) findViewById(R.id.layout1);
		closebutton = (Button) findViewById(R.id.button1);
		progress = (ProgressBar) findViewById(R.id.progress_unzip);
		felirat = (TextView) findViewById(R.id.unzip_text);
		felirat_siker = (TextView) findViewById(R.id.error_message);
		felirat_siker.setText("");
		// A close before the button is pressed therefore reports failure to the caller.
		setResult(RESULT_CANCELED);
		closebutton.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						task = new UnzipAndCopyTask();
						task.execute(getApplicationContext(),R.raw.db,progress,felirat,felirat_siker,closebutton,DataInstallActivity.this);
						// OK is set when the task starts, not when it finishes; onBackPressed can
						// still override it.
						setResult(RESULT_OK);
					}
				}
		);
		
       // Sends a back key received by the layout to onBackPressed, so that it also cancels the
       // task.
       layout.setOnKeyListener(new View.OnKeyListener() {
          @Override
          public boolean onKey(View v, int keyCode, KeyEvent event) {
             if (keyCode == KeyEvent.KEYCODE_BACK) {
         		 onBackPressed();
             	return true;
             } else return false;
          }
       });	
    		   
       changeBackGround(getResources().getConfiguration());		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
    	// The task is cancelled only while RUNNING; cancel(true) may interrupt its worker thread.
    	if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) 		
    		task.cancel(true);
    	setResult(RESULT_CANCELED);
		finish();			
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		changeBackGround(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	public void changeBackGround(Configuration config) {
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layout.setBackgroundResource(R.drawable.carrots);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			layout.setBackgroundResource(R.drawable.strawberry);
		}
	}
}
