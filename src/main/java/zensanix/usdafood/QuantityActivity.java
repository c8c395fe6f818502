/*
 * Lets the user pick an amount of one food, either as a plain quantity or as a count of one of its
 * two measuring units, and returns a multiplier to the caller. setElements loads the food's data
 * once and reads the two unit weights and labels. It hides the radio button of each unit whose
 * weight is missing, unparsable or zero. The change button turns the entered quantity and the
 * checked unit into the multiplier, returns it with RESULT_OK and finishes.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;

import java.util.HashMap;

public class QuantityActivity extends Activity {
	
	UsdaDB db;
	
	private HashMap<String,String> data;
	
	/**
	 * mennyiséget adó mező adatokra szorzó érkezik
	 */
	private double szorzo=1;

	/**
	 * mértékegység beolvasási sikeresre
	 */
	
	private boolean gwt1_ok=true;
	private boolean gwt2_ok=true;
	
	/**
	 * mértékegységek tömege grammban
	 */
	
	private double gwt1;
	private double gwt2;
	
	/**
	 * szövegek mentése
	 */
	
	private String r1,r2;
	
	/**
	 * UI elemek
	 */
	LinearLayout mainlayout;
	RadioGroup radiogroup_quantity;
	TextView food_name;
	TextView quantity_unit;
	TextView change_quantity;
	EditText quantity;
	RadioButton but1;
	RadioButton but2;
	RadioButton but3;
	
	Button button_change;
	
	
	private int ndb_no;
	
	UsdaLangs langs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quantity);
		db=new UsdaDB(getApplicationContext(), UsdaDB.getCurrentUseDatabase(getApplicationContext()));
		langs=db.getLangs();
		// Set first so that leaving by Back reports a cancel and the caller keeps its data.
		setResult(RESULT_CANCELED);
		try {
			ndb_no=getIntent().getExtras().getInt("group_selector");
		} catch (Exception e) {
			ndb_no = 1001;
		}
		setElements();
		setListeners();
		changeBackGround(getResources().getConfiguration());
	}
	
	/**
	 * szöveges mezők beállítása
	 */
	
	public void setElements()
	{
		mainlayout=(LinearLayout)findViewById(R.id.mainlayout);
		food_name=(TextView)findViewById(R.id.food_name);
		radiogroup_quantity=(RadioGroup)findViewById(R.id.radiogroup_quantity);
		quantity=(EditText)findViewById(R.id.quantity);
		quantity.setHint(langs.szorzo);
		quantity_unit=(TextView)findViewById(R.id.quantity_unit);
		quantity_unit.setText(langs.quantity_unit);
		change_quantity=(TextView)findViewById(R.id.change_quantity);
		change_quantity.setText(langs.change_quantity);
		button_change=(Button)findViewById(R.id.button_change);
		button_change.setText(langs.change);
		
		but1=(RadioButton)findViewById(R.id.radio0);
		but2=(RadioButton)findViewById(R.id.radio1);
		but3=(RadioButton)findViewById(R.id.radio2);
		
		data=db.getFoodData(ndb_no,null);
		
		try {
			// A comma decimal separator becomes a dot, so "28,35" parses as 28.35; a missing or
			// bad value is caught, clears the flag and falls back to 100, and its button is hidden
			// below.
			gwt1=Double.parseDouble(data.get(UsdaDB.fieldNames[50]).replace(",","."));
		} catch (Exception e) {
			gwt1_ok=false;
			gwt1=100;
		}
		try {
			gwt2=Double.parseDouble(data.get(UsdaDB.fieldNames[52]).replace(",","."));
		} catch (Exception e) {
			gwt2_ok=false;
			gwt2=100;
		}
		
		// r1 and r2 are the labels shown on but2 and but3, read from the fields next to each
		// weight.
		r1=data.get(UsdaDB.fieldNames[51]);
		r2=data.get(UsdaDB.fieldNames[53]);
		
		but2.setText(r1);
		but3.setText(r2);
		
		// A hidden button cannot be checked, so its fallback weight of 100 is never used.
		if(!gwt1_ok || gwt1==0)
		{
			but2.setVisibility(View.GONE);
		}
		if(!gwt2_ok || gwt2==0)
		{
			but3.setVisibility(View.GONE);
		}
		
		food_name.setText(data.get(UsdaDB.fieldNames[3]));
	}
	
	/**
	 * Listener-ek beállítása UI gombokhoz
	 */
	
	public void setListeners()
	{
		button_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int checkedId=radiogroup_quantity.getCheckedRadioButtonId();
				double qszorzo;//méret a hozzá tartozószöveggel
				String radioText;
				// When nothing is checked, or radio0 is, the weight is 100, so the multiplier
				// equals the typed quantity.
				switch (checkedId) {
				case R.id.radio1:
					qszorzo=gwt1;
					radioText=but2.getText().toString();
					break;
				case R.id.radio2:
					qszorzo=gwt2;
					radioText=but3.getText().toString();
					break;
				default:
					qszorzo=100;
					radioText=but1.getText().toString();
					break;
				}
				// The unit weight is divided by 100: quantity 2 with a unit weight of 150 gives 2
				// * 1.5 = 3.0, while with radio0 quantity 2 gives 2.0.
				szorzo=selectSzorzo()*(qszorzo/100);
				// A blank, non-numeric, zero or negative quantity gives 0 or less here, and the
				// activity then stays open with a toast.
				if(szorzo>0)
				{
					Intent intent=new Intent();
					//adat beállításai
					intent.putExtra("multiplier", szorzo);
					intent.putExtra("group_selector", ndb_no);
					// The caller shows quantity with radioText as its label and applies
					// multiplier; group_selector carries ndb_no back.
					intent.putExtra("quantity", selectSzorzo());
					intent.putExtra("quantity_me", radioText);
					//sikeres state
					setResult(RESULT_OK,intent);
					finish();
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.error_multiplier_empty, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Uses Double.parseDouble without the comma replacement the unit weights get, and any parse
	 * failure returns 0; it is called twice per click and reads the field each time.
	 */
	public double selectSzorzo()
	{
		String editVal=quantity.getText().toString();
		double val=0;
		try {
			val=Double.parseDouble(editVal);
		} catch (Exception e) {
		}
		return val;
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
	
	public void changeBackGround(Configuration config) {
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
