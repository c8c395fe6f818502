/*
 * Runs InsertAndIndexTask on a zip built in memory from four CSV texts. It checks that the task
 * fills both the English and the Hungarian database, and that it shows the insert error when an
 * entry has an unexpected name. Each CSV row wraps its fields in tildes and separates them with
 * carets. The task takes, in order, the context, the resource id, the install screen's progress
 * and text views, its button and the screen itself as execute arguments.
 */
package zensanix.usdafood.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zensanix.usdafood.TestSupport.app;
import static zensanix.usdafood.TestSupport.waitFor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zensanix.usdafood.DataInstallActivity;
import zensanix.usdafood.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A zip of the four CSV files rebuilds both databases. */
@RunWith(RobolectricTestRunner.class)
public class InsertAndIndexTaskTest {

	/**
	 * Entry names and their texts alternate, which is how importZip reads them.
	 */
	private static final String[] ENTRIES = {
		"usda_eng_food_groups.csv", "~0900~^~Fruits and Fruit Juices~\n~1100~^~Vegetables and Vegetable Products~\n",
		"usda_eng_merged.csv", "~09003~^~0900~^~Apples, raw, with skin~^~85.56~^~52~\n~11124~^~1100~^~Carrots, raw~^~88.29~^~41~\n",
		"usda_hun_food_groups.csv", "~0900~^~Gyümölcsök~\n~1100~^~Zöldségek~\n",
		"usda_hun_merged.csv", "~09003~^~0900~^~Alma, nyers, héjjal~^~85.56~^~52~\n~11124~^~1100~^~Sárgarépa, nyers~^~88.29~^~41~\n"};

	/** Runs the task as the install screen runs UnzipAndCopyTask, on a raw resource of these entries. */
	private static TextView importZip(String... namesAndTexts) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// Stepping by two pairs each name with the text that follows it.
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
			zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
		}
		zip.close();
		// This Resources answers every openRawResource call with the zip bytes, whatever id is
		// asked for, so reading R.raw.db yields this zip.
		final Resources raw = new Resources(app().getAssets(), app().getResources().getDisplayMetrics(),
				app().getResources().getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return new ByteArrayInputStream(bytes.toByteArray());
			}
		};
		// The wrapper overrides only getResources, so the task reads the built zip while database
		// paths and everything else still come from the application.
		Context context = new ContextWrapper(app()) {
			@Override
			public Resources getResources() {
				return raw;
			}
		};
		DataInstallActivity screen = Robolectric.setupActivity(DataInstallActivity.class);
		InsertAndIndexTask task = new InsertAndIndexTask();
		task.execute(context, R.raw.db, screen.findViewById(R.id.progress_unzip), screen.findViewById(R.id.unzip_text),
				screen.findViewById(R.id.error_message), screen.findViewById(R.id.button1), screen);
		waitFor(task);
		return (TextView) screen.findViewById(R.id.error_message);
	}

	private static List<String> values(List<HashMap<String, String>> rows, String key) {
		List<String> values = new ArrayList<String>();
		for (HashMap<String, String> row : rows) values.add(row.get(key));
		return values;
	}

	@Test
	public void theCsvZipRebuildsBothDatabases() throws Exception {
		TextView result = importZip(ENTRIES);
		assertEquals(app().getString(R.string.succes_insert), result.getText().toString());
		assertTrue(UsdaDB.isDataPrepaired(app()));

		UsdaDB eng = new UsdaDB(app(), "usdadb");
		assertEquals(Arrays.asList("Fruits and Fruit Juices", "Vegetables and Vegetable Products"),
				values(eng.getCategoriesAsHAL(), "fdgrp_desc"));
		// An empty search text with group 1100 lists only that group's food.
		assertEquals(Arrays.asList("Carrots, raw"), values(eng.getMatchedFoodsAsHAL("", 1100), "long_desc"));
		// The last field, 52, of the apple row comes back as energ_kcal "52.00" when looked up by
		// the number 9003.
		assertEquals("52.00", eng.getFoodData(9003, null).get("energ_kcal"));
		eng.close();
		UsdaDB hun = new UsdaDB(app(), "usdadb_hun");
		assertEquals(Arrays.asList("Gyümölcsök", "Zöldségek"), values(hun.getCategoriesAsHAL(), "fdgrp_desc"));
		// The Hungarian database answers a search for "alma" with the apple row's Hungarian name.
		assertEquals(Arrays.asList("Alma, nyers, héjjal"), values(hun.getMatchedFoodsAsHAL("alma", 0), "long_desc"));
		hun.close();
	}

	@Test
	public void anUnknownEntryEndsInTheError() throws Exception {
		// The English merged entry is given an unknown name while keeping its text, so the import
		// ends in error_insert and the data is not marked as prepared.
		TextView result = importZip(ENTRIES[0], ENTRIES[1], "usda_foods.csv", ENTRIES[3]);
		assertEquals(app().getString(R.string.error_insert), result.getText().toString());
		assertFalse(UsdaDB.isDataPrepaired(app()));
	}
}
