/*
 * Searches foods by text and lists the matches, optionally limited to a food group given by the
 * "group_selector" extra and to a numeric range on one chosen field. The search button and the
 * Enter key start a SearchTask, which runs selectData on a background thread while holding the
 * lock on db. Control then returns to the main thread, where displayData installs a new
 * FoodListAdapter over hal. The advancedSearch flag, set by the menu item and cleared by the close
 * button, picks the range query. onDestroy takes the same lock before closing the database, so a
 * query and the close never overlap.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import zensanix.usdafood.adapters.FoodListAdapter;
import zensanix.usdafood.utils.FoodDatas;
import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodListActivity extends Activity {
	
	private UsdaDB db;
	private UsdaLangs langs;
	/**
	 * Latest query result, one map per food; written by selectData on the background thread and
	 * read by displayData on the main thread.
	 */
	private ArrayList<HashMap<String,String>> hal;
	
	ListView food_list;
	EditText food_search;
	Button search;
	Spinner search_selector;
	
	LinearLayout search_advanced;
	ImageButton button_close_advanced;
	EditText search_from;
	EditText search_to;
	
	/**
	 * progressbar, megjelenik, amikor keres
	 */
	ProgressBar progress_search;
	
	TextView felirat_advanced_search;
	TextView felirat_from;
	TextView felirat_to;
	
	ArrayAdapter<FoodDatas> searchadapter;
	
	/**
	 * Set by a task before it queries and cleared in onPostExecute; a task that finds it set runs
	 * no query.
	 */
	boolean searchIsRunning=false;
	
	/**
	 * Set in onDestroy, under the lock on db, when the database is closed. A task that finds it
	 * set skips the query.
	 */
	boolean destroyed=false;
	
	boolean advancedSearch=false;

	/**
	 * 0 means no group filter; a positive value comes from the extra, and a Bundle without the key
	 * also gives 0.
	 */
	int groupSelector=0;
	
	FoodListAdapter adapter;
	
	LinearLayout mainlayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_list);
		db = new UsdaDB(getApplicationContext(), UsdaDB.getCurrentUseDatabase(getApplicationContext()));
		db.createMappingTables();
		langs = db.getLangs();
		
		try {
			groupSelector = getIntent().getExtras().getInt("group_selector");
		} catch (Exception e) {
			groupSelector = 0;
		}
		
		setTexts();
		setListeners();
		/*
		 * keresés indítása, ha csoportszűrő klikk miatt indult el az Activity
		 */
		if (groupSelector > 0) {
			final SearchTask task = new SearchTask();
			food_list.post(new Runnable() {
				@Override
				public void run() {
					task.execute("");
				}
			});
		}
		changeBackGround(getResources().getConfiguration());
	}
	
	/**
	 * Szöveges mezők beállítása.
	 */
	
	public void setTexts()
	{
		mainlayout=(LinearLayout)findViewById(R.id.mainlayout);
		
		felirat_advanced_search=(TextView)findViewById(R.id.felirat_advanced_search);
		felirat_from=(TextView)findViewById(R.id.felirat_from);
		felirat_to=(TextView)findViewById(R.id.felirat_to);
		
		felirat_advanced_search.setText(langs.advanced_search);
		felirat_from.setText(langs.search_from);
		felirat_to.setText(langs.search_to);
		
		progress_search=(ProgressBar)findViewById(R.id.progress_search);
		progress_search.setVisibility(View.GONE);
		
		search=(Button)findViewById(R.id.button_search);
		search.setText(langs.search);
		food_list=(ListView)findViewById(R.id.food_list);
		food_search=(EditText)findViewById(R.id.food_search);
		search_selector = (Spinner) findViewById(R.id.search_selector);
		// Spinner items are the FoodDatas from langs; selectData takes the selected item's index
		// as the field name for the range filter.
		searchadapter=new ArrayAdapter<FoodDatas>(getApplicationContext(), android.R.layout.simple_spinner_item, langs.foodDatasForAdapter);
		search_selector.setAdapter(searchadapter);
		button_close_advanced=(ImageButton)findViewById(R.id.button_close_advanced_search);
		search_from=(EditText)findViewById(R.id.search_from);
		search_to=(EditText)findViewById(R.id.search_to);
		search_advanced=(LinearLayout)findViewById(R.id.search_advanced);
		// The advanced panel starts hidden, matching advancedSearch=false; the menu item shows it.
		search_advanced.setVisibility(View.GONE);
		
	}
	
	/**
	 * keresést indít.
	 */
	
	public void runSearch()
	{
		String searchText = food_search.getText().toString();
		// A fresh task is built on every call because an AsyncTask instance can be executed only
		// once.
		SearchTask searchTask = new SearchTask();
		searchTask.execute(searchText);
	}
	
	/**
	 *_____________________________________________________
	 *Listener-ek beállítása UI gombokhoz
	 *____________________________________________________
	 */
	
	public void setListeners()
	{
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				runSearch();
			}
		});
		food_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_ENTER)
				{
					runSearch();
					// Returning true consumes the Enter key so the EditText does not handle it
					// further.
					return true;
				}
				return false;
			}
		});
		button_close_advanced.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search_advanced.setVisibility(View.GONE);
				advancedSearch=false;
			}
		});
	}
	
	/**
	 * lefuttatja az adatkivonatoló SQL-t.
	 */
	
	public boolean selectData(String searchString)
	{
		// Runs on the background thread inside the lock on db; for example, from "5" and a blank
		// to give vfrom=5.0 and vto=null.
		if(advancedSearch)
		{
			Double vfrom=null;
			Double vto=null;
			String fieldName=((FoodDatas)search_selector.getSelectedItem()).index;
			String from=search_from.getText().toString().trim();
			String to=search_to.getText().toString().trim();
			// A blank bound, or one that is no number such as a lone "." or "-", stays null, so
			// that side of the range is open.
			if(!"".equals(from))
			{
				try {vfrom=new Double(from);} catch(NumberFormatException e){}
			}
			if(!"".equals(to))
			{
				try {vto=new Double(to);} catch(NumberFormatException e){}
			}
			// An advanced search with neither text nor a group is refused: returning false makes
			// the task show the error_filter toast and keep the old list.
			if(groupSelector==0 && "".equals(searchString))
			{
				return false;
			}
			hal=db.getMatchedFoodsAsHALAdvanced(searchString,groupSelector,fieldName,vfrom,vto);
		}
		else
		{
			// The plain search has no such guard, so empty text with no group still queries.
			hal=db.getMatchedFoodsAsHAL(searchString,groupSelector);
		}
		return true;
	}

	/**
	 * megjeleníti az eredményt.
	 */

	public void displayData(String searchString) {
		// A new adapter is built for every result rather than refreshing the old one, and it is
		// handed db.
		adapter=new FoodListAdapter(this, hal, R.layout.food_list_egysor,null,null);
		adapter.setDb(db);
		food_list.setAdapter(adapter);
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Turns on the range filter for every later search until the close button turns it off.
		menu.add(0,0,0,langs.advanced_search).setIcon(android.R.drawable.ic_menu_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				search_advanced.setVisibility(View.VISIBLE);
				advancedSearch=true;
				return true;
			}
		});
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		changeBackGround(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onDestroy() {
		// Waits for a running query, so the database is not closed under it.
		synchronized(db) {
			destroyed=true;
			db.close();
		}
		super.onDestroy();
	}
	
	public void changeBackGround(Configuration config) {
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mainlayout.setBackgroundResource(R.drawable.carrots);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mainlayout.setBackgroundResource(R.drawable.strawberry);
		}
	}
	
	/**
	 * Keresést indító Task.
	 */
	
	private class SearchTask extends AsyncTask<Object,Integer,Integer>
	{
		String searchString;
		@Override
		protected Integer doInBackground(Object... params) {
			searchString = (String) params[0];
			// Holding the lock on db keeps onDestroy from closing the database until selectData
			// returns, and makes tasks wait for each other.
			synchronized(db) {
				if(!searchIsRunning && !destroyed)
				{
					searchIsRunning=true;
					boolean ok=selectData(searchString);
					if(ok)
					{
						// publishProgress passes the outcome to onProgressUpdate on the main
						// thread: 0 shows the new list, -1 the filter error; a skipped task
						// publishes nothing.
						publishProgress(0);
					}
					else
					{
						publishProgress(-1);
					}
				}
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			if(values[0]==0)
			{
				displayData(searchString);
			}
			else if(values[0]==-1)
			{
				Toast.makeText(getApplicationContext(), langs.error_filter, Toast.LENGTH_SHORT).show();
			}
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// Runs for every task, skipped or not, hiding the bar that onPreExecute showed and
			// clearing searchIsRunning.
			progress_search.setVisibility(View.GONE);
			searchIsRunning=false;
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			progress_search.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
	}
	
	
	
	
	
	
	

}
