/*
 * Checks browsing, with the shipped data installed before each test: a group opened from the
 * category list, the text search started by the button or by Enter, the advanced search limited to
 * a nutrient range, and a food's details with folding sections. Searches run in background tasks
 * and set a new adapter on the list when they finish. Results are therefore read by waiting for
 * the adapter to change and then inflating each row. FoodListActivity gets the group code in the
 * "group_selector" extra, and the details screen gets the food number under that same extra name.
 */
package zensanix.usdafood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zensanix.usdafood.TestSupport.rows;
import static zensanix.usdafood.TestSupport.text;
import static zensanix.usdafood.TestSupport.waitUntil;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zensanix.usdafood.utils.UsdaLangsEng;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** A group's foods, the text and the advanced search, a food's details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	private final UsdaLangsEng eng = new UsdaLangsEng();

	@Before
	public void installData() throws Exception {
		TestSupport.install();
	}

	/** Waits for a search that changes the list's adapter, then gives the listed descriptions. */
	private static List<String> foundAfter(FoodListActivity foods, ListAdapter before) throws Exception {
		// waitUntil sleeps and idles the main looper until the condition holds, and fails after
		// about ten seconds. Passing the previous adapter keeps the wait going until a new search
		// result replaces it, while null waits for the first result.
		waitUntil(() -> foods.food_list.getAdapter() != before);
		return rows(foods.food_list, R.id.group_name);
	}

	private static FoodListActivity group(int fdgrp_cd) {
		return Robolectric.buildActivity(FoodListActivity.class,
				new Intent().putExtra("group_selector", fdgrp_cd)).setup().get();
	}

	@Test
	public void aTappedCategoryListsItsFoods() throws Exception {
		CategoryListActivity categories = Robolectric.setupActivity(CategoryListActivity.class);
		ListAdapter adapter = categories.category_list.getAdapter();
		// Finds the row whose fdgrp_cd is "900" by scanning the adapter's row maps, so the test
		// does not depend on that group's position in the list.
		int fruits = 0;
		while (!"900".equals(((Map<?, ?>) adapter.getItem(fruits)).get("fdgrp_cd"))) fruits++;
		adapter.getView(fruits, null, categories.category_list).performClick();

		Intent started = shadowOf(categories).getNextStartedActivity();
		// CategoryAdapter parses the row's "900" into the int 900 before putting it in the extra.
		assertEquals(900, started.getIntExtra("group_selector", 0));
		FoodListActivity foods = Robolectric.buildActivity(FoodListActivity.class, started).setup().get();
		assertEquals(Arrays.asList("Apples, raw, with skin", "Bananas, raw"), foundAfter(foods, null));
	}

	@Test
	public void textSearchListsTheMatchesOnSearchOrEnter() throws Exception {
		ActivityController<FoodListActivity> screen = Robolectric.buildActivity(FoodListActivity.class).setup();
		FoodListActivity foods = screen.get();
		foods.food_search.setText("butter");
		foods.search.performClick();
		assertEquals(Arrays.asList("Butter, salted"), foundAfter(foods, null));

		ListAdapter before = foods.food_list.getAdapter();
		foods.food_search.setText("carrots");
		// Pressing Enter in the search field must start the same search as the button.
		foods.food_search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("Carrots, raw"), foundAfter(foods, before));

		before = foods.food_list.getAdapter();
		// A leading double quote gives the same single match as the plain word.
		foods.food_search.setText("\"butter");
		foods.search.performClick();
		assertEquals(Arrays.asList("Butter, salted"), foundAfter(foods, before));

		// Leaving the screen while a search waits to run: it must end without querying the closed
		// database.
		waitUntil(() -> foods.progress_search.getVisibility() == View.GONE);
		// The latch blocks AsyncTask's serial executor, so the search clicked next stays queued
		// behind it while the screen is paused, stopped and destroyed. Counting down then lets
		// that search start only after the screen is gone, and the last wait requires it to end by
		// hiding the progress view.
		CountDownLatch busy = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try { busy.await(); } catch (InterruptedException e) {}
		});
		foods.search.performClick();
		screen.pause().stop().destroy();
		busy.countDown();
		waitUntil(() -> foods.progress_search.getVisibility() == View.GONE);
	}

	@Test
	public void advancedSearchKeepsTheChosenNutrientInRange() throws Exception {
		FoodListActivity foods = Robolectric.setupActivity(FoodListActivity.class);
		// Options menu item id 0 opens the advanced search panel.
		foods.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);
		assertEquals(View.VISIBLE, foods.search_advanced.getVisibility());

		// Spinner position 1 is the protein entry, as the next assert checks, so the range 1 to 3
		// filters on protein.
		foods.search_selector.setSelection(1);
		assertEquals("protein", foods.searchadapter.getItem(1).index);
		foods.search_from.setText("1");
		foods.search_to.setText("3");
		foods.food_search.setText("raw");
		foods.search.performClick();
		assertEquals(Arrays.asList("Bananas, raw", "Potatoes, flesh and skin, raw"), foundAfter(foods, null));

		ListAdapter before = foods.food_list.getAdapter();
		// A lone dot as the lower bound is still accepted. With the upper bound at 1, the list now
		// shows apples and carrots instead of bananas and potatoes.
		foods.search_from.setText(".");
		foods.search_to.setText("1");
		foods.food_search.setText("\"raw");
		foods.search.performClick();
		assertEquals(Arrays.asList("Apples, raw, with skin", "Carrots, raw"), foundAfter(foods, before));

		// With the advanced panel open and no search text, the search ends in the error_filter
		// toast. The wait polls until any toast appears.
		foods.food_search.setText("");
		foods.search.performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(eng.error_filter, ShadowToast.getTextOfLatestToast());

		foods.button_close_advanced.performClick();
		assertEquals(View.GONE, foods.search_advanced.getVisibility());
	}

	@Test
	public void aTappedFoodShowsItsDetailsInFoldingSections() throws Exception {
		FoodListActivity foods = group(900);
		foundAfter(foods, null);
		// Row 1 of the fruit group is bananas, so the started intent carries food number 9040.
		foods.food_list.getAdapter().getView(1, null, foods.food_list).performClick();

		Intent started = shadowOf(foods).getNextStartedActivity();
		assertEquals(9040, started.getIntExtra("group_selector", 0));
		FoodDetailsActivity details = Robolectric.buildActivity(FoodDetailsActivity.class, started).setup().get();
		assertEquals("Bananas, raw", text(details, R.id.long_desc));
		assertEquals(eng.energ_kcal, text(details, R.id.felirat_energ_kcal));
		// The details show values with two decimals.
		assertEquals("89.00", text(details, R.id.energ_kcal));
		assertEquals("358.00", text(details, R.id.potassium));
		assertEquals(R.drawable.fruits,
				shadowOf(((ImageView) details.findViewById(R.id.food_image)).getDrawable()).getCreatedFromResId());

		// The vitamin section starts folded, and each click on open_vitamins toggles it.
		View vitamins = details.findViewById(R.id.layout_vitamins);
		assertEquals(View.GONE, vitamins.getVisibility());
		details.findViewById(R.id.open_vitamins).performClick();
		assertEquals(View.VISIBLE, vitamins.getVisibility());
		details.findViewById(R.id.open_vitamins).performClick();
		assertEquals(View.GONE, vitamins.getVisibility());
	}
}
