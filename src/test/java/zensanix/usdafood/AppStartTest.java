/*
 * Drives the app from its launcher intent through the first data install and back to the food
 * group list, and also checks what happens when the install is abandoned. The first test builds
 * whichever activity the launcher intent names and takes the install screen it started for a
 * result. It runs the install with the screen's button and hands the install's result back, so the
 * list fills with groups. The second test backs out of the install instead and expects the list to
 * close after an error toast.
 */
package zensanix.usdafood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zensanix.usdafood.TestSupport.app;
import static zensanix.usdafood.TestSupport.rows;
import static zensanix.usdafood.TestSupport.text;
import static zensanix.usdafood.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import zensanix.usdafood.utils.UsdaDB;

import java.util.List;

/** The README's start: the launcher, the first install, the food groups it then lists. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void firstStartInstallsTheDataAndListsTheGroups() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// The class is taken from the launch intent's component rather than named here, so the
		// test follows whatever activity the manifest marks as the launcher.
		Activity list = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		DataInstallActivity install = Robolectric.buildActivity(DataInstallActivity.class, started.intent).setup().get();

		// The first click starts the install task. The second click comes after the task has
		// finished and closes the screen, as the isFinishing check confirms.
		install.closebutton.performClick();
		waitFor(install.task);
		assertEquals(app().getString(R.string.succes_insert), text(install, R.id.error_message));
		assertTrue(UsdaDB.isDataPrepaired(app()));
		install.closebutton.performClick();
		assertTrue(install.isFinishing());
		// Robolectric does not deliver activity results by itself, so the result code and intent
		// that the install screen set are passed to the list by hand.
		shadowOf(list).receiveResult(started.intent, shadowOf(install).getResultCode(), shadowOf(install).getResultIntent());

		ListView groups = (ListView) list.findViewById(R.id.category_list);
		List<String> names = rows(groups, R.id.group_name);
		for (String name : names) System.out.println(name);
		// The shipped data gives 25 groups, with dairy first and the milk drawable as its image.
		assertEquals(25, names.size());
		assertEquals("Dairy and Egg Products", names.get(0));
		ImageView image = (ImageView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.group_image);
		assertEquals(R.drawable.milk, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backingOutOfTheInstallClosesTheList() {
		CategoryListActivity list = Robolectric.setupActivity(CategoryListActivity.class);
		IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		DataInstallActivity install = Robolectric.buildActivity(DataInstallActivity.class, started.intent).setup().get();

		install.onBackPressed();
		// Pressing back leaves a result code but no data intent, which is why null is handed to
		// the list.
		shadowOf(list).receiveResult(started.intent, shadowOf(install).getResultCode(), null);

		assertEquals(app().getString(R.string.error_insert), ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}
}
