/*
 * Lets the user pick a steamer departure port from a list under the start text view. Tapping the
 * text view shows the list, and tapping a row copies its "wharfCname" into the text view, stores
 * its "city" as the view's tag and hides the list again. The list is first filled from the fixed
 * entries of getsteamerData. StartDataListener can replace those rows with port data fetched
 * through InterCityHttpManager.getPortCode, rebuilding the adapter and showing the list. The
 * isShowing flag is cleared by a row tap and set back to true after search runs, so the first
 * search after a selection sends no request.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.AutoCompleteAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SteamerStartControl extends BaseController {

    /**
     * Field initializers run after the superclass constructor, so the inherited activity is
     * already assigned when this manager is built.
     */
    InterCityHttpManager httpManager = new InterCityHttpManager(activity);

    /**
     * Rows shared by the adapter and the click listener; each map holds a "city" and a
     * "wharfCname" value.
     */
    List<Map<String, String>> list;

    AutoCompleteAdapter listMapAdapter;

    private TextView etStart;

    private ListView listView;

    /**
     * Cleared by a row tap and reset to true by search, so a search right after a selection skips
     * the request.
     */
    private Boolean isShowing = true;

    private String startPort;

    private String startPortCode;

    public SteamerStartControl(Context pContent) {
	super(pContent);

    }

    public SteamerStartControl(Context pContent, Object[] objs) {
	super(pContent, objs);
    }

    @Override
    public void init() {
	etStart = (TextView) activity.findViewById(R.id.tvSteamerStart);
	// Tapping the text reopens the list; listView is assigned further down in init, before any
	// click can arrive.
	etStart.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		listView.setVisibility(View.VISIBLE);
	    }
	});
	listView = (ListView) activity.findViewById(R.id.lvSteamerStart);
	// Starts with the three fixed ports, so the list works before any request is made.
	list = getsteamerData();
	// Only the "wharfCname" value of each row is bound to text1.
	listMapAdapter = new AutoCompleteAdapter(activity.getBaseContext(), list, R.layout.simple_textview, new String[] { "wharfCname" }, new int[] { R.id.text1 });
	listView.setAdapter(listMapAdapter);
	listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * listview item 单击监听
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    isShowing = false;
	    Map<String, String> map = list.get(position);
	    etStart.setText(map.get("wharfCname"));
	    startPort = map.get("wharfCname");
	    // The "city" value, not the port name, becomes the start view's tag, where other code can
	    // read it.
	    startPortCode = map.get("city");
	    activity.findViewById(R.id.tvSteamerStart).setTag(startPortCode);
	    listView.setVisibility(View.GONE);
	}
    };

    private void search() {
	if (isShowing) {
	    httpManager.getPortCode(new StartDataListener());
	}
	isShowing = true;
    }

    class StartDataListener implements DataListener<List<Map<String, String>>> {

	@Override
	public void onSuccess(List<Map<String, String>> data) {
	    DialogHelper.closeProgressDialog();
	    {
		// The list reference is swapped for the response data, so a fresh adapter is built over it
		// and attached; the old adapter still points at the cleared list.
		list.clear();
		list = data;
		listMapAdapter.notifyDataSetChanged();
		listMapAdapter = new AutoCompleteAdapter(activity.getBaseContext(), list, R.layout.simple_textview, new String[] { "wharfCname" }, new int[] { R.id.text1 });
		listView.setAdapter(listMapAdapter);
		listView.setVisibility(View.VISIBLE);
	    }
	}

	@Override
	public void onFailure(Throwable throwable, int errorNo, String strMsg) {
	    // On failure only the progress dialog closes; the current rows stay as they are.
	    DialogHelper.closeProgressDialog();
	}
    }

    /**
     * Builds a new mutable list on each call, so a caller such as TicketEndControl can clear and
     * refill its copy without affecting other callers.
     */
    public static List<Map<String, String>> getsteamerData() {
	List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
	Map<String, String> map = new HashMap<String, String>();
	map.put("city", "中山市");
	map.put("wharfCname", "中山港");
	maps.add(map);
	map = new HashMap<String, String>();
	map.put("city", "香港市");
	map.put("wharfCname", "香港中港城码头");
	maps.add(map);
	map = new HashMap<String, String>();
	map.put("city", "香港市");
	map.put("wharfCname", "香港机场海天码头");
	maps.add(map);
	return maps;
    }
}
