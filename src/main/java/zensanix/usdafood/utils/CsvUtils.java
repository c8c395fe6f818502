/*
 * Reads and writes delimited text in which every field is wrapped in a bound string (a double
 * quote by default) and fields are split by separator characters (";" by default). The
 * one-argument parse reads a file line by line and joins tokens until a field both opens and
 * closes with the bound, so a field may hold separators and line breaks. When hasHeader is set,
 * the first finished row goes into csvHeader instead of the data. generate writes the header, if
 * hasHeader is set, and then each row with every field wrapped in the bound. The no-argument parse
 * and generate both work on the stored fileName and csvContent.
 */
package zensanix.usdafood.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class CsvUtils {

	/**
	 * hasHeader affects both directions: on reading, the first row goes to csvHeader, and on
	 * writing, a header line is written first.
	 */
	private boolean hasHeader = false;
	private String fileName = null;
	private ArrayList<ArrayList<String>> csvContent;
	private ArrayList<String> csvHeader;
	private String separator = ";";
	private String bounds = "\"";
	private BufferedReader bufReader = null;
	private BufferedWriter bufWriter = null;
	private FileReader fileReader = null;
	private FileWriter fileWriter = null;
	
	public CsvUtils() {
		setCsvContent(new ArrayList<ArrayList<String>>());
		setCsvHeader(new ArrayList<String>());
	}
	
	public CsvUtils(String fileName, String separator, String boundChar) {
		this();
		this.fileName = fileName;
		this.separator = separator;
		this.bounds = boundChar;
	}
	
	/**
	 * The given list becomes csvContent as it is, so the no-argument generate writes exactly these
	 * rows.
	 */
	public CsvUtils(String fileName, ArrayList<ArrayList<String>> data) {
		this();
		csvContent = data;
		this.fileName = fileName;
	}
	
	public CsvUtils(String fileName) {
		this();
		this.fileName = fileName;
	}
	
	/**
	 * Returns the rows it collected, and sets csvHeader as a side effect when hasHeader is set. A
	 * missing file gives an empty list, and a read error gives the rows finished so far; neither
	 * case throws.
	 */
	public ArrayList<ArrayList<String>> parse(String filename) {
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		String row;
		try {
			String oneBoundedElement = "";
			// Counts finished rows, so only the first finished row can become the header.
			int szamlalo = 0;
			fileReader = new FileReader(filename);
			bufReader = new BufferedReader(fileReader);
			ArrayList<String> oneArray = new ArrayList<String>();
			while ((row = bufReader.readLine()) != null) {
				// Every character of separator is a delimiter, and the delimiters come back as
				// tokens. Outside a field they are skipped, so ";;" gives no empty field.
				StringTokenizer st = new StringTokenizer(row, separator, true);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					// A field must begin with the bound. A token without it never closes, and
					// every later token, separators included, is appended to it.
					if (oneBoundedElement.length() == 0 && separator.contains(token)) continue;
					// Tokens are joined until they start and end with the bound. For example,
					// "a;b";"c" gives the fields a;b and c. Unfinished text carries over into the
					// next line.
					oneBoundedElement += token;
					// The length check keeps a lone bound open: a field that is just a single
					// quote character waits for more text, while two quote characters in a row
					// give an empty field.
					if (oneBoundedElement.length() >= 2 * bounds.length() && oneBoundedElement.startsWith(bounds) && oneBoundedElement.endsWith(bounds)) {
						try {
							String oneElement = oneBoundedElement.substring(bounds.length(), oneBoundedElement.length() - bounds.length());
							oneArray.add(oneElement);
						} catch (Exception ex) {}
						oneBoundedElement = "";
					}
				}
				// A field still open at the end of the line keeps its line break and goes on in
				// the same row.
				if (oneBoundedElement.length() > 0) {
					oneBoundedElement += "\n";
					continue;
				}
				if (hasHeader == true && szamlalo == 0) {
					csvHeader = oneArray;
				} else {
					data.add(oneArray);
				}
				oneArray = new ArrayList<String>();
				szamlalo++;
			}
			bufReader.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			try {bufReader.close();} catch (IOException ex) {}
		}
		return data;
	}
	
	/**
	 * Returns true whenever fileName is set, even when the file was missing and csvContent is now
	 * empty.
	 */
	public boolean parse() {
		if (fileName != null) {
			csvContent = parse(fileName);
			return true;
		}
		return false;
	}
	
	/**
	 * Each field is written as bound, text, bound, with the whole separator string between fields.
	 * For example, the row [a, b] with the defaults becomes "a";"b". IOException makes this return
	 * false.
	 */
	public boolean generate(String filename, ArrayList<ArrayList<String>> data) {
		try {
			fileWriter = new FileWriter(filename);
			bufWriter = new BufferedWriter(fileWriter);
			if (hasHeader == true) {
				StringBuilder sb = new StringBuilder();
				int darab = csvHeader.size();
				for (int j = 0; j < darab; j++) {
					sb.append(bounds);
					sb.append(csvHeader.get(j));
					sb.append(bounds);
					if (j < darab -1) {
						sb.append(separator);
					}
				}
				bufWriter.write(sb.toString());
				bufWriter.newLine();
			}
			for (int i = 0; i < data.size(); i++) {
				StringBuilder sb = new StringBuilder();
				ArrayList<String> sorHoz = data.get(i);
				int darab = sorHoz.size();
				for (int j = 0; j < darab; j++) {
					sb.append(bounds);
					sb.append(sorHoz.get(j));
					sb.append(bounds);
					if (j < darab -1) {
						sb.append(separator);
					}
				}
				bufWriter.write(sb.toString());
				bufWriter.newLine();
			}
			bufWriter.flush();
			bufWriter.close();
			return true;
		} catch (IOException e) {
			try {if (bufWriter != null) bufWriter.close();} catch (IOException ex) {}
		}
		return false;
	}

	public boolean generate() {
		// An empty csvContent is refused, so no file is created or truncated.
		if (fileName == null || csvContent.isEmpty() == true) {
			return false;
		} else {
			return generate(fileName, csvContent);
		}
	}
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public ArrayList<ArrayList<String>> getCsvContent() {
		return csvContent;
	}
	public void setCsvContent(ArrayList<ArrayList<String>> csvContent) {
		this.csvContent = csvContent;
	}
	public ArrayList<String> getCsvHeader() {
		return csvHeader;
	}
	public void setCsvHeader(ArrayList<String> csvHeader) {
		this.csvHeader = csvHeader;
	}
	/**
	 * Appends to the current header list, which every constructor starts as empty.
	 */
	public void addHeader(String header) {
		csvHeader.add(header);
	}
	public String getSeparator() {
		return separator;
	}
	public void setSeparator(String separator) {
		this.separator = separator;
	}
	public String getBounds() {
		return bounds;
	}
	public void setBounds(String bounds) {
		this.bounds = bounds;
	}
	public boolean isHasHeader() {
		return hasHeader;
	}
	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}

}
