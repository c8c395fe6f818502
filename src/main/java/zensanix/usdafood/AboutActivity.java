/*
 * Shows an about screen whose title and body come from the language strings of the currently
 * selected database, and swaps the background drawable to match the screen orientation. The
 * database is opened in onCreate and closed in onDestroy.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;

public class AboutActivity extends Activity {
		
	LinearLayout mainlayout;
	TextView tv1;
	TextView tv2;
	
	UsdaLangs langs;
	UsdaDB db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		db = new UsdaDB(getApplicationContext(),UsdaDB.getCurrentUseDatabase(getApplicationContext()));
		langs = db.getLangs();
		
		// Must run before changeBackGround, which uses the mainlayout field that this call
		// assigns.
		setTexts();
		
		// Sets the background for the orientation at launch; later rotations reach
		// changeBackGround through onConfigurationChanged.
		changeBackGround(getResources().getConfiguration());
	}
	
	public void setTexts() {
		mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		tv1 = (TextView) findViewById(R.id.textView1);
        tv2 = (TextView) findViewById(R.id.textView2);
        tv1.setText(langs.about_title);
        tv2.setText(langs.about_text);
        
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
	
	public void changeBackGround(Configuration config) {
		// Any orientation other than landscape or portrait leaves the current background
		// unchanged.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mainlayout.setBackgroundResource(R.drawable.carrots);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mainlayout.setBackgroundResource(R.drawable.strawberry);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		changeBackGround(newConfig);
		super.onConfigurationChanged(newConfig);
	}
			
}
