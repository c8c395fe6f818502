/*
 * Splits a slash-separated path into its directory, last name, name without extension and
 * extension, all computed once in the constructor. For example, "/sdcard/foods/data.csv" gives
 * path "/sdcard/foods", baseName "data.csv", fileNameWithoutExt "data" and ext "csv".
 */
package zensanix.usdafood.utils;

import android.net.Uri;

import java.util.StringTokenizer;

public class PathInfo {

	public String path;
	public String fullPath;
	public String baseName;
	public String fileNameWithoutExt;
	public String ext = "";
	public static final String PATH_SEPARATOR = "/";
	public PathInfo(String fullPath) {
		this.fullPath = fullPath;
		parse();
	}
	
	public PathInfo(Uri uri) {
		fullPath = uri.getPath();
		parse();
	}
	
	private void parse() {
		StringBuilder sb = new StringBuilder();
		String strippedpath = fullPath; 
		// The tokenizer also skips empty segments, so "a//b" splits like "a/b". path is "" for a
		// single name, and stays null for an empty string.
		if (strippedpath.startsWith(PATH_SEPARATOR)) {
			strippedpath = strippedpath.substring(1);
		}
		StringTokenizer st;
		st = new StringTokenizer(strippedpath,PATH_SEPARATOR);
		int szamlalo = 0;
		int tokenCount = st.countTokens(); 
		while (st.hasMoreTokens()) {
			szamlalo++;
			String token = st.nextToken();
			if (szamlalo < tokenCount) {
				sb.append(PATH_SEPARATOR);
				sb.append(token);
			} else {
				path = sb.toString();
				baseName = token;
				// The last dot decides the split: "a.tar.gz" gives "a.tar" and "gz". A name with
				// no dot keeps ext as "".
				int pont = token.lastIndexOf(".");
				if (pont > -1) {
					fileNameWithoutExt = token.substring(0, pont);
					ext = token.substring(pont+1);
				} else {
					fileNameWithoutExt = token;
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return fullPath+"\n"+baseName+"\n"+fileNameWithoutExt+"\n"+ext+"\n"+path;
	}
	
}
