/*
 * Hosts a bus search screen with three modes picked by a radio group: line search and station
 * search share one autocomplete field with a history popup, and transfer mode shows start and end
 * fields that run nearby Baidu POI searches. onCreate runs location(), init() and getPoiData() in
 * that order. getPoiData() must run before any text is typed in the start or end field, because
 * both text watchers call mPoiSearch. The location listener writes each fix into
 * MyLocationController.MY_LOCATION, and every nearby search is centred there. Saved transfer plans
 * and followed lines are reloaded from DatabaseManager in init and again on every resume.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.android.common.logging.Log;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.adapter.BusLineAdapter;
import com.bribevel.toh.adapter.BusPoiSearchAdapter;
import com.bribevel.toh.adapter.BusSearchAutoCompeleteAdapter;
import com.bribevel.toh.adapter.BusSearchNewAdapter;
import com.bribevel.toh.adapter.BusTransferSimpleAdapter;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialog;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

@SuppressLint("Override")
public class NewBusPublicTransportMainActivity extends BaseTitleActivity {
    public static final String REFRESH_TRANSFER_PLAN_RECORD = "refreshTransferPlanRecord";

    public static final String REFRESH_BUS_LINE = "refreshBusLine";

    /**
     * One DatabaseManager serves every query here: autocomplete history writes, the history popup,
     * saved transfer plans and followed lines.
     */
    private final DatabaseManager dbManager = new DatabaseManager();
    public PoiSearch mPoiSearch;
    List<BusSearchRecord> resultline;
    List<BusSearchRecord> resultstation;
    LinearLayout transfer;
    private ListView mListView;
    Button transfersearch;
    LinearLayout llchaxun;
    private ImageButton ibBack;
    private AutoCompleteTextView txtInfo;
    ImageButton ibReverse;
    private ListView lvRailStart;
    private ListView lvRailEnd;
    AutoCompleteTextView etStart;
    AutoCompleteTextView etEnd;
    /**
     * Mode flags: init sets the first one, and every mode switch leaves exactly one of the three
     * true.
     */
    private boolean isxianlu = false;
    private boolean iszhandian = false;
    private boolean ishuancheng = false;
    LinearLayout llSearchBar;
    BusSearchAutoCompeleteAdapter autoCompleteAdapter;
    BusSearchNewAdapter searchresultadapter;
    private PopupWindow window;

    private VoiceDialog voiceDialog;
    private ImageButton btnVoiceSearch;

    private RadioGroup radioGroup;
    private RadioButton rbline;
    private RadioButton rbstation;
    private RadioButton rbtransfer;

    protected ListView lvBusTransfer;
    protected ListView lvBusLine;
    private BusLineAdapter busLineAdapter;
    private BusTransferSimpleAdapter busTransferAdapter;

    protected ImageView ivTransferEmpty;
    protected ImageView ivBusLineEmpty;

    private List<TransferPlanRecord> transferPlanRecords;
    private List<ConcernedBusLine> concernedBusLines;
    private Button lookall;
    private Button lookDaYaWan;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_bus_public_transport_main);
        location();
        init();
        setTitle("实时公交");
        getPoiData();
    }

    /**
     * Screen density, assigned in init before the icons are built; getDrawable_2 multiplies by it,
     * so an icon built while it is still 0 would have zero size.
     */
    float density;
    /**
     * Normal and "down" (selected) variants of the left icon for each of the three mode buttons,
     * all built by getDrawable_2.
     */
    Drawable drawable_2;
    Drawable drawableStation;
    Drawable drawableTransfer;
    Drawable drawableDown;
    Drawable drawableTransferDown;
    Drawable drawableStationDown;

    /**
     * Loads an icon and gives it a square bound of density × 25 × 1.2 px, truncated to int; for
     * example, density 2.0 gives 60 px and density 1.5 gives 45 px. Bounds are required because
     * setCompoundDrawables draws a drawable at the bounds it already has.
     */
    private Drawable getDrawable_2(int iconResId) {
        Drawable drawable_2 = getResources().getDrawable(iconResId);
        drawable_2.setBounds(0, 0, (int) (density * 25.0F * 1.2), (int) (density * 25.0F * 1.2));
        return drawable_2;
    }

    public void init() {
        lvRailEnd = (ListView) findViewById(R.id.lvRailEnd);
        lvRailStart = (ListView) findViewById(R.id.lvRailStart);
        // A single POI adapter is shared by the start list and the end list, so one search result
        // set fills whichever list is visible.
        poiSearchAdapter = new BusPoiSearchAdapter(context, -1);
        lvRailStart.setAdapter(poiSearchAdapter);
        lvRailStart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                PoiInfo poi = (PoiInfo) poiSearchAdapter.getItem(position);
                // setText fires MyStartTextWatch while the field has focus, which starts a new
                // search and shows the list again. That is why the list is hidden only after the
                // text is set.
                etStart.setText(poi.name);
                etStart.setSelection(etStart.getText().toString().length());
                lvRailStart.setVisibility(View.GONE);

            }
        });
        lvRailEnd.setAdapter(poiSearchAdapter);
        lvRailEnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                PoiInfo poi = (PoiInfo) poiSearchAdapter.getItem(position);
                // Same order as the start list: the watcher reshows the list during setText, so
                // the hide has to come last.
                etEnd.setText(poi.name);
                etEnd.setSelection(etEnd.getText().toString().length());
                lvRailEnd.setVisibility(View.GONE);

            }
        });

        ibReverse = (ImageButton) findViewById(R.id.ibReverse);
        etStart = (AutoCompleteTextView) findViewById(R.id.etRailStart);
        etStart.addTextChangedListener(new MyStartTextWatch());
        etEnd = (AutoCompleteTextView) findViewById(R.id.etRailEnd);
        etEnd.addTextChangedListener(new MyEndTextWatch());

        //---------------------换乘查询--------------------------
        transfersearch = (Button) findViewById(R.id.transfersearch);
        llchaxun = (LinearLayout) findViewById(R.id.llchaxun);
        transfer = (LinearLayout) findViewById(R.id.transfer);
        transfer.setVisibility(View.GONE);
        llchaxun.setVisibility(View.GONE);

        //Button点击事件
        density = (getResources().getDisplayMetrics()).density;

        transfersearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty. Start is checked first, so with both empty only
                // the start-field toast appears.
                if (TextUtils.isEmpty(etStart.getText().toString())) {
                    Toast.makeText(NewBusPublicTransportMainActivity.this, "请输入出发地", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(etEnd.getText().toString())) {
                    Toast.makeText(NewBusPublicTransportMainActivity.this, "请输入目的地", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(NewBusPublicTransportMainActivity.this, RoutePlanActivity.class);
                    // The typed text is passed as the "start" and "end" extras to
                    // RoutePlanActivity, which does the route planning itself.
                    intent.putExtra("start", etStart.getText().toString());
                    intent.putExtra("end", etEnd.getText().toString());
                    startActivity(intent);
                }
            }
        });
        //---------------------------------------------------

        ibReverse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Focus is cleared first because both watchers search only while their field is
                // focused, so the swap does not fire two POI searches.
                etStart.clearFocus();
                etEnd.clearFocus();

                CharSequence start = etStart.getText();
                CharSequence end = etEnd.getText();
                etStart.setText(end);
                etEnd.setText(start);
            }
        });

        //---------------------------------------------------

        isxianlu = true;
        txtInfo = (AutoCompleteTextView) findViewById(R.id.txtInfo);
        // Adapter type 1 is the line-name source and type 2 is the station source; mode switches
        // replace the adapter rather than change its type.
        autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(this, 1);
        txtInfo.setAdapter(autoCompleteAdapter);
        resultline = new ArrayList<BusSearchRecord>();
        resultstation = new ArrayList<BusSearchRecord>();

        llSearchBar = (LinearLayout) findViewById(R.id.llSearchBar1);
        llSearchBar.setVisibility(View.VISIBLE);
        ibBack = (ImageButton) findViewById(R.id.ibBack);
        ibBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvBusTransfer = (ListView) findViewById(R.id.lvBusTransfer);
        lvBusLine = (ListView) findViewById(R.id.lvBusLine);
        ivTransferEmpty = (ImageView) findViewById(R.id.ivTransferEmpty);
        ivBusLineEmpty = (ImageView) findViewById(R.id.ivBusLineEmpty);

        busTransferAdapter = new BusTransferSimpleAdapter(this, -1, lvBusTransfer);
        lvBusTransfer.setAdapter(busTransferAdapter);
        busLineAdapter = new BusLineAdapter(this, -1, lvBusLine);
        lvBusLine.setAdapter(busLineAdapter);

        // Only the line list gets an empty view here; ivTransferEmpty is looked up but not
        // attached.
        lvBusLine.setEmptyView(ivBusLineEmpty);

        // These first loads are repeated in onResume, which also runs right after onCreate, so the
        // first display loads each list twice.
        loadTransferPlanRecords();
        loadBusLines();

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rbline = (RadioButton) findViewById(R.id.rbline);
        rbstation = (RadioButton) findViewById(R.id.rbstation);
        rbtransfer = (RadioButton) findViewById(R.id.rbtransfer);
        // Starting look matches line mode: the line button is filled with the accent colour and
        // the other two show accent-coloured text.
        rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
        rbstation.setTextColor(Color.parseColor("#49C0D4"));
        rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
        rbline.setTextColor(Color.WHITE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets colours, the mode flags and which panels are visible. Line and
                // station modes install a fresh autocomplete adapter of type 1 or 2. Transfer mode
                // keeps the current adapter and hides the search bar.
                int tid = group.getCheckedRadioButtonId();
                if (tid == R.id.rbline) {

                    rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
                    rbstation.setBackgroundColor(Color.WHITE);
                    rbtransfer.setBackgroundColor(Color.WHITE);
                    setDrableLeft(rbline);
                    rbstation.setTextColor(Color.parseColor("#49C0D4"));
                    rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
                    rbline.setTextColor(Color.WHITE);
                    isxianlu = true;
                    iszhandian = false;
                    ishuancheng = false;
                    autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(NewBusPublicTransportMainActivity.this, 1);
                    txtInfo.setAdapter(autoCompleteAdapter);
                    txtInfo.setHint("请输入公交线路名");
                    transfer.setVisibility(View.GONE);
                    llchaxun.setVisibility(View.GONE);
                    llSearchBar.setVisibility(View.VISIBLE);
                }
                if (tid == R.id.rbstation) {
                    // setDrableLeft always repaints rbline with the accent colour, so here it must
                    // run before rbline is set back to white.
                    setDrableLeft(rbstation);
                    rbstation.setBackgroundColor(Color.parseColor("#49C0D4"));
                    rbline.setBackgroundColor(Color.WHITE);
                    rbtransfer.setBackgroundColor(Color.WHITE);
                    rbstation.setTextColor(Color.WHITE);
                    rbline.setTextColor(Color.parseColor("#49C0D4"));
                    rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
                    isxianlu = false;
                    iszhandian = true;
                    ishuancheng = false;
                    autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(NewBusPublicTransportMainActivity.this, 2);
                    txtInfo.setAdapter(autoCompleteAdapter);
                    txtInfo.setHint("请输入公交站点名");
                    transfer.setVisibility(View.GONE);
                    llSearchBar.setVisibility(View.VISIBLE);
                    llchaxun.setVisibility(View.GONE);
                }
                if (tid == R.id.rbtransfer) {
                    // Called before the backgrounds for the same reason as in station mode: the
                    // white rbline background has to be applied after it.
                    setDrableLeft(rbtransfer);
                    rbtransfer.setBackgroundColor(Color.parseColor("#49C0D4"));
                    rbline.setBackgroundColor(Color.WHITE);
                    rbstation.setBackgroundColor(Color.WHITE);
                    rbtransfer.setTextColor(Color.WHITE);
                    rbline.setTextColor(Color.parseColor("#49C0D4"));
                    rbstation.setTextColor(Color.parseColor("#49C0D4"));
                    isxianlu = false;
                    iszhandian = false;
                    ishuancheng = true;
                    transfer.setVisibility(View.VISIBLE);
                    llSearchBar.setVisibility(View.GONE);
                    llchaxun.setVisibility(View.VISIBLE);
                }
                // Clearing focus means the next tap on txtInfo raises a new focus change, which
                // reopens the history popup.
                txtInfo.clearFocus();
            }

        });

        lookall = (Button) findViewById(R.id.lookall);
        lookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewBusPublicTransportMainActivity.this, AllLineActivity.class);

                // The "line" extra selects which group of lines AllLineActivity lists; this button
                // and the next differ only in that value.
                intent.putExtra("line", "市公交");
                startActivity(intent);

            }
        });
        lookDaYaWan = (Button) findViewById(R.id.lookdapeng);
        lookDaYaWan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(NewBusPublicTransportMainActivity.this, AllLineActivity.class);
                intent.putExtra("line", "大亚湾");


                startActivity(intent);
            }
        });

        txtInfo.addTextChangedListener(mTextWatcher);

        // A click only requests focus; the popup itself opens from the focus listener below.
        txtInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtInfo.requestFocus();
            }
        });
        txtInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopwindow(txtInfo);
                }

            }
        });
        txtInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Record type 1 opens the line detail and type 2 the station screen. Both first
                // save the picked record as search history, which is what the popup later shows.
                // Any other type only fills the field.
                if (autoCompleteAdapter != null) {
                    BusSearchRecord record = (BusSearchRecord) autoCompleteAdapter.getItem(position);
                    txtInfo.setText(record.getName());
                    txtInfo.setSelection(txtInfo.getText().toString().length());

                    switch (record.getType()) {
                        case 1:
                            dbManager.addBusSearchRecord(record);
                            Intent i = new Intent(NewBusPublicTransportMainActivity.this, LineDetailActivity.class);
                            i.putExtra("lineName", record.getName());
                            startActivity(i);
                            break;

                        case 2:
                            dbManager.addBusSearchRecord(record);
                            String stationName = record.getName();
                            String stcode = record.getStcode();
                            Intent intent = new Intent(NewBusPublicTransportMainActivity.this, BusStationActivity.class);
                            intent.putExtra("stationName", stationName);
                            intent.putExtra("stcode", stcode);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setTip(R.string.vocice_tips_bus);
        // A recognized phrase is written into txtInfo through VoiceRecognize.
        voiceDialog.setOnVoiceRecognizeListener(new VoiceRecognize());

        btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
        btnVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceDialog.show();
            }
        });
        //实例化drawable并定义宽高,setBounds的四个属性是指这个drawable的left,top,right,bottom,也就是在哪个位置显示，显示的大小
        drawable_2 = getDrawable_2(R.drawable.bus_line_left);
        drawableStation = getDrawable_2(R.drawable.bus_station_left);
        drawableTransfer = getDrawable_2(R.drawable.bus_transfer_left);
        drawableDown = getDrawable_2(R.drawable.bus_line_left_down);
        drawableTransferDown = getDrawable_2(R.drawable.bus_transfer_left_down);
        drawableStationDown = getDrawable_2(R.drawable.bus_station_left_down);
        // Line mode is selected at start, so rbline gets its "down" icon and the other two get
        // their normal icons.
        rbline.setCompoundDrawables(drawableDown, null, null, null);
        rbstation.setCompoundDrawables(drawableStation, null, null, null);
        rbtransfer.setCompoundDrawables(drawableTransfer, null, null, null);
    }

    //设置图标在左边左边
    private void setDrableLeft(RadioButton rb) {
        rbline.setCompoundDrawables(drawable_2, null, null, null);
        rbstation.setCompoundDrawables(drawableStation, null, null, null);
        rbtransfer.setCompoundDrawables(drawableTransfer, null, null, null);
        rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
        if (rb.equals(rbline)) {
            rbline.setCompoundDrawables(drawableDown, null, null, null);
        } else if (rb.equals(rbstation)) {
            rbstation.setCompoundDrawables(drawableStationDown, null, null, null);
        } else if (rb.equals(rbtransfer)) {
            rbtransfer.setCompoundDrawables(drawableTransferDown, null, null, null);
        }

    }


    /**
     * Does nothing for empty input. Otherwise it empties resultline and installs a new type-1
     * adapter; filterStr itself is not passed on.
     */
    private void searchLineData(String filterStr) {
        if (!TextUtils.isEmpty(filterStr)) {
            resultline.clear();

            autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(NewBusPublicTransportMainActivity.this, 1);
            txtInfo.setAdapter(autoCompleteAdapter);          // 为txtInfo设置adpter
        }
    }

    /**
     * Same as searchLineData, but clears resultstation and installs a type-2 (station) adapter.
     */
    private void searchStationData(String filterStr) {
        if (!TextUtils.isEmpty(filterStr)) {
            resultstation.clear();
            autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(NewBusPublicTransportMainActivity.this, 2);
            txtInfo.setAdapter(autoCompleteAdapter);                                 // 为txtInfo设置adpter
        }
    }

    /**
     * Annotated to run in the background; returns the station records the database matches for
     * searchText.
     */
    @Background
    protected List<BusSearchRecord> searchStation(CharSequence searchText) {
        return dbManager.getBusSearchStation(searchText);
    }

    @Background
    protected List<BusSearchRecord> searchLine(CharSequence searchText) {
        return dbManager.getBusSearchLine(searchText);
    }

    /**
     * Loads the saved transfer plans into the field, then hands off to the UI-thread refresh. The
     * field is the only channel between the two.
     */
    @Background
    protected void loadTransferPlanRecords() {
        transferPlanRecords = dbManager.getTransferPlanRecords();
        refreshTransferPlanRecords();
    }

    @UiThread
    protected void refreshTransferPlanRecords() {
        // Clear before addAll, so repeated refreshes replace the list instead of appending.
        // ViewUtil is then called on the list after its rows change.
        busTransferAdapter.clear();
        busTransferAdapter.addAll(transferPlanRecords);
        ViewUtil.setListViewHeightBasedOnChildren(lvBusTransfer);
    }

    /**
     * Same load-then-refresh pattern as the transfer plans, for the followed bus lines.
     */
    @Background
    protected void loadBusLines() {
        concernedBusLines = dbManager.getConcernedBusLines();
        refreshBusLines();
    }

    @UiThread
    protected void refreshBusLines() {
        busLineAdapter.clear();
        busLineAdapter.addAll(concernedBusLines);
        ViewUtil.setListViewHeightBasedOnChildren(lvBusLine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh adapters and reloads on each resume, so plans or lines changed on another screen
        // appear when the user comes back.
        busTransferAdapter = new BusTransferSimpleAdapter(this, -1, lvBusTransfer);
        lvBusTransfer.setAdapter(busTransferAdapter);
        loadTransferPlanRecords();
        busLineAdapter = new BusLineAdapter(this, -1, lvBusLine);
        lvBusLine.setAdapter(busLineAdapter);
        loadBusLines();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before super.onDestroy, so no
        // location callbacks reach this activity after it is gone.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // The POI search instance is released here. getPoiData creates it in onCreate.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    private boolean isShow = false;

    /**
     * Builds the popup only on the first call; its width is txtInfo's width at that moment and is
     * not updated later. On every call it reloads the saved history. If there is any, the popup
     * shows 3 px below parent; if there is none, the popup is dismissed.
     */
    private void showPopwindow(View parent) {
        if (window == null) {

            View v = LayoutInflater.from(this).inflate(R.layout.myspinnerpopview, null);
            // 将popwindow的背景设为白色
            v.setBackgroundColor(getResources().getColor(R.color.white));

            mListView = (ListView) v.findViewById(R.id.title_list);
            searchresultadapter = new BusSearchNewAdapter(NewBusPublicTransportMainActivity.this, -1);
            mListView.setAdapter(searchresultadapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Unlike autocomplete picks, popup picks are not written back to history.
                    // Types 1 and 2 open the line or station screen and dismiss the popup; other
                    // types do nothing beyond the toast.
                    Toast.makeText(NewBusPublicTransportMainActivity.this, "ITEM点击", Toast.LENGTH_LONG).show();
                    BusSearchRecord record = searchresultadapter.getItem(position);
                    switch (record.getType()) {
                        case 1:
                            Intent i = new Intent(NewBusPublicTransportMainActivity.this, LineDetailActivity.class);
                            i.putExtra("lineName", record.getName());
                            startActivity(i);
                            window.dismiss();
                            break;

                        case 2:
                            String stationName = searchresultadapter.getItem(position).getName();
                            String stcode = searchresultadapter.getItem(position).getStcode();
                            Intent intent = new Intent(NewBusPublicTransportMainActivity.this, BusStationActivity.class);
                            intent.putExtra("stationName", stationName);
                            intent.putExtra("stcode", stcode);
                            startActivity(intent);
                            window.dismiss();
                            break;
                    }
                }
            });
            // 创建一个PopuWidow对象
            window = new PopupWindow(v, txtInfo.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // 如果没有搜索历史,则隐藏pop
        if (dbManager.getBusSearchHistories() != null && dbManager.getBusSearchHistories().size() > 0) {
            searchresultadapter.clear();   //没有搜索的时候仍然显示之前的搜索记录
            searchresultadapter.addAll(dbManager.getBusSearchHistories());     //将数据库的数据加载进去
            // A background drawable is set along with outside-touchable so a touch outside the
            // popup dismisses it.
            window.setBackgroundDrawable(new BitmapDrawable());
            // A non-focusable popup leaves keyboard input on txtInfo, so the user can keep typing
            // while history is shown.
            window.setFocusable(false);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            // 刷新状态
            window.update();
            window.showAsDropDown(parent, 0, 3);
            txtInfo.requestFocus();
        } else {
            window.dismiss();
        }


    }

    /**
     * The public (View) signature is the form Android uses for handlers named in a layout's
     * onClick attribute. It applies the same line-mode setup as the radio listener. Checking
     * rbline then fires that listener, which repeats the setup if line mode was not already
     * selected. It finishes by focusing txtInfo and forcing the soft keyboard for the given view.
     */
    public void bt_addbusline(View view) {

        rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
        rbstation.setBackgroundColor(Color.WHITE);
        rbtransfer.setBackgroundColor(Color.WHITE);
        setDrableLeft(rbline);
        rbstation.setTextColor(Color.parseColor("#49C0D4"));
        rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
        rbline.setTextColor(Color.WHITE);
        isxianlu = true;
        iszhandian = false;
        ishuancheng = false;
        autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(NewBusPublicTransportMainActivity.this, 1);
        txtInfo.setAdapter(autoCompleteAdapter);
        rbline.setChecked(true);
        transfer.setVisibility(View.GONE);
        llchaxun.setVisibility(View.GONE);
        llSearchBar.setVisibility(View.VISIBLE);
        txtInfo.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Applies the transfer-mode styling and panels directly, the same as the radio listener's
     * transfer branch, without changing which radio button is checked.
     */
    public void bt_addtransfer(View view) {
        setDrableLeft(rbtransfer);
        rbtransfer.setBackgroundColor(Color.parseColor("#49C0D4"));
        rbline.setBackgroundColor(Color.WHITE);
        rbstation.setBackgroundColor(Color.WHITE);
        rbtransfer.setTextColor(Color.WHITE);
        rbline.setTextColor(Color.parseColor("#49C0D4"));
        rbstation.setTextColor(Color.parseColor("#49C0D4"));
        isxianlu = false;
        iszhandian = false;
        ishuancheng = true;
        transfer.setVisibility(View.VISIBLE);
        llSearchBar.setVisibility(View.GONE);
        llchaxun.setVisibility(View.VISIBLE);

    }

    /**
     * Sets up continuous location for the nearby searches: GPS on, a fix every 15000 ms (15 s),
     * and address data requested so street and city come back with each fix.
     */
    public void location() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(15000);
        option.setIsNeedAddress(true);// 设置是否需要获取定位的地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public void onReceivePoi(BDLocation poiLocation) {
    }

    @SuppressWarnings("deprecation")
    public void getPoiData() {
        // 创建 POI 检索实例
        mPoiSearch = PoiSearch.newInstance();
        // 设置 POI 检索监听者
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            // 获取POI检索结果
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A null result or "not found" only shows a toast and leaves the lists and adapter
                // unchanged. Error codes other than NO_ERROR are ignored without a message.
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    lInfos = result.getAllPoi();        //获取所有Poi信息
                    // A null or empty POI list hides both suggestion lists and leaves the old
                    // adapter contents in place.
                    if (lInfos == null) {
                        lvRailStart.setVisibility(View.GONE);
                        lvRailEnd.setVisibility(View.GONE);
                        return;
                    } else if (lInfos.size() == 0) {
                        lvRailStart.setVisibility(View.GONE);
                        lvRailEnd.setVisibility(View.GONE);
                        return;
                    }

                    // Replaces the shared adapter's rows, so the visible list (start or end) shows
                    // the new results.
                    poiSearchAdapter.clear();
                    poiSearchAdapter.addAll(lInfos);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
                if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    class MyStartTextWatch implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Searches only for non-empty text typed while the field has focus. This keeps
            // programmatic setText calls, from the swap button or a list pick, from starting a
            // search. The search looks within 5000 m (5 km) of MY_LOCATION and shows the list
            // before the results arrive.
            if (!TextUtils.isEmpty(s.toString()) && etStart.isFocused()) {
                mPoiSearch
                        .searchNearby(new PoiNearbySearchOption()
                                .location(MyLocationController.MY_LOCATION).keyword(s.toString())
                                .radius(5000));
                lvRailStart.setVisibility(View.VISIBLE);
            } else {
                lvRailStart.setVisibility(View.GONE);
            }
        }
    }

    class MyEndTextWatch implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Same rule as the start watcher: non-empty and focused, a 5000 m search around
            // MY_LOCATION, and the list shows at once.
            if (!TextUtils.isEmpty(s.toString()) && etEnd.isFocused()) {
                mPoiSearch
                        .searchNearby(new PoiNearbySearchOption()
                                .location(MyLocationController.MY_LOCATION).keyword(s.toString())
                                .radius(5000));
                lvRailEnd.setVisibility(View.VISIBLE);
            } else {
                lvRailEnd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keys on the view id. Focusing one field shows its list and hides the other. Losing focus
     * hides that field's list and empties the shared adapter, which empties both lists.
     */
    public class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.etRailStart) {
                if (hasFocus) {
                    lvRailStart.setVisibility(View.VISIBLE);
                    lvRailEnd.setVisibility(View.GONE);
                } else {
                    lvRailStart.setVisibility(View.GONE);
                    poiSearchAdapter.clear();
                }
            } else if (v.getId() == R.id.etRailEnd) {
                if (hasFocus) {
                    lvRailEnd.setVisibility(View.VISIBLE);
                    lvRailStart.setVisibility(View.GONE);
                } else {
                    lvRailEnd.setVisibility(View.GONE);
                    poiSearchAdapter.clear();
                }
            }
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an empty field reacts, by reopening the history popup; typed text is left to
            // the autocomplete adapter.
            if (TextUtils.isEmpty(s.toString())) {
                showPopwindow(txtInfo);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //    百度地图定位
    LocationClient mLocClient;
    /**
     * This instance is registered in location() and unregistered in onDestroy; both calls must
     * refer to the same object.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    private BusPoiSearchAdapter poiSearchAdapter;
    List<PoiInfo> lInfos = new ArrayList<PoiInfo>();
    boolean isSearchPoi = false;
    String mylocationAddrStreet;
    String mylocationcity;

    /**
     * Only non-null fixes are used. Each one overwrites the static
     * MyLocationController.MY_LOCATION, which the start and end searches read, and also stores
     * street and city.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {                       //定位成功
                //利用BDLocation类封装的方法解析信息
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius()).direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MyLocationController.MY_LOCATION = ll;
                Log.i("公交定位", ll.toString());
                mylocationAddrStreet = location.getStreet();

                mylocationcity = location.getCity();
                location.getCity();

            }
        }
    }

    /**
     * Focus is requested before setText so the history popup opens through the focus listener. The
     * caret is then moved to the end of the recognized text.
     */
    private class VoiceRecognize implements OnVoiceRecognizeListener {
        @Override
        public void onSucceed(String result) {
            txtInfo.requestFocus();
            txtInfo.setText(result.toString());
            txtInfo.setSelection(txtInfo.getText().length());
        }
    }

}
