/*
 * Checks, with the shipped data installed before each test, the quantity screen that rescales a
 * food's details and the menu item that switches between the English and Hungarian databases.
 * Tapping a food's description starts QuantityActivity for a result. The chosen amount and unit
 * come back in the result intent, which the test passes to the details screen itself. The language
 * test switches the database twice and checks that lists, labels and newly opened screens follow
 * the current one.
 */
package zensanix.usdafood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zensanix.usdafood.TestSupport.app;
import static zensanix.usdafood.TestSupport.rows;
import static zensanix.usdafood.TestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangsEng;
import zensanix.usdafood.utils.UsdaLangsHun;

/** The amount and unit that rescale a food's details, and the language switch. */
@RunWith(RobolectricTestRunner.class)
public class QuantityLanguageTest {

	@Before
	public void installData() throws Exception {
		TestSupport.install();
	}

	@Test
	public void anAmountOfAUnitRescalesTheDetails() {
		FoodDetailsActivity details = Robolectric.buildActivity(FoodDetailsActivity.class,
				new Intent().putExtra("group_selector", 1001)).setup().get();
		// Tapping the description is what starts the quantity screen for a result.
		details.findViewById(R.id.long_desc).performClick();
		IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
		QuantityActivity quantity = Robolectric.buildActivity(QuantityActivity.class, started.intent).setup().get();
		// For food 1001, the unit buttons are labelled with the unit texts "1 pat" and "1 tbsp".
		assertEquals("1 pat", quantity.but2.getText().toString());
		assertEquals("1 tbsp", quantity.but3.getText().toString());

		quantity.quantity.setText("2");
		quantity.but2.setChecked(true);
		quantity.button_change.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(quantity).getResultCode());
		shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(quantity).getResultIntent());

		// 717 kcal per 100 g, 2 pats of 5 g
		assertEquals("71.70", text(details, R.id.energ_kcal));
		// The value traced is 717 × (2 × 5 g) / 100 g = 71.70. The energy label then shows the
		// amount as the double "2.0", followed by the chosen unit's text.
		assertEquals("2.0 * 1 pat", text(details, R.id.felirat_energ_kcal));
	}

	@Test
	public void aUnitWithoutWeightIsHiddenAndNoAmountIsRefused() {
		// For food 1211, the second unit button is shown and the third is hidden.
		QuantityActivity quantity = Robolectric.buildActivity(QuantityActivity.class,
				new Intent().putExtra("group_selector", 1211)).setup().get();
		assertEquals(View.VISIBLE, quantity.but2.getVisibility());
		assertEquals(View.GONE, quantity.but3.getVisibility());

		// With no amount entered, the click only shows error_multiplier_empty and the screen stays
		// open.
		quantity.button_change.performClick();
		assertEquals(app().getString(R.string.error_multiplier_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(quantity.isFinishing());
	}

	@Test
	public void theLanguageItemSwitchesTheDatabaseAndTexts() {
		CategoryListActivity categories = Robolectric.setupActivity(CategoryListActivity.class);
		assertEquals("Dairy and Egg Products", rows(categories.category_list, R.id.group_name).get(0));

		// Options menu item id 1 switches the language. It changes the current database name and
		// refills the already open category list in place.
		categories.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
		assertEquals(UsdaDB.DATABASE_NAME_HUN, UsdaDB.getCurrentUseDatabase(app()));
		assertEquals("Tejtermékek és tojás", rows(categories.category_list, R.id.group_name).get(0));
		assertEquals(new UsdaLangsHun().browse_foods, text(categories, R.id.browse_foods));
		// Screens opened after the switch also take their texts from the Hungarian set.
		FoodListActivity foods = Robolectric.setupActivity(FoodListActivity.class);
		assertEquals(new UsdaLangsHun().search, foods.search.getText().toString());
		FoodDetailsActivity details = Robolectric.buildActivity(FoodDetailsActivity.class,
				new Intent().putExtra("group_selector", 1001)).setup().get();
		assertEquals("Egyszeresen telítetlen zsírsav (g/100 g)", text(details, R.id.felirat_fa_mono));
		assertEquals("Többszörösen telítetlen zsírsav (g/100 g)", text(details, R.id.felirat_fa_poly));

		// A second use of the same item switches back to the English database and texts.
		categories.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
		assertEquals("Dairy and Egg Products", rows(categories.category_list, R.id.group_name).get(0));
		assertEquals(new UsdaLangsEng().browse_foods, text(categories, R.id.browse_foods));
	}
}
