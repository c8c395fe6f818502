/*
 * Donation screen where the user picks one of four amounts with radio buttons, and the donate
 * button starts the ZooZ library's checkout activity for a result. On success it shows a thank-you
 * message with the transaction id, hides the selection controls and swaps the image. On a
 * cancellation that carries data, it shows the error code and message. Texts come from the current
 * database's language strings, and the database is closed in onDestroy.
 */
package zensanix.usdafood;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;

import com.zooz.android.lib.CheckoutActivity;

public class DonationActivity extends Activity {
	
	private static final String ZOOZ_APP_ID = "YOUR_ZOOZ_APP_ID"; // You need to replace this with an application id from ZooZ
    private static final String CURRENCY = "USD"; // Currency of program price
    private static final String CURRENCY_DISPLAY = "$"; // Currency of program price

    /**
     * Request code matched in onActivityResult.
     */
    private static final int ZooZ_Activity_ID = 1;
    private double programPrice;
    /**
     * Amounts in USD, indexed by the radio button's position within select_donation: position i
     * picks prices[i], so only positions 0 to 3 are covered.
     */
    private double prices[] = {1,2,5,8};
    
	RadioGroup select_donation;
	Button button_donate;
	TextView please_donate;
	TextView donate_please;
	TextView felirat_trsid;
	
	UsdaLangs langs;
	UsdaDB db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donate);
		
		db = new UsdaDB(getApplicationContext(),UsdaDB.getCurrentUseDatabase(getApplicationContext()));
		langs = db.getLangs();
		
        setElements();
        setListeners();
	}

	public void setElements() {
        select_donation = (RadioGroup) findViewById(R.id.select_donation);
        button_donate = (Button) findViewById(R.id.button_donate);
        please_donate = (TextView) findViewById(R.id.please_donate);
        donate_please = (TextView) findViewById(R.id.donate_please);
        please_donate.setText(langs.please_donate);
        donate_please.setText(langs.donate_please);
        button_donate.setText(langs.donate);
        
        felirat_trsid = (TextView) findViewById(R.id.trsid);
        // The transaction-id label stays hidden until a checkout result arrives.
        felirat_trsid.setVisibility(View.GONE);
	}
	
	public void setListeners() {
        button_donate.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View v) {
        				// selectPrice also stores the chosen amount in programPrice, which
        				// onCheckoutClick sends, so it must run first.
        				if (selectPrice() != null)
        					onCheckoutClick(button_donate);
        				else Toast.makeText(getApplicationContext(), langs.error_price_selection, Toast.LENGTH_SHORT).show();
        			}
        		}
        );
	}

	/**
	 * Returns null when no button is checked (id -1) or the checked view is not a direct child of
	 * the group. Otherwise it maps position to amount; for example, the third button gives
	 * prices[2] = 5.0.
	 */
	public Double selectPrice() {
		int selected = select_donation.getCheckedRadioButtonId();
		if (selected > -1) {
			int selectedIndex = select_donation.indexOfChild(findViewById(selected));
			if (selectedIndex > -1) { 
				programPrice = prices[selectedIndex];
				return programPrice;
			}
		}
		return null;
	}
	
	
	public void onCheckoutClick(View view){
        // Create the intent we will send to the checkout activity
        Intent checkoutIntent = new Intent(this, CheckoutActivity.class);
        checkoutIntent.putExtra("com.zooz.android.lib.EXTRA_APP_KEY", ZOOZ_APP_ID);
        // The amount comes from the last successful selectPrice call.
        checkoutIntent.putExtra("com.zooz.android.lib.EXTRA_PAY_AMOUNT", programPrice);
        checkoutIntent.putExtra("com.zooz.android.lib.EXTRA_CURRENCY_CODE", CURRENCY);
        checkoutIntent.putExtra("com.zooz.android.lib.IS_SANDBOX", false); // To run test transactions, set to true;

        // Start the CheckoutActivity for result
        startActivityForResult(checkoutIntent, ZooZ_Activity_ID);
	}

	public void hideSomeElems() {
		select_donation.setVisibility(View.GONE);
		donate_please.setVisibility(View.GONE);
		button_donate.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		
		if (requestCode == ZooZ_Activity_ID) {
			switch ( resultCode ) {

			case RESULT_OK:
				String zooz_trx_id = data.getStringExtra("com.tactus.android.lib.ZOOZ_TRX_ID");
			// An empty transaction id leaves the screen unchanged; otherwise the toast and label
			// show the amount, currency sign and id.
			if ( !"".equals(zooz_trx_id)  ) {
				Toast.makeText(getApplicationContext(), langs.thanks_donation + "\n\n" + langs.save_trsid + zooz_trx_id, Toast.LENGTH_LONG).show();
				felirat_trsid.setVisibility(View.VISIBLE);
				hideSomeElems();
				((ImageView) findViewById(R.id.imageView1)).setImageResource(R.drawable.puppy_color);
				felirat_trsid.setText(programPrice + CURRENCY_DISPLAY + "\n" + langs.thanks_donation + "\n\n" + langs.save_trsid + zooz_trx_id);
			}
			break;

			case RESULT_CANCELED:
				// A cancellation without result data shows nothing.
				if ( data != null) {
					// The error code defaults to 0 when the extra is missing.
					int error_code = data.getIntExtra("com.tactus.android.lib.ZOOZ_ERROR_CODE", 0);
					String error_msg = data.getStringExtra("com.tactus.android.lib.ZOOZ_ERROR_MSG");
					Toast.makeText(getApplicationContext(), langs.error_donation + error_code + " - " + error_msg, Toast.LENGTH_LONG).show();
				    felirat_trsid.setVisibility(View.VISIBLE);
					hideSomeElems();
					felirat_trsid.setText(langs.error_donation + error_code + " - " + error_msg);
				}
				break;
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
	
}
