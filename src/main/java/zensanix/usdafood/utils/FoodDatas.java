package zensanix.usdafood.utils;

/**
 * One searchable nutrient: index is its column name, label the text the spinner shows.
 */
public class FoodDatas {
	
	public String index;
	public String label;
	
	public FoodDatas(String index, String label) {
		this.index = index;
		this.label = label;
	}
	
	@Override
	public String toString() {
		return label;
	}
}
