package zensanix.usdafood.adapters;

import android.content.Context;

import zensanix.usdafood.FoodDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for a food list. A row shows the food's description and its group's image, and a tap
 * opens FoodDetailsActivity with the food's ndb_no as the "group_selector" extra.
 */
public class FoodListAdapter extends CategoryAdapter {
	
	public FoodListAdapter(Context context, ArrayList<HashMap<String, String>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		textKey = "long_desc";
		selectorKey = "ndb_no";
		target = FoodDetailsActivity.class;
	}
}
