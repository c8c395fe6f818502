package zensanix.usdafood;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the application, waiting for background tasks, the shipped data. */
public final class TestSupport {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Lets background tasks run and the main looper handle what they post, until done holds. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	public static void waitFor(AsyncTask<?, ?, ?> task) throws InterruptedException {
		waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
	}

	/** Installs R.raw.db with the install screen's button, as the first start does. */
	static void install() throws InterruptedException {
		// The launcher has opened the English database before, so its folder exists.
		app().getDatabasePath("usdadb").getParentFile().mkdirs();
		DataInstallActivity install = Robolectric.setupActivity(DataInstallActivity.class);
		install.closebutton.performClick();
		waitFor(install.task);
	}

	/** The text of the view textId in each row that the list's adapter makes. */
	static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
