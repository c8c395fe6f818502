/*
 * Stand-in for the checkout screen of the ZooZ payment SDK, which no package registry serves. It is
 * a billing service and is not rebuilt here: this screen takes no payment and always answers
 * unpaid, with an error code and message under the extra names that DonationActivity reads.
 */
package com.zooz.android.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CheckoutActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED, new Intent()
				.putExtra("com.tactus.android.lib.ZOOZ_ERROR_CODE", -1)
				.putExtra("com.tactus.android.lib.ZOOZ_ERROR_MSG", "payment service not available"));
		finish();
	}
}
