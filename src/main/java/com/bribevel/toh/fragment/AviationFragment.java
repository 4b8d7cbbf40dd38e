/*
 * Builds the flight search screen: it inflates the layout, then wires views found through the host
 * activity to helper controllers that handle the start, end and reverse views, the date and the
 * start and end cities. One shared click listener sends the search button to a checked jump to the
 * results screen and the flight-status button to its search screen. The airport bus row opens its
 * own screen. The date controller is kept as a field because it later supplies the date strings
 * sent with a search.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.AirportBusActivity;
import com.bribevel.toh.AviDynamicSearchActivity;
import com.bribevel.toh.AviationQueryActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.intercity.controller.AviationEndControl;
import com.bribevel.toh.intercity.controller.AviationStartControl;
import com.bribevel.toh.intercity.controller.DateControl;
import com.bribevel.toh.intercity.controller.ExchangeControl;

import java.util.Calendar;
import java.util.Map;

public class AviationFragment extends BaseFragment {
    DateControl dateControl;
    TextView etStart, etEnd;
    TextView tvDate,tvHint;
    TimePicker tpPeriod;
    ImageButton ibAviReverse;
    DatePicker dpDate;
    private Button btnSearch;
    private RelativeLayout rlBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view=inflater.inflate(R.layout.fragment_aviation, container, false);
		return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView because init looks views up through the
        // activity, and those ids are found only once the returned layout is part of the
        // activity's hierarchy.
        init();
    }

    private void init() {
        etStart = (TextView) getActivity().findViewById(R.id.etAviStart);
        etEnd = (TextView) getActivity().findViewById(R.id.etAviEnd);
        ibAviReverse = (ImageButton) getActivity().findViewById(R.id.ibAviReverse);
        // The start field, end field and reverse button go to the exchange controller as one
        // array, in this order.
        Object[] objects = {etStart, etEnd, ibAviReverse};
        new ExchangeControl(getActivity(), objects).init();
        //选择日期
        tvDate = (TextView) getActivity().findViewById(R.id.tvAviDate);
        // Kept in a field because gotoLongDisResule later asks this same controller for the date
        // values.
        dateControl = new DateControl(getActivity(), tvDate);
        dateControl.init();

        btnSearch = (Button) getActivity().findViewById(R.id.btnAviSearch);
        rlBus = (RelativeLayout) getActivity().findViewById(R.id.rl_airport_bus);
        //起始城市选择控制器
        new AviationStartControl(getActivity()).init();
        //目的城市选择控制器
        new AviationEndControl(getActivity()).init();
        // 查询按钮事件
        btnSearch.setOnClickListener(onClickListener);
        // The listener field is set when the fragment is constructed, so it already exists when
        // init attaches it to both buttons.
        getActivity().findViewById(R.id.btnFlightDynamicState).setOnClickListener(onClickListener);

        //默认选取当前日期
        tvDate.setText(String.format("%1$tF", Calendar.getInstance()));

        rlBus.setClickable(true);
        rlBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AirportBusActivity.class));
            }
        });
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both buttons share this listener, so the view id chooses the action, and any other
            // id does nothing.
            if (v.getId() == R.id.btnAviSearch) {
                //查询符合条件的航班信息
                BtnSearchClick();
            } else if (v.getId() == R.id.btnFlightDynamicState) {
                btnFlightDynamicState();
            }
        }
    };

    private void btnFlightDynamicState() {
        //跳转航班动态查询页面
        Intent intent = new Intent(getActivity(), AviDynamicSearchActivity.class);
        startActivity(intent);
    }

    protected void BtnSearchClick() {
        // Only the destination is required: a value of only spaces trims to empty and shows the
        // prompt instead of searching.
        if (etEnd.getText().toString().trim().equals("")) {
            showText("请选择目的地");
        } else {
            gotoLongDisResule();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 跳转到查询结果页面
     */
    private void gotoLongDisResule() {
        // A key that is absent from this map gives a null extra on the intent.
        Map<String, String> map = dateControl.gotoLongDisResule();
        Intent intent = new Intent(getActivity(), AviationQueryActivity.class);
        intent.putExtra("fromcity", etStart.getText().toString());
        intent.putExtra("schdate", map.get("date"));
        intent.putExtra("tocity", etEnd.getText().toString());
        intent.putExtra("schdate_less", map.get("dateless"));
        intent.putExtra("schdate_add", map.get("dateadd"));
        startActivity(intent);
    }

}
