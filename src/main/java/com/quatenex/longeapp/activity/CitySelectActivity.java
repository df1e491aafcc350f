/*
 * Shows a list of region names parsed from a JSON string passed in the launching intent under
 * "response", and returns the picked region's name and code to the caller with result code 1002.
 * Pressing back also returns 1002, but with a prompt text as the name and an empty code, so the
 * caller gets the same two extras either way. getjson must fill the data list before a row can be
 * tapped, because initItemClick's listener reads from that list.
 */
package com.quatenex.longeapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.GsonRegionData;
import com.quatenex.longeapp.entity.GsonRegionsData;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {

	Context context;

	private ListView listview_region;

	private String response;

	/**
	 * Holds the parsed regions in list order, so a row position indexes straight into this list.
	 */
	private List<GsonRegionsData> data;

	private int resultCode = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		listview_region = (ListView) findViewById(R.id.listView_city);
		context = this;
		response = this.getIntent().getStringExtra("response");
		getjson();
		initItemClick();
	}

	public void getjson() {
		DialogUtil.showWaitDialog(context);

		TypeToken<GsonRegionData<List<GsonRegionsData>>> typeToken = new TypeToken<GsonRegionData<List<GsonRegionsData>>>() {
		};

		GsonRegionData<List<GsonRegionsData>> result = JsonUtils.fromJson(
				response, typeToken);
		DialogUtil.cancelWaitDialog();
		// Only a status of 0 fills the list and sets the adapter; otherwise no adapter is set and
		// data stays unset.
		if (result.getStatus() == 0) {
			data = result.getData();
			List<String> responseResult = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				GsonRegionsData temp = data.get(i);
				Log.i("文档名字 == ", temp.getRegionNm());
				responseResult.add(temp.getRegionNm());
			}
			listview_region.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, responseResult));
		}
	}

	public void initItemClick() {
		listview_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row's position, which matches the index in data because rows
				// were added in the same order.
				GsonRegionsData temp = data.get(arg2);
				String cd = temp.getRegionCd();

				String nm = temp.getRegionNm();

				Intent intent = new Intent(CitySelectActivity.this,
						RealCardActivity.class);

				intent.putExtra("RegionNm_city", nm);
				intent.putExtra("RegionCd_city", cd);

				setResult(resultCode, intent);

				finish();

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 返回回去//为RealCardActivity赋值

			Intent intent = new Intent(this, RealCardActivity.class);
			intent.putExtra("RegionNm_city", "请选择开户行城市");
			intent.putExtra("RegionCd_city", "");
			setResult(resultCode, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
