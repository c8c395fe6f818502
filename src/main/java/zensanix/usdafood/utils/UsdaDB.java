/*
 * Stores USDA-style food nutrient data in SQLite and serves it to the app. A nested
 * SQLiteOpenHelper creates three tables, the insert methods fill them from string maps, and the
 * query methods return cursors or lists of string maps for display. Each food is split across a
 * numeric table and an FTS3 text table linked by ndb_no, so an insert writes both; searches match
 * text in one and, in the advanced search, join back to the other. Static helpers keep the chosen
 * database name and a data-prepared flag in shared preferences. The constructors open the database
 * at once, so an instance is ready for queries until close() is called.
 */
package zensanix.usdafood.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import zensanix.usdafood.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class UsdaDB {

	// ------------------------------------------------------------------------------------------------------------------
	//                  **FIELDS*DECLARATION*************************************************************
	
	private MyDbHelper dbHelper;
	
	/**
	 * Name of the shared preferences file holding both the chosen database name and the
	 * data-prepared flag; every static preference helper below reads or writes this one file.
	 */
	private static final String COMMON_PREFFILE = "common_preferences";
    private static final String PREF_CURR_LANGDB = "curr_lang_db";
    private static final String PREF_DATA_PREPAIRED = "data_prepaired";
    
    
    /**
     * Subdirectory name that getTemporaryDir creates under external storage or under the app's
     * files directory.
     */
    public static final String TEMP_DIR = "UsdaFoodTemp";
    
	public static final String EXTRA_MULTIPLIER = "multiplier";
	public static final String EXTRA_GROUP_SELECTOR = "group_selector";
	public static final String EXTRA_ENERG_KCAL = "energ_kcal";
	public static final String EXTRA_QUANTITY = "quantity";
	public static final String EXTRA_QUANTITY_ME = "quantity_me";
	
	public static final int FOOD_COUNT=7729;
	public static final int GROUP_COUNT=25;
	
	/**
	 * Numeric nutrient rows live in TABLE_DATA and searchable descriptions in TABLE_TEXTS; the two
	 * are linked by ndb_no, so a complete food needs a row in each.
	 */
	private static final String TABLE_DATA = "food_data";			// table for food data
	private static final String TABLE_TEXTS = "food_desc";			// table for food texts	(virtual).  fts3 !!!!
	private static final String TABLE_GROUP = "food_group";			// table for food group data texts
	
	public static final String KEY_ID = "_id";  					// key field
	/**
	 * Position of _id in each of the field-name arrays below; the switch statements use it to skip
	 * or read the key column.
	 */
	public static final int KEY_ID_INT=0;  					// key field index

	private static final int DATABASE_VERSION = 1;
	public static  final String DATABASE_NAME_HUN="usdadb_hun";
	public static final String DATABASE_NAME_ENG="usdadb";
	/**
	 * Static, so a name passed to the second constructor stays in effect for every later instance,
	 * including ones built with the no-name constructor.
	 */
	private static String DATABASE_NAME=DATABASE_NAME_ENG;

	// hash map table: contains textual field names vs. view resource id
	public HashMap<String, Integer>mappingTableValues=new HashMap<String, Integer>();
	
    // hash map table: contains food group id vs. group image resource id
    public HashMap<Integer, Integer>mappingTableGroupImages=new HashMap<Integer, Integer>();
	
	// db reference for operations
	private SQLiteDatabase db=null;
	
	// context handle
	protected final Context context;
	
	
	//-- needed for automatic inserting records into database tables
	public static final String[] fieldNames={KEY_ID,"ndb_no","fdgrp_cd","long_desc","water","energ_kcal","protein","lipid_tot","ash"
		,"carbohydrt","fiber_td","sugar_tot","calcium","iron","magnesium","phosporus","potassium","sodium","zinc","copper","manganese","selenium"
		,"vit_c","thiamin","riboflavin","niacin","panto_acid","vit_b6","folate_tot","folic_acid","food_folate","folate_dfe","choline_tot","vit_b12"
		,"vit_a_iu","vit_a_rae","retinol","alpha_carot","beta_carot","beta_crypt","lycopene","lut_zea_","vit_e","vit_d_mcg","vit_d_iu"
		,"vit_k","fa_sat","fa_mono","fa_poly","cholestrl","gmwt_1","gmwt_desc1","gmwt_2","gmwt_desc2","refuse_pct"};

	/**
	 * fieldNames above follows food_data's column order, and insertFood and getFoodData switch on
	 * its positions: 1 and 2 are integer codes, 3 is the description, 50 and 52 are gram weights,
	 * and 51 and 53 are their texts. This shorter projection serves the text table and the
	 * advanced join.
	 */
	public static final String[] fieldNamesVirtual={KEY_ID,"ndb_no","fdgrp_cd","long_desc"};
	/**
	 * Group projection: _id, the integer group code, then its description text.
	 */
	public static final String[] fieldNamesGroups={KEY_ID,"fdgrp_cd","fdgrp_desc"};
	
	// ------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------

	public UsdaDB(Context cx) {
		
		context=cx;
    	// The helper does not touch the file yet; the open() call below opens it, and runs
    	// onCreate if the file is new.
    	dbHelper = new MyDbHelper(context, DATABASE_NAME,  null, DATABASE_VERSION);
    	createMappingTables();
    	open();
	}

	public UsdaDB(Context cx, String dbName) {
		
		context=cx;
		// Overwrites the static name before the helper is built, so this instance opens dbName.
		DATABASE_NAME=dbName;
    	dbHelper = new MyDbHelper(context, DATABASE_NAME,  null, DATABASE_VERSION);
    	createMappingTables();
    	open();
	}

    //--- opens the database
    public UsdaDB open() 
    {
    	try {
    		// If the writable open fails with SQLiteException, a readable open is tried instead;
    		// an exception from that second call propagates out of the constructor.
    		db = dbHelper.getWritableDatabase();
    	} catch(SQLiteException ex) {
    		db = dbHelper.getReadableDatabase();
    	}
		return this;
    }
    
    //---closes the database---
    public void close()
    {
    	// Closes the helper's database; calling open() again reopens it through the helper.
    	dbHelper.close();    
    }
    
    // --- returns a LANG object according to database type is Eng or Hun---
    public UsdaLangs getLangs()
    {
    	UsdaLangs langs;

    	// The choice follows the stored preference, not the name this instance opened, so the two
    	// can differ after the second constructor is used.
    	if (getCurrentUseDatabase(this.context).equals(DATABASE_NAME_HUN))
		{
			langs=new UsdaLangsHun();
		}
    	else
	{
		langs=new UsdaLangsEng();
    }
    	return(langs);
    }

    public static void setCurrentUseDatabase(Context context,String dbname)
    {
    	SharedPreferences pref = context.getSharedPreferences(COMMON_PREFFILE, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = pref.edit();
    	
    	edit.putString(PREF_CURR_LANGDB, dbname);
    	// commit() writes synchronously, so a getCurrentUseDatabase call right after sees the new
    	// name.
    	edit.commit();
    }
    
    public static String getCurrentUseDatabase(Context context)
    {
    	SharedPreferences pref = context.getSharedPreferences(COMMON_PREFFILE, Context.MODE_PRIVATE);
    	String defaultDB=DATABASE_NAME_ENG;
    	
    	// With no stored choice, a device whose default language is Hungarian ("hu") gets the
    	// Hungarian database and every other language gets the English one.
    	if (Locale.getDefault().getLanguage().equalsIgnoreCase("hu")) defaultDB = DATABASE_NAME_HUN;
    	
    	return pref.getString(PREF_CURR_LANGDB, defaultDB);
    }

    public static boolean isDataPrepaired(Context context)
    {
    	SharedPreferences pref = context.getSharedPreferences(COMMON_PREFFILE, Context.MODE_PRIVATE);
    	
    	// Reads false until setDataPrepaired(true) has been stored; onUpgrade resets it to false.
    	return pref.getBoolean(PREF_DATA_PREPAIRED, false);
    }
    
    public static void setDataPrepaired(Context context, boolean dataPrepaired)
    {
    	SharedPreferences pref = context.getSharedPreferences(COMMON_PREFFILE, Context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = pref.edit();
    	
    	edit.putBoolean(PREF_DATA_PREPAIRED, dataPrepaired);
    	edit.commit();
    }

    // ------------------------------------------------------------------------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------

	//---insert a food ---
	public long insertFood(HashMap<String, String>map)
	{
		// Stays -1 unless both inserts succeed; on success it holds the row id from the text
		// table.
		long out=-1;

		// value collects the food_data columns and valuev the food_desc columns; only ndb_no and
		// fdgrp_cd go into both.
		ContentValues value=new ContentValues();
		ContentValues valuev=new ContentValues();
		
		for (int i=0; i<fieldNames.length; i++) {

			switch (i) {
				// _id is left out so SQLite assigns it.
				case KEY_ID_INT:
					break;
			case 1:
			case 2:
				// The codes are parsed with no catch, so a missing or non-numeric ndb_no or
				// fdgrp_cd throws NumberFormatException out of the method before anything is
				// inserted.
				value.put(fieldNames[i], Integer.parseInt(map.get(fieldNames[i])));
				valuev.put(fieldNames[i], Integer.parseInt(map.get(fieldNames[i])));
				break;
			case 3:
				// The description goes only to the text table, where searches match it, so
				// food_data's long_desc column is left null.
				valuev.put(fieldNames[i], map.get(fieldNames[i]));
				break;
				//--texts
				case 51:
				case 53:
					// Positions 51 and 53 are the gram-weight descriptions, stored as text.
					try {value.put(fieldNames[i], map.get(fieldNames[i]));}
					catch(Exception e){}
					
					break;
				//-- floats
			default:
					// Every other column is parsed as a double, with an empty string stored as 0:
					// "" gives 0.0 and "3.5" gives 3.5. A null or unparsable value throws, is
					// caught, and leaves that column out of the row.
					try {value.put(fieldNames[i], Double.parseDouble((!"".equals(map.get(fieldNames[i])))?map.get(fieldNames[i]):"0"));}
					catch( Exception e){}
				}
		}
		
		try{
		// The text row is written only after the data row succeeds; an insert error or exception
		// leaves out at -1, and a data row already written stays in place if the text insert then
		// fails.
		if (db.insert(TABLE_DATA, null, value)>-1) out=db.insert(TABLE_TEXTS, null, valuev);
		} catch (Exception e){}
		return out;
	}
	
	//---insert a group ---
	public long insertGroup(HashMap<String, String>map)
	{
		ContentValues value=new ContentValues();
		
		for (int i=0; i<fieldNamesGroups.length; i++) {

			switch (i) {
			case KEY_ID_INT:
				break;

			case 1:
					// The group code is parsed with no catch, so a non-numeric value throws; the
					// description at position 2 is stored as given.
					value.put(fieldNamesGroups[i], Integer.parseInt(map.get(fieldNamesGroups[i])));
					break;
											
			default:
				value.put(fieldNamesGroups[i], map.get(fieldNamesGroups[i]));
				}
		}

		// Returns the new row id, or -1 when SQLite rejects the row.
		return db.insert(TABLE_GROUP, null, value);
	}

	
	// ---delete all tables---
	public void dropTables()
	{
		// Works on the open database; each table must exist, or the drop throws.
		dbHelper.dropTables(db);

	}
	
	// ---create all tables---
	public void createTables()
	{
		// Meant to follow dropTables: the create statements have no if-not-exists, so running them
		// while the tables exist throws.
		dbHelper.createTables(db);
	}
	
	//---matching a food---
	public Cursor getMatchedFoods(String Name, int group) {

		// The name is placed inside a quoted match literal, so single quotes become spaces and
		// backslashes are removed. For example, "Ben's" becomes long_desc match '*Ben s*'. Double
		// quotes become spaces too, since a lone one leaves the match expression malformed.
		String name=Name.replace("'", " ");
		name=name.replace("\\", "");
		name=name.replace("\"", " ");
		
		// For example, ("milk", 100) yields long_desc match '*milk*' and fdgrp_cd=100; a group of
		// 0 or less searches every group.
		String whereClause=" long_desc match '*"+name+"*'";
		if (group>0) whereClause=whereClause+" and fdgrp_cd="+group;
		
		// The projection is fieldNamesVirtual, so cursor column positions follow that array.
		return db.query(TABLE_TEXTS, fieldNamesVirtual,
				whereClause,null, null, null, null);
	}

	//---description for matching foods
	public ArrayList<HashMap<String,String>> getMatchedFoodsAsHAL(String Name, int group)
	{
		ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();

		// A null Name reaches getMatchedFoods and throws NullPointerException there; an empty Name
		// lists foods without any text match.
		if (!"".equals(Name))
		{
			Cursor rowCat=getMatchedFoods(Name, group);
			
			// Positions 0 to 2 come back as integer strings and the description as text, giving
			// maps keyed _id, ndb_no, fdgrp_cd and long_desc.
			if (rowCat.getCount()>0)
			{
				while (rowCat.moveToNext())
		  	    {
					HashMap<String, String> map=new HashMap<String, String>();
					
					for (int i=0;i<fieldNamesVirtual.length;i++)
					{
						switch (i) 
						{
	                	case KEY_ID_INT:
	                	case 1:
						case 2: map.put(fieldNamesVirtual[i],""+rowCat.getInt(i)); break;
						default:map.put(fieldNamesVirtual[i],rowCat.getString(i));
	                	}
					}
					list.add(map);
		  	    }
			}
				
			rowCat.close();
		} else
		{
			// no condition
			
			String whereClause=null;
			// With no text, only the group filter applies; a group of 0 or less passes a null
			// where clause and lists every food.
			if (group>0) whereClause="fdgrp_cd="+group;
				
			Cursor rowCat=db.query(TABLE_TEXTS, 
					fieldNamesVirtual,
					whereClause,null,
					null,null,null);

			if (rowCat.getCount()>0)
			{
				while (rowCat.moveToNext())
		  	    {
					HashMap<String, String> map=new HashMap<String, String>();
					
					for (int i=0;i<fieldNamesVirtual.length;i++)
					{
						switch (i) 
						{
	                	case KEY_ID_INT:
	                	case 1:
						case 2: map.put(fieldNamesVirtual[i],""+rowCat.getInt(i)); break;
						default:map.put(fieldNamesVirtual[i],rowCat.getString(i));
	                	}
					}
					list.add(map);
		  	    }
			}
			
			rowCat.close();
		}
		return list;
	}

	//---Advanced searching a food---
	public Cursor getMatchedFoodsAdvanced(String Name, int group, String field, Double from, Double to) {
		
		// Joins the two food tables on ndb_no and selects the same four columns, in the same
		// order, as fieldNamesVirtual, so getMatchedFoodsAsHALAdvanced can read them by position.
		String query="select "+TABLE_DATA+"."+KEY_ID+","+TABLE_DATA+".ndb_no,"+TABLE_DATA+".fdgrp_cd,"+TABLE_TEXTS+".long_desc from "+TABLE_DATA+","+TABLE_TEXTS+" where "+TABLE_DATA+".ndb_no="+TABLE_TEXTS+".ndb_no ";
		String whereClause1=null;
		String whereClause2=null;
		String whereClause3=null;
		String groupBy=" group by "+TABLE_DATA+".ndb_no";
		
		// defaults if values are null
		Double f=0.0;
		// Missing bounds default to 0 and 99999, so a null from becomes 0.0 and a null to becomes
		// 99999.0 in the between test.
		Double t=99999.0;
		if (from!=null) f=from;
		if (to!=null) t=to;

		// where clause 1
		
		if (Name!=null && !"".equals(Name.trim()))
		{
			// Quotes become spaces and backslashes are removed, as in getMatchedFoods.
			String name=Name.replace("'", " ");
			name=name.replace("\\", "");
			name=name.replace("\"", " ");
			
			whereClause1=" and "+TABLE_TEXTS+".long_desc match '*"+name+"*' ";
		} 

		// where clause 2
		
		if (group>0) whereClause2=" and "+TABLE_DATA+".fdgrp_cd="+group;
		
		// where clause 3
		
		if (field!=null && (f!=null || t!=null)) whereClause3=" and "+field+" between "+f+" and "+t;
		
		// The clauses are appended after the join condition in a fixed order, each starting with
		// and. For ("", 0, "protein", 10.0, null) the tail reads: and protein between 10.0 and
		// 99999.0. After the defaults, f and t are never null, so clause 3 depends only on field,
		// which is inserted unquoted as a column name.
		if (whereClause1!=null) query=query+whereClause1;
		if (whereClause2!=null) query=query+whereClause2;
		if (whereClause3!=null) query=query+whereClause3;
		
		// Grouping by ndb_no returns one row per food.
		query=query+groupBy;
		
		return db.rawQuery(query, null);
	}
	
	//---Advanced searching a food---
	public ArrayList<HashMap<String,String>> getMatchedFoodsAsHALAdvanced(String Name, int group, String field, Double from, Double to)
	{
		ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
		
		// Name may be null or blank here; the cursor's four columns are converted the same way as
		// in getMatchedFoodsAsHAL.
		Cursor rowCat=getMatchedFoodsAdvanced(Name, group, field, from, to);
		
		if (rowCat.getCount()>0)
		{
			while (rowCat.moveToNext())
	  	    {
				HashMap<String, String> map=new HashMap<String, String>();
				
				for (int i=0;i<fieldNamesVirtual.length;i++)
				{
					switch (i) 
					{
                	case KEY_ID_INT:
                	case 1:
					case 2: map.put(fieldNamesVirtual[i],""+rowCat.getInt(i)); break;
					default:map.put(fieldNamesVirtual[i],rowCat.getString(i));
                	}
				}
				list.add(map);
	  	    }
		}
		rowCat.close();
		return list;
	}

	//---description for a food ---
	public HashMap<String,String> getFoodData(int ndb_no, Double szorzo_)
	{
		HashMap<String, String> map=new HashMap<String, String>();
		// A null multiplier means 1, so values stay at their stored amounts.
		double szorzo=1;
		Cursor rowData;
		Cursor rowText;
		if (szorzo_!=null) szorzo=szorzo_;
		
		//-- table texts
		rowText=db.query(TABLE_TEXTS, 
				fieldNamesVirtual,
				"ndb_no="+ndb_no,null,
				null,null,null);

		// If either table lacks this ndb_no, the map comes back empty.
		if (rowText.getCount()>0)
		{
			rowText.moveToNext();
			
			//-- table data
			rowData=db.query(TABLE_DATA, 
					fieldNames,
					"ndb_no="+ndb_no,null,
					null,null,null);
			
			if (rowData.getCount()>0)
			{
				rowData.moveToNext();
				// fieldNames is also the food_data projection, so i indexes both the array and
				// rowData.
				for (int i=0;i<fieldNames.length;i++)
				{
					switch (i) 
					{
                	case KEY_ID_INT:
                	case 1:
					case 2: map.put(fieldNames[i],""+rowData.getInt(i)); break;
                	// The description comes from rowText, whose position 3 is long_desc as well.
                	case 3: map.put(fieldNames[i],rowText.getString(i)); break;
                	case 53 :
					case 51: map.put(fieldNames[i],rowData.getString(i));
							break;
                	case 52 :
					// The gram weights at positions 50 and 52 are formatted without the
					// multiplier.
					case 50: try {map.put(fieldNames[i],String.format("%.2f", rowData.getDouble(i)));}
							catch( Exception e){}
							break;
						
					// Every other numeric column is scaled by the multiplier and formatted to two
					// decimals in the default locale. Protein 3.15 with multiplier 2 becomes
					// "6.30", or "6,30" under a Hungarian locale. If this throws, that key is left
					// out of the map.
					default: try{map.put(fieldNames[i],String.format("%.2f",rowData.getDouble(i)*szorzo));} 
							catch( Exception e){}
	                	}
					}
			}
			
			// rowData is closed inside this branch, where it was opened.
			rowData.close();
		}
		
		rowText.close();
		return map;
	}
	
	//---description for groups
	public ArrayList<HashMap<String,String>> getCategoriesAsHAL()
	{
		ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
		
		// No filter or sort: every group row, in the order SQLite returns them.
		Cursor rowCat=db.query(TABLE_GROUP, 
						fieldNamesGroups,
						null,null,
						null,null,null);

		if (rowCat.getCount()>0)
		{
			while (rowCat.moveToNext())
	  	    {
				HashMap<String, String> map=new HashMap<String, String>();
				
				for (int i=0;i<fieldNamesGroups.length;i++)
				{
					switch (i) 
					{
	            	case KEY_ID_INT:
					// _id and fdgrp_cd become integer strings; the description stays text.
					case 1: map.put(fieldNamesGroups[i],""+rowCat.getInt(i)); break;
					default:map.put(fieldNamesGroups[i],rowCat.getString(i));
	            	}
				}
				list.add(map);
	  	    }
		}
		rowCat.close();
		return list;
	}

	
	public static File getTemporaryDir (Context context) throws Exception  
    {   
    	try {

// The path of temporary directory depends on has or has not external storage.
    
			File storageDir=null;
			
			String state = Environment.getExternalStorageState();
    
			// Only a mounted external volume counts as available; otherwise the app's private
			// files directory is used.
			boolean mExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(state);
    
			if (mExternalStorageAvailable) {
				storageDir = Environment.getExternalStorageDirectory();
			} else {
				storageDir=context.getFilesDir();
			}

    // Prepare temporary directory for datafiles
			File tempDir = new File(storageDir.getAbsolutePath()+"/"+TEMP_DIR);
			if (tempDir.exists()==false) {
				// The directory is created on first use; an existing one is reused.
				tempDir.mkdir();
			}

			return tempDir;
      
		} catch (Exception e) {
			throw e;
		}
 	}
	
	/**
	 * Called by both constructors. The keys of mappingTableValues are food_data column names, so a
	 * map from getFoodData can be bound to views by key. _id, the two codes, the gram weights and
	 * refuse_pct have no view.
	 */
	public void createMappingTables() {

// mappingTableValues
		
		mappingTableValues.put("long_desc", R.id.long_desc);
		mappingTableValues.put("water", R.id.water);
		mappingTableValues.put("energ_kcal", R.id.energ_kcal);
		mappingTableValues.put("protein", R.id.protein);
		mappingTableValues.put("lipid_tot", R.id.lipid_tot);
		mappingTableValues.put("ash", R.id.ash);
		mappingTableValues.put("carbohydrt", R.id.carbohydrt);
		mappingTableValues.put("fiber_td", R.id.fiber_td);
		mappingTableValues.put("sugar_tot", R.id.sugar_tot);
		mappingTableValues.put("calcium", R.id.calcium);
		mappingTableValues.put("iron", R.id.iron);
		mappingTableValues.put("magnesium", R.id.magnesium);
		mappingTableValues.put("phosporus", R.id.phosporus);
		mappingTableValues.put("potassium", R.id.potassium);
		mappingTableValues.put("sodium", R.id.sodium);
		mappingTableValues.put("zinc", R.id.zinc);
		mappingTableValues.put("copper", R.id.copper);
		mappingTableValues.put("manganese", R.id.manganese);
		mappingTableValues.put("selenium", R.id.selenium);
		mappingTableValues.put("vit_c", R.id.vit_c);
		mappingTableValues.put("thiamin", R.id.thiamin);
		mappingTableValues.put("riboflavin", R.id.riboflavin);
		mappingTableValues.put("niacin", R.id.niacin);
		mappingTableValues.put("panto_acid", R.id.panto_acid);
		mappingTableValues.put("vit_b6", R.id.vit_b6);
		mappingTableValues.put("folate_tot", R.id.folate_tot);
		mappingTableValues.put("folic_acid", R.id.folic_acid);
		mappingTableValues.put("food_folate", R.id.food_folate);
		mappingTableValues.put("folate_dfe", R.id.folate_dfe);
		mappingTableValues.put("choline_tot", R.id.choline_tot);
		mappingTableValues.put("vit_b12", R.id.vit_b12);
		mappingTableValues.put("vit_a_iu", R.id.vit_a_iu);
		mappingTableValues.put("vit_a_rae", R.id.vit_a_rae);
		mappingTableValues.put("retinol", R.id.retinol);
		mappingTableValues.put("alpha_carot", R.id.alpha_carot);
		mappingTableValues.put("beta_carot", R.id.beta_carot);
		mappingTableValues.put("beta_crypt", R.id.beta_crypt);
		mappingTableValues.put("lycopene", R.id.lycopene);
		mappingTableValues.put("lut_zea_", R.id.lut_zea_);
		mappingTableValues.put("vit_e", R.id.vit_e);
		mappingTableValues.put("vit_d_mcg", R.id.vit_d_mcg);

		mappingTableValues.put("vit_d_iu", R.id.vit_d_iu);

		mappingTableValues.put("vit_k", R.id.vit_k);
		mappingTableValues.put("fa_sat", R.id.fa_sat);
		mappingTableValues.put("fa_mono", R.id.fa_mono);
		mappingTableValues.put("fa_poly", R.id.fa_poly);
		mappingTableValues.put("cholestrl", R.id.cholestrl);
		
// mappingTableGroupImages		
		
		mappingTableGroupImages.put(100, R.drawable.milk);
		mappingTableGroupImages.put(200, R.drawable.spice);
		mappingTableGroupImages.put(300, R.drawable.baby);
		mappingTableGroupImages.put(400, R.drawable.fat);
		mappingTableGroupImages.put(500, R.drawable.chiken);
		mappingTableGroupImages.put(600, R.drawable.soup);
		mappingTableGroupImages.put(700, R.drawable.sausage);
		mappingTableGroupImages.put(800, R.drawable.cereal);
		mappingTableGroupImages.put(900, R.drawable.fruits);
		mappingTableGroupImages.put(1000, R.drawable.pig);
		
		mappingTableGroupImages.put(1100, R.drawable.vegetables);
		mappingTableGroupImages.put(1200, R.drawable.nuts);
		mappingTableGroupImages.put(1300, R.drawable.cow);
		mappingTableGroupImages.put(1400, R.drawable.drink);
		mappingTableGroupImages.put(1500, R.drawable.fish);
		mappingTableGroupImages.put(1600, R.drawable.peas);
		mappingTableGroupImages.put(1700, R.drawable.sheep);
		mappingTableGroupImages.put(1800, R.drawable.croissant);
		mappingTableGroupImages.put(1900, R.drawable.sweets);
		mappingTableGroupImages.put(2000, R.drawable.noodles);
		
		mappingTableGroupImages.put(2100, R.drawable.fastfood);
		mappingTableGroupImages.put(2200, R.drawable.crab);
		mappingTableGroupImages.put(2500, R.drawable.snack);
		mappingTableGroupImages.put(3500, R.drawable.ethnic);
		mappingTableGroupImages.put(3600, R.drawable.restaurant);
}
	
    // ------------------------------------------------------------------------------------------------------------------
    //-----------------------------------EMBEDDED CLASS DbHelper----------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------

    private class MyDbHelper extends SQLiteOpenHelper
    {
    	/**
    	 * Columns follow fieldNames in the same order, which the positional reads in getFoodData
    	 * depend on.
    	 */
    	private static final String CREATE_TABLE_FOODS =
        "create table food_data(" +
        KEY_ID + " integer primary key autoincrement, " +
        
        		" ndb_no integer not null, fdgrp_cd integer not null, long_desc text, water real, energ_kcal real, protein real, lipid_tot real, ash real"
        		+", carbohydrt real, fiber_td real, sugar_tot real, calcium real, iron real, magnesium real, phosporus real, potassium real, sodium real, zinc real, copper real, manganese real, selenium real"
        		+", vit_c real, thiamin real, riboflavin real, niacin real, panto_acid real, vit_b6 real, folate_tot real, folic_acid real, food_folate real, folate_dfe real, choline_tot real, vit_b12 real"
        		+", vit_a_iu real, vit_a_rae real, retinol real, alpha_carot real, beta_carot real, beta_crypt real, lycopene real, lut_zea_ real, vit_e real, vit_d_mcg real, vit_d_iu real"
        		+", vit_k real, fa_sat real, fa_mono real, fa_poly real, cholestrl real, gmwt_1 real, gmwt_desc1 text, gmwt_2 real, gmwt_desc2 text, refuse_pct real"+
        ");";

        /**
         * An FTS3 virtual table, so long_desc can be searched with match, as getMatchedFoods and
         * the advanced join do.
         */
        private static final String CREATE_TABLE_FOODDESC = "create virtual table food_desc using fts3(" +
        		KEY_ID + " integer primary key autoincrement, " +
        				" ndb_no integer not null, fdgrp_cd integer not null, long_desc text not null);";

        
    	private static final String CREATE_TABLE_FOOD_GROUPS =
    	"create table food_group(" +
    	KEY_ID + " integer primary key autoincrement, " +
        " fdgrp_cd integer not null, fdgrp_desc text not null"+
    	");";

    	private static final String CREATE_INDEX_FOODDESC1 = "create unique index food_desc_ndb_no on food_desc (ndb_no)";
    	private static final String CREATE_INDEX_FOODDESC2 = "create index food_desc_fdgrp_cd on food_desc (fdgrp_cd)";

    	private static final String CREATE_INDEX_FOODDATA1 = "create unique index food_data_ndb_no on food_data (ndb_no)";
    	private static final String CREATE_INDEX_FOODDATA2 = "create index food_data_fdgrp_cd on food_data (fdgrp_cd)";

    	/**
    	 * The unique indexes on food_data.ndb_no and food_group.fdgrp_cd make an insert with a
    	 * repeated code fail.
    	 */
    	private static final String CREATE_INDEX_GROUPS = "create unique index food_group_fdgrp_cd on food_group (fdgrp_cd)";
        
    	// Context
		private Context context;
		
        public MyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
            super(context, name, factory, version);
    		this.context=context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the first getWritableDatabase or getReadableDatabase call creates
            // the database file.
            createTables(db);
        }
        
		public void createTables(SQLiteDatabase db) {

    	    db.execSQL(CREATE_TABLE_FOODS);
    	    db.execSQL(CREATE_TABLE_FOODDESC);
    	    db.execSQL(CREATE_TABLE_FOOD_GROUPS);

    	    // Each index is created after its table; in this method only food_data and food_group
    	    // get indexes.
    	    db.execSQL(CREATE_INDEX_GROUPS);
    	    db.execSQL(CREATE_INDEX_FOODDATA1);
    	    db.execSQL(CREATE_INDEX_FOODDATA2);
		}
		
		public void dropTables(SQLiteDatabase db)
		{
			  // A plain drop table, so a missing table throws and the drops after it never run.
			  db.execSQL("drop table "+TABLE_DATA);
	          db.execSQL("drop table "+TABLE_TEXTS);
	          db.execSQL("drop table "+TABLE_GROUP);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
        	dropTables(db);
			createTables(db);
	        // After the tables are rebuilt empty, the flag is cleared so isDataPrepaired reports
	        // false.
	        setDataPrepaired(context, false);
		}
		
    }
	
}
