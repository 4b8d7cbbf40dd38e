/*
 * Shows flight status results for a route: the city codes and date arrive as extras, the date is
 * displayed, and InterCityHttpManager is asked for the flights while a progress dialog shows.
 * FetchPlainDynamicByCodeListener fills the list adapter on success and closes the dialog in both
 * outcomes.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.AviationDynamicSearchDetailAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.List;
import java.util.Map;

public class AviationDynamicSearchResultActivity extends BaseTitleActivity {
    private InterCityHttpManager httpManager = new InterCityHttpManager(this);
    private ListView lvdata;
    private AviationDynamicSearchDetailAdapter adapter;
    private TextView time;
    private String beginCode;
    private String endCode;
    private String date;
    /**
     * Sent unchanged as the third argument of fetchPlainDynamicByCode; nothing in this class
     * changes it.
     */
    private String back = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_dynamic_search_detail);
        init();
    }

    private void init() {
        setTitle("航班动态搜索");

        time = (TextView) findViewById(R.id.time);
        lvdata = (ListView) findViewById(R.id.lvdata);
        adapter = new AviationDynamicSearchDetailAdapter(context, -1);
        lvdata.setAdapter(adapter);

        // getIntentData must run before getData, because the request uses the codes it reads.
        getIntentData();
        getData();
    }

    private void getIntentData() {
        beginCode = getIntent().getStringExtra("beginCode");
        endCode = getIntent().getStringExtra("endCode");
        // The date is only displayed; the request in getData sends the two codes and back, not the
        // date.
        date = getIntent().getStringExtra("time");
        time.setText(date);
    }

    private void getData() {
        DialogHelper.showProgressDialog(context, "正在努力加载中.....");
        httpManager.fetchPlainDynamicByCode(beginCode, endCode, back,
                new FetchPlainDynamicByCodeListener());
    }

    class FetchPlainDynamicByCodeListener implements DataListener<List<Map<String, String>>> {
        @Override
        public void onSuccess(List<Map<String, String>> data) {
            // Clearing first means each result replaces, rather than adds to, whatever the list
            // already held.
            adapter.clear();
            adapter.addAll(data);
            DialogHelper.closeProgressDialog();
        }

        @Override
        public void onFailure(Throwable throwable, int errorNo, String strMsg) {
            // On failure the dialog closes and a message is shown; the list stays empty.
            DialogHelper.closeProgressDialog();
            Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
