/*
 * Finds a name in a string table. getIndex scans it row by row, stores the first match in this
 * object's i and j, returns a new TypeIndex holding that position, and returns null if nothing
 * matches.
 */
package zensanix.usdafood.utils;

public class TypeIndex {
		
	public int i;
	public int j;
	public String[][] stringData;
	
	public TypeIndex(int i, int j) {
		this.i = i;
		this.j = j;
	}
	
	public TypeIndex(String[][] stringTipus) {
		stringData = stringTipus;
	}
	
	public TypeIndex getIndex(String name) {
		for (int i=0; i<stringData.length; i++) {
			for (int j=0; j<stringData[i].length; j++) {
				if (name.equals(stringData[i][j])) {
					this.i = i;
					this.j = j;
					return new TypeIndex(i, j);
				}
			}
		}
		return null;
	}
}
