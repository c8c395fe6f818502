/*
 * Main screen that lists food categories from the selected database. If the data has not been
 * prepared yet, it launches DataInstallActivity for a result and fills the list only when that
 * activity reports success; otherwise it shows an error and closes. The options menu offers
 * search, a switch between the "usdadb" and "usdadb_hun" databases that rebuilds the screen
 * through createActivity, a donation entry on newer platforms, and an about entry. The open UsdaDB
 * is shared with the list adapter and closed in onDestroy.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import zensanix.usdafood.adapters.CategoryAdapter;
import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListActivity extends Activity {
	ListView category_list;
	CategoryAdapter adapter;
	/**
	 * Request code that ties the install activity's result back to onActivityResult.
	 */
	private static final int START_PREPARE = 1999;

	private UsdaDB db; 
	private UsdaLangs langs;
	
	private String currLang;
	
	ArrayList<HashMap<String,String>> hal;
	TextView browse_foods;
	
	LinearLayout mainlayout;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_category);
		createActivity();
	}

	/**
	 * Rebuilds the screen for the stored database choice. It closes any previous connection, opens
	 * a new one and refreshes the texts, then either starts data installation or fills the list.
	 * It is called from onCreate and again after a language switch.
	 */
	public void createActivity() {
		currLang = UsdaDB.getCurrentUseDatabase(getApplicationContext());
		if (db != null) 
			db.close();
		db = new UsdaDB(getApplicationContext(),currLang);
		langs = db.getLangs();
		setElems();
		if (!UsdaDB.isDataPrepaired(getApplicationContext())) { 
			Intent dataInstall = new Intent(getApplicationContext(), DataInstallActivity.class); 
			startActivityForResult(dataInstall, START_PREPARE);
		} else useData();		
		changeBackGround(getResources().getConfiguration());		
	}
	
	public void useData() {
		// Replaces the connection with a fresh one for the same stored database, and calls
		// createMappingTables before the categories are read.
		if (db != null) db.close();
		db = new UsdaDB(getApplicationContext(),UsdaDB.getCurrentUseDatabase(getApplicationContext()));
		db.createMappingTables();
		hal = db.getCategoriesAsHAL();
		adapter = new CategoryAdapter(this, hal, 
								R.layout.food_category_egysor,
								null, null);
		// The adapter receives this connection, which stays open until the next reload or
		// onDestroy.
		adapter.setDb(db);
		category_list.setAdapter(adapter);
	}
	
	public void setElems() {
		category_list = (ListView) findViewById(R.id.category_list);  
		mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		browse_foods = (TextView) findViewById(R.id.browse_foods);
		browse_foods.setText(langs.browse_foods);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == START_PREPARE) {
    		if  (resultCode == RESULT_OK) {
    			useData();
    		} else {
    			Toast.makeText(getApplicationContext(), R.string.error_insert, Toast.LENGTH_SHORT).show();
    			finish();
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, 0, 0, langs.search)
			.setIcon(android.R.drawable.ic_menu_search)
			.setIntent(new Intent(getApplicationContext(),FoodListActivity.class));

		// The title names the language a tap switches to, so the "usdadb" database shows the
		// lang_hu label and the other database shows lang_en.
		menu.add(0, 1, 1, currLang.equals("usdadb") ? langs.lang_hu : langs.lang_en)
			.setIcon(android.R.drawable.ic_menu_revert)
			.setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						if (currLang.equals("usdadb"))  {
							UsdaDB.setCurrentUseDatabase(getApplicationContext(),"usdadb_hun");
							item.setTitle(langs.lang_en);
						} else {
							UsdaDB.setCurrentUseDatabase(getApplicationContext(),"usdadb");
							item.setTitle(langs.lang_hu);
						}
						createActivity();
						return true;
					}
				}
			);

		try {
			// Build.VERSION.SDK holds the API level as a string. The donation item appears only
			// from FROYO (API 8) upward, and any parse failure simply leaves the item out.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO)
				menu.add(0, 2, 2, langs.please_donate)
					.setIcon(android.R.drawable.ic_menu_report_image)
					.setIntent(new Intent(getApplicationContext(),DonationActivity.class));
		} catch(Exception e) {}
		
		menu.add(0, 2, 2, langs.about)
			.setIcon(android.R.drawable.ic_menu_help)
			.setIntent(new Intent(getApplicationContext(),AboutActivity.class));
			
		return true;
	}
	
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		changeBackGround(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	public void changeBackGround(Configuration config) {
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mainlayout.setBackgroundResource(R.drawable.carrots);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mainlayout.setBackgroundResource(R.drawable.strawberry);
		}
	}
}
