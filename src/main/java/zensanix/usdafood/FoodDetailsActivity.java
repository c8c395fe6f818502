/*
 * Shows the full nutrient data of one food, picked by the int extra "group_selector", in sections
 * that open and close. onCreate opens the database, reads the UI strings and wires the views in
 * setElements. It then queues showData, which fills every mapped text view and the food-group
 * image. Tapping the long description or the menu item opens QuantityActivity. Its result relabels
 * one header and reloads the data with the returned multiplier.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;

import java.util.HashMap;
import java.util.Set;

public class FoodDetailsActivity extends Activity {
	UsdaDB db;
	UsdaLangs langs;
	
	private LinearLayout layout;
	private LinearLayout main_data;
	private LinearLayout vitamins;
	private LinearLayout minerals;
	private LinearLayout more_data;
	
	private LinearLayout open_main_data;
	private LinearLayout open_vitamins;
	private LinearLayout open_minerals;
	private LinearLayout open_more_data;
	
	private TextView long_desc;
	
	private int ndb_no=1001;
	
	/**
	 * Request code that onActivityResult checks to know the result came from QuantityActivity.
	 */
	public static final int START_QUANTITY_ACTIVITY=1999;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_data_full);
		db = new UsdaDB(getApplicationContext(), UsdaDB.getCurrentUseDatabase(getApplicationContext()));
		db.createMappingTables();
		langs = db.getLangs();
		// The fallback 1001 applies only when the intent carries no extras at all, since
		// getExtras() then returns null and the call throws; a Bundle without the key returns 0
		// instead.
		try {
			ndb_no = getIntent().getExtras().getInt("group_selector");
		} catch (Exception e) {
			ndb_no = 1001;
		}
		setElements();
		// Posted to the main thread so the first showData runs after onCreate has returned; this
		// first load passes a null multiplier.
		layout.post(new Runnable() {
			
			@Override
			public void run() {
			    showData(null);	
			}
		});
		changeBackGround(getResources().getConfiguration());
	}
	
	/**
	 * szöveges mezők beállítása
	 */
	
	public void setElements()
	{
		layout=(LinearLayout)findViewById(R.id.detail_layout);
		long_desc=(TextView)findViewById(R.id.long_desc);
		main_data=(LinearLayout)findViewById(R.id.layout_main_food_data);
		vitamins=(LinearLayout)findViewById(R.id.layout_vitamins);
		minerals=(LinearLayout)findViewById(R.id.layout_minerals);
		more_data=(LinearLayout)findViewById(R.id.layout_more_data);
		
		open_main_data=(LinearLayout)findViewById(R.id.open_main_food_data);
		open_vitamins=(LinearLayout)findViewById(R.id.open_vitamins);
		open_minerals=(LinearLayout)findViewById(R.id.open_minerals);
		open_more_data=(LinearLayout)findViewById(R.id.open_more_data);
		
		// Only the main data section starts open; each open_ header toggles its own section
		// through flipVisiblity.
		main_data.setVisibility(View.VISIBLE);
		vitamins.setVisibility(View.GONE);
		minerals.setVisibility(View.GONE);
		more_data.setVisibility(View.GONE);
		
		// mappingTableStrings and mappingTableIds are parallel: string i goes to the view with id
		// i, so the id array must hold at least as many entries as the list.
		for(int i=0;i<langs.mappingTableStrings.size();i++)
		{
			((TextView)findViewById(langs.mappingTableIds[i])).setText(langs.mappingTableStrings.get(i));
		}
		long_desc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getApplicationContext(),QuantityActivity.class).putExtra("group_selector", ndb_no), START_QUANTITY_ACTIVITY);
			}
		});
		open_main_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipVisiblity(main_data);
			}
		});
		open_vitamins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipVisiblity(vitamins);
			}
		});
		open_minerals.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipVisiblity(minerals);
			}
		});
		open_more_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipVisiblity(more_data);
			}
		});
	}
	
	/**
	 * Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, so repeated taps
	 * alternate between VISIBLE and GONE.
	 */
	public void flipVisiblity(View view)
	{
		if(view.getVisibility()==View.VISIBLE)
		{
			view.setVisibility(View.GONE);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * 
	 * adatok megjelenítése
	 * 
	 * 
	 */
	
	public void showData(Double szorzo)
	{
		// hal uses the same keys as db.mappingTableValues, whose values are view ids, so each
		// mapped view gets the value stored under its key.
		HashMap<String,String> hal=db.getFoodData(ndb_no,szorzo);
		Set<String> keys=db.mappingTableValues.keySet();
		for(String key:keys)
		{
			((TextView)findViewById(db.mappingTableValues.get(key))).setText(hal.get(key));
		}
		// fdgrp_cd is parsed to an int and used as the key into mappingTableGroupImages for the
		// food picture.
		int groupid=Integer.parseInt(hal.get("fdgrp_cd"));
		((ImageView) findViewById(R.id.food_image)).setImageResource(db.mappingTableGroupImages.get(groupid));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0,langs.change_quantity).setIcon(android.R.drawable.ic_menu_edit).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				startActivityForResult(new Intent(getApplicationContext(),QuantityActivity.class).putExtra("group_selector", ndb_no), START_QUANTITY_ACTIVITY);
				return false;
			}
		});
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or other result leaves the shown data as it was.
		if(requestCode==START_QUANTITY_ACTIVITY && resultCode==RESULT_OK)
		{
			//betöltött szorzoval átírjuk a felhívó Activity-ben a szöveget
			TextView tv=(TextView)findViewById(R.id.felirat_energ_kcal);
			// With quantity 2 and unit label "slice" this shows "2.0 * slice", since the double is
			// turned into text with Java's default formatting; showData then reloads every field
			// with the returned multiplier.
			tv.setText(data.getExtras().getDouble("quantity")+" * "+data.getExtras().getString("quantity_me"));
			double sz=data.getExtras().getDouble("multiplier");
			showData(sz);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Closes the UsdaDB connection this activity opened in onCreate.
		db.close();
		super.onDestroy();
	}
	
	/**
	 * Only landscape and portrait change the background; any other orientation value keeps the
	 * previous one.
	 */
	public void changeBackGround(Configuration config) {
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layout.setBackgroundResource(R.drawable.carrots);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			layout.setBackgroundResource(R.drawable.strawberry);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		changeBackGround(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	
	
	
	
	
}
