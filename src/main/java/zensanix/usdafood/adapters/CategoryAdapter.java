package zensanix.usdafood.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import zensanix.usdafood.FoodListActivity;
import zensanix.usdafood.R;
import zensanix.usdafood.utils.UsdaDB;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the food group list. A row shows the group's name and image, and a tap opens the
 * activity in target with the row's selectorKey value as the "group_selector" extra.
 */
public class CategoryAdapter extends SimpleAdapter {
	
	private Context context;
	private ArrayList<HashMap<String,String>> data;
	private int resource;
	private UsdaDB db;
	
	protected String textKey = "fdgrp_desc";
	protected String selectorKey = "fdgrp_cd";
	protected Class<?> target = FoodListActivity.class;
	
	public CategoryAdapter(Context context, ArrayList<HashMap<String, String>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		this.resource = resource;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity for this cast, as in FileAdapter.
		View rowView = ((Activity)context).getLayoutInflater().inflate(resource, null);
		final HashMap<String,String> current = data.get(position);
		((TextView) rowView.findViewById(R.id.group_name)).setText(current.get(textKey));
		((ImageView) rowView.findViewById(R.id.group_image)).setImageResource(
				db.mappingTableGroupImages.get(Integer.parseInt(current.get("fdgrp_cd"))));
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, target)
						.putExtra(UsdaDB.EXTRA_GROUP_SELECTOR, Integer.parseInt(current.get(selectorKey))));
			}
		});
		return rowView;
	}
	
	public void setDb(UsdaDB db) {
		this.db = db;
	}
}
