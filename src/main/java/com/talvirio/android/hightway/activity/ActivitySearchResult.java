/*
 * Highway search screen. Tapping the search icon queries HightwayDAO2 with the typed keyword and
 * shows the matches through AdapterGaoSuLuKuang. Tapping a row opens ActivityRoadInfoDetail with
 * that road's name, code and start-end. BaseActivity's hooks set up the DAO, views and listeners,
 * and initData does nothing. The field list is written by the search handler and read by the
 * row-click handler, so a row position always refers to the search that filled the list.
 */
package com.talvirio.android.hightway.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.hightway.database.HightwayDAO2;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySearchResult extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "ActivitySearchResult";

	private LinearLayout ll_search_bg; // 标题栏背景
	private EditText et_search;
	private ImageView iv_search_hightway; // 搜索按钮

	private ImageView tvHeaderBack;
	private TextView tvHeader;
	private ListView lv_search_result; // 搜索结果列表
	private HightwayDAO2 mDao;

	private AdapterGaoSuLuKuang mAdapterGaoSuLuKuang; // 列表适配器
	private List<modelHightwayforJson> list;

	private Context mContext;

	@Override
	protected void initVariables() {
		mContext = this;
		// The DAO is fetched once here and reused by every search.
		mDao = HightwayDAO2.getInstance(mContext);

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_hightway_search);
		ll_search_bg = (LinearLayout) findViewById(R.id.ll_search_bg);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_search_hightway = (ImageView) findViewById(R.id.iv_search_hightway);
		tvHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		lv_search_result = (ListView) findViewById(R.id.lv_search_result);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
	}

	@Override
	protected void initListener() {
		tvHeaderBack.setOnClickListener(this);
		iv_search_hightway.setOnClickListener(this);
		tvHeader.setText(getResources().getString(R.string.app_name));
		lv_search_result.setOnItemClickListener(mOnItemClickListener);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search_hightway: {
			// The text is not trimmed, so input made only of spaces passes the empty check and is
			// sent to the query.
			String key = et_search.getEditableText().toString();

			Log.i(TAG, key);
			if (key == null || "".equals(key)) {

				showToast(getResources().getString(R.string.search_toast));
				break;
			}
			// The result replaces the field that the item listener reads, keeping clicks aligned
			// with what the adapter shows.
			list = mDao.getListByKey(key);
			if (list == null || list.size() <= 0) {
				// The rows of the previous search go too, so none points past the new list.
				lv_search_result.setAdapter(null);
				showToast(getResources().getString(R.string.no_result));
				break;
			}

			lv_search_result.setAdapter(new AdapterGaoSuLuKuang(false, list,
					mContext));
			break;
		}
		case R.id.tvHeaderBack:

			// The back icon only closes this screen.
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * This listener is a field created when the activity is constructed, so it already exists when
	 * initListener attaches it.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The position indexes list directly. That is valid because the current adapter was
			// built from this same list.
			modelHightwayforJson model = list.get(position);

			// The detail screen receives exactly these three values of the tapped road, under
			// these keys.
			Map<String, Serializable> params = new HashMap<String, Serializable>();
			params.put("RoadName", model.getRoadName());
			params.put("RoadCode", model.getRoadCode());
			params.put("startEnd", model.getStartEnd());

			openActivity(ActivityRoadInfoDetail.class, params);

		}
	};

}
