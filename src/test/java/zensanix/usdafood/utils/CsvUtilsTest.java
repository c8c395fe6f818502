/*
 * Round-trips rows through CsvUtils. generate writes a header and rows to a temporary file, and
 * parse reads them back. The values include a ";" inside a value, line breaks in the middle and at
 * the start, leading separators and an empty value. Header and content must come back equal to
 * what was written.
 */
package zensanix.usdafood.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.Arrays;

/** Rows that generate writes come back unchanged through parse. */
public class CsvUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static ArrayList<String> row(String... values) {
		return new ArrayList<String>(Arrays.asList(values));
	}

	@Test
	public void generatedRowsParseBackUnchanged() throws Exception {
		// TemporaryFolder removes the file when the test ends.
		String file = folder.newFile("foods.csv").getAbsolutePath();
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		rows.add(row("1001", "Butter; salted", ""));
		rows.add(row("9003", "Apples\nraw, with skin", ";;leading separators"));
		rows.add(row("9040", "\nline break first", "Bananas"));
		CsvUtils writer = new CsvUtils(file, rows);
		writer.setHasHeader(true);
		writer.addHeader("ndb_no");
		writer.addHeader("long_desc");
		writer.addHeader("note");
		assertTrue(writer.generate());

		CsvUtils reader = new CsvUtils(file);
		reader.setHasHeader(true);
		assertTrue(reader.parse());
		assertEquals(row("ndb_no", "long_desc", "note"), reader.getCsvHeader());
		// The comparison covers every row, including the empty last value of the first row.
		assertEquals(rows, reader.getCsvContent());
	}
}
