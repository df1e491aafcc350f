/*
 * Binds a list of string arrays to list rows that each show up to three text columns. The row
 * layout is one of two, picked by the style passed to the constructor. getView inflates a row
 * once, caches its views in a holder stored as the row's tag, and on reuse takes the holder back
 * instead of looking the views up again. Rows alternate background colour by position, and each
 * array element at index 0 to 2 fills the matching column.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatenex.longeapp.R;

import java.util.List;

public class LvTableAdapter extends BaseAdapter {
	private Context context;
	private List<String[]> tables;
	/**
	 * Style 1 selects listview_table_1; any other value selects listview_table.
	 */
	private int tableStyle;
	
	public LvTableAdapter(Context context, List<String[]> tables, int tableStyle){
		this.context = context;
		this.tables = tables;
		this.tableStyle = tableStyle;
	}
	

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return tables !=null ? tables.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TableView tableView = null;
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			if(tableStyle == 1){
				convertView = inflater.inflate(R.layout.listview_table_1, null);
			}else{
				convertView = inflater.inflate(R.layout.listview_table, null);
			}
			tableView = new TableView();
			tableView.llBg = (LinearLayout) convertView.findViewById(R.id.ll_lv_table_bg);
			tableView.tvColumn0 = (TextView) convertView.findViewById(R.id.tv_lv_table_column0);
			tableView.tvColumn1 = (TextView) convertView.findViewById(R.id.tv_lv_table_column1);
			tableView.tvColumn2 = (TextView) convertView.findViewById(R.id.tv_lv_table_column2);
			convertView.setTag(tableView);
		}else{
			tableView = (TableView) convertView.getTag();
		}
		// 奇偶数颜色区分
		if(position%2==1){
			// Both branches set a colour because a recycled row keeps the colour of the position
			// it last showed; for example, position 3 gives 3 % 2 == 1 and the orange_2
			// background, while position 4 gives white.
			tableView.llBg.setBackgroundColor(context.getResources().getColor(R.color.orange_2));
		}else{
			tableView.llBg.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		String [] tableData = tables.get(position);
		// Elements past index 2 fall to the default branch and are ignored; a shorter array sets
		// only the columns it has.
		for (int i = 0; i < tableData.length; i++) {
			switch (i) {
			case 0:
				tableView.tvColumn0.setText(tableData[i]);
				break;
			case 1:
				tableView.tvColumn1.setText(tableData[i]);
				break;
			case 2:
				tableView.tvColumn2.setText(tableData[i]);
				break;

			default:
				break;
			}
		}
		return convertView;
	}


	private final class TableView {
		public LinearLayout llBg;
		
		public TextView tvColumn0;
		public TextView tvColumn1;
		public TextView tvColumn2;
	}

}
