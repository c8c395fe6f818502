/*
 * Checks the donation screen. A click with no amount chosen only shows a toast, while the second
 * radio button starts the checkout with 5.0 as the pay amount. The checkout answers at once
 * without payment, and once its result is handed back, the donation screen must show the error
 * code and message and hide both the amount choice and the button.
 */
package zensanix.usdafood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zooz.android.lib.CheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import zensanix.usdafood.utils.UsdaLangsEng;

/** A picked amount goes to the checkout, whose answer the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

	@Test
	public void donatingShowsTheCheckoutsAnswerAndNoAmountIsRefused() {
		UsdaLangsEng eng = new UsdaLangsEng();
		DonationActivity donation = Robolectric.setupActivity(DonationActivity.class);
		donation.button_donate.performClick();
		assertEquals(eng.error_price_selection, ShadowToast.getTextOfLatestToast());
		// A null here means the refused click started no activity at all.
		assertNull(shadowOf(donation).getNextStartedActivityForResult());

		donation.findViewById(R.id.radio2).performClick();
		donation.button_donate.performClick();
		IntentForResult started = shadowOf(donation).getNextStartedActivityForResult();
		assertEquals(CheckoutActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(5.0, started.intent.getDoubleExtra("com.zooz.android.lib.EXTRA_PAY_AMOUNT", 0), 0);

		// The checkout sets its unpaid result in onCreate and finishes, so building it is enough
		// to obtain the answer to pass back.
		Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, started.intent).setup().get();
		Intent answer = shadowOf(checkout).getResultIntent();
		shadowOf(donation).receiveResult(started.intent, shadowOf(checkout).getResultCode(), answer);
		assertEquals(View.VISIBLE, donation.felirat_trsid.getVisibility());
		// The expected text is the error_donation prefix, then the code, " - ", and the message,
		// all taken from the answer's extras.
		assertEquals(eng.error_donation + answer.getIntExtra("com.tactus.android.lib.ZOOZ_ERROR_CODE", 0) + " - "
				+ answer.getStringExtra("com.tactus.android.lib.ZOOZ_ERROR_MSG"), donation.felirat_trsid.getText().toString());
		assertEquals(View.GONE, donation.select_donation.getVisibility());
		assertEquals(View.GONE, donation.button_donate.getVisibility());
	}
}
