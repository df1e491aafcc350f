/*
 * Shows regions parsed from JSON handed over by the caller and returns the picked one. onCreate
 * reads the "response" extra. getjson() parses it with Gson into a status wrapper around a list of
 * GsonRegionsData; on status 0 it keeps the list in data and fills the ListView with the region
 * names. A tap returns that entry's code and name under result code 1001. The back key returns an
 * empty code and a placeholder name under the same code.
 */
package com.quatenex.longeapp.activity;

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

public class RegionSelectActivity extends BaseActivity {
    /**
     * Null until getjson() sees status 0; its order matches the adapter rows, which lets
     * onItemClick index it by position.
     */
    private List<GsonRegionsData> data;
    private ListView listview_region;
    /**
     * Raw JSON taken from the starting Intent; no network request is made in this class.
     */
    String response;
    String select_city;
    /**
     * Same value for a pick and for back, so only the extras tell them apart, e.g. an empty
     * RegionCd after back.
     */
    private int resultCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        response = getIntent().getStringExtra("response");
        listview_region = (ListView) findViewById(R.id.listview_region);
        getjson();
        initItemClick();
    }

    public void getjson() {
        // Parsing runs synchronously on the calling thread, so the dialog is shown and cancelled
        // within this one call.
        DialogUtil.showWaitDialog(this);
        // The anonymous TypeToken subclass keeps the nested generic type List<GsonRegionsData>,
        // which a plain class literal would lose to erasure.
        TypeToken<GsonRegionData<List<GsonRegionsData>>> typeToken = new TypeToken<GsonRegionData<List<GsonRegionsData>>>() {};
        GsonRegionData<List<GsonRegionsData>> result = JsonUtils.fromJson(response, typeToken);
        DialogUtil.cancelWaitDialog();
        // Any other status leaves data null and sets no adapter, so the list stays empty and no
        // item click can occur.
        if (result.getStatus() == 0) {
            data = result.getData();
            List<String> responseResult = new ArrayList<String>();
            for (int i = 0; i < data.size(); i++) {
                GsonRegionsData temp = data.get(i);
                Log.i("文档名字 == ", temp.getRegionNm());
                responseResult.add(temp.getRegionNm());
            }
            listview_region.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    responseResult));
        }
    }

    public void initItemClick() {
        listview_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                // Position maps straight to data because the names were added in list order, e.g.
                // the third row is data.get(2).
                GsonRegionsData temp = data.get(position);
                String cd = temp.getRegionCd();
                String nm = temp.getRegionNm();
                // The component named in this Intent plays no part in delivery; setResult hands
                // its extras to whichever activity started this one for a result.
                Intent intent = new Intent(RegionSelectActivity.this, RealCardActivity.class);
                intent.putExtra("RegionCd", cd);
                intent.putExtra("RegionNm_region", nm);
                setResult(resultCode, intent);
                finish();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here replaces the default handling, which would finish with
        // RESULT_CANCELED and no extras.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(RegionSelectActivity.this, RealCardActivity.class);
            intent.putExtra("RegionCd", "");
            // Placeholder text sent in place of a region name, paired with the empty code.
            intent.putExtra("RegionNm_region", "请选择开户行省市");
            setResult(resultCode, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
