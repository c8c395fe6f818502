/*
 * Covers three things outside the main flow: the About texts for each language, the CSV file
 * browser on external storage, and the portrait and landscape backgrounds of six screens. The
 * language is chosen by setting the current database name before the About screen is built. The
 * browser test lays out folders and files so that only folders and names ending in ".csv", in any
 * letter case, are listed, with folders first. A long click on a file returns its path.
 */
package zensanix.usdafood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static zensanix.usdafood.TestSupport.app;
import static zensanix.usdafood.TestSupport.rows;
import static zensanix.usdafood.TestSupport.text;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import zensanix.usdafood.utils.UsdaDB;
import zensanix.usdafood.utils.UsdaLangs;
import zensanix.usdafood.utils.UsdaLangsEng;
import zensanix.usdafood.utils.UsdaLangsHun;

import java.io.File;
import java.util.Arrays;

/** The About screen, the file browser, the backgrounds on rotation. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void aboutShowsTheTitleAndTextOfTheCurrentLanguage() {
		for (UsdaLangs langs : new UsdaLangs[] {new UsdaLangsEng(), new UsdaLangsHun()}) {
			// The current database name decides which language's texts the About screen shows.
			UsdaDB.setCurrentUseDatabase(app(), langs instanceof UsdaLangsHun ? "usdadb_hun" : "usdadb");
			AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
			assertEquals(langs.about_title, text(about, R.id.textView1));
			assertEquals(langs.about_text, text(about, R.id.textView2));
		}
	}

	@Test
	public void theFileBrowserListsFoldersThenCsvFilesAndPicksOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		File folder = new File(root, "sub");
		folder.mkdirs();
		// The upper-case extension is still listed, as the later "inner.CSV" row shows.
		new File(folder, "inner.CSV").createNewFile();
		File csv = new File(root, "foods.csv");
		csv.createNewFile();
		new File(root, "notes.txt").createNewFile();
		// Neither notes.txt nor a file named just "csv" is listed, so matching depends on the
		// ".csv" ending and not on the letters alone.
		new File(root, "csv").createNewFile();

		FileBrowserActivity browser = Robolectric.setupActivity(FileBrowserActivity.class);
		assertEquals(Arrays.asList("sub", "foods.csv"), rows(browser.listview, R.id.filename));
		// A click on a folder row opens it and shows its path. The uponelevel button returns to
		// the parent listing.
		browser.listview.getAdapter().getView(0, null, browser.listview).performClick();
		assertEquals(folder.getAbsolutePath(), browser.currentpath.getText().toString());
		assertEquals(Arrays.asList("inner.CSV"), rows(browser.listview, R.id.filename));
		browser.uponelevel.performClick();
		assertEquals(Arrays.asList("sub", "foods.csv"), rows(browser.listview, R.id.filename));

		// A long click on a file row finishes with RESULT_OK and puts the absolute path under
		// "fileabspath".
		browser.listview.getAdapter().getView(1, null, browser.listview).performLongClick();
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		assertEquals(csv.getAbsolutePath(), shadowOf(browser).getResultIntent().getStringExtra("fileabspath"));
	}

	@Test
	public void screensSwitchTheirBackgroundWithTheOrientation() throws Exception {
		// The data is installed first because some of these screens read the database when they
		// are created.
		TestSupport.install();
		Object[][] screens = {{AboutActivity.class, R.id.mainlayout}, {CategoryListActivity.class, R.id.mainlayout},
				{DataInstallActivity.class, R.id.layout1}, {FoodListActivity.class, R.id.mainlayout},
				{FoodDetailsActivity.class, R.id.detail_layout}, {QuantityActivity.class, R.id.mainlayout}};
		for (Object[] screen : screens) {
			// Each pass resets to portrait, since the pass before it ended in landscape.
			RuntimeEnvironment.setQualifiers("port");
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup();
			Activity activity = controller.get();
			View layout = activity.findViewById((Integer) screen[1]);
			assertEquals(R.drawable.strawberry, shadowOf(layout.getBackground()).getCreatedFromResId());

			RuntimeEnvironment.setQualifiers("land");
			controller.configurationChange();
			// configurationChange must keep the same activity instance, so the background has to
			// change on the same layout view rather than through a new activity.
			assertSame(activity, controller.get());
			assertEquals(R.drawable.carrots, shadowOf(layout.getBackground()).getCreatedFromResId());
		}
	}
}
