/*
 * Screen for choosing a departure and an arrival airport city and a flight date, then opening
 * AviationDynamicSearchResultActivity with those choices. The start and end controls and
 * DateControl fill the form fields; the search button reads the city codes those fields carry as
 * view tags and passes them, with the date text, as extras.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.intercity.controller.AviationEndControl;
import com.bribevel.toh.intercity.controller.AviationStartControl;
import com.bribevel.toh.intercity.controller.DateControl;

import java.util.Calendar;
import java.util.Map;

public class AviDynamicSearchActivity extends BaseTitleActivity {

    private TextView tvAviDate;
    private DateControl dateControl;
    LinearLayout llCalss;
    private String beginCode;
    private String endCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aviation);
        init();
    }

    private void init() {
        setTitle("航班动态查询");
        AviationEndControl aviaEndControl = new AviationEndControl(context);
        aviaEndControl.init();

        AviationStartControl aviaStartControl = new AviationStartControl(context);
        aviaStartControl.init();

        llCalss = (LinearLayout) findViewById(R.id.llClass);
        // This screen shows the llClass row and hides the flight-status button of the
        // fragment_aviation layout.
        llCalss.setVisibility(View.VISIBLE);
        findViewById(R.id.btnFlightDynamicState).setVisibility(View.GONE);


        tvAviDate = (TextView) findViewById(R.id.tvAviDate);
        dateControl = new DateControl(AviDynamicSearchActivity.this, tvAviDate);
        dateControl.init();

        llCalss = (LinearLayout) findViewById(R.id.llClass);
        findViewById(R.id.btnAviSearch).setOnClickListener(onClickListener);
        // The date field starts at today in %tF form, year, month and day joined by dashes, and
        // this text is later sent unchanged as the time extra.
        tvAviDate.setText(String.format("%1$tF", Calendar.getInstance()));
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnAviSearch) {
                btnAviSearchClick();
            }
        }
    };

    private void btnAviSearchClick() {
        TextView tvEnd = (TextView) findViewById(R.id.etAviStart);

        // 起点和终点都需已选择
        if (tvEnd.getTag() == null || tvEnd.getText().equals("")
                || findViewById(R.id.etAviEnd).getTag() == null) {
            DialogHelper.showTost(context, "请选择终点");
        } else {
            Intent intent = new Intent(this, AviationDynamicSearchResultActivity.class);
            // The casts require each tag to be a Map<String,String>; its cityCode entry becomes
            // the beginCode or endCode extra, and a map without that key sends null.
            Map<String, String> beginMap = (Map<String, String>) findViewById(R.id.etAviStart).getTag();
            Map<String, String> endMap = (Map<String, String>) findViewById(R.id.etAviEnd).getTag();

            beginCode = beginMap.get("cityCode");
            endCode = endMap.get("cityCode");
            intent.putExtra("beginCode", beginCode);
            intent.putExtra("endCode", endCode);
            intent.putExtra("time", tvAviDate.getText().toString());

            startActivity(intent);

        }
    }
}
