/*
 * Builds the nine-cell main menu grid. Each cell shows an icon from the drawable array and a fixed
 * label chosen by its position, and only the notice cell at position 2 can show an indicator
 * badge. Every icon shares one touch listener: it dims the icon on press, restores it on release
 * or cancel, and on release passes the position stored in the icon's tag to doAction. doAction
 * records a statistics post and opens the matching screen. The badge flag is set from outside
 * through setBoolean and cleared when the notice cell is opened.
 */
package com.bribevel.huizhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.huizhou.MainActivity;
import com.bribevel.huizhou.R;
import com.bribevel.huizhou.activity.notice.NoticeListActivity;
import com.bribevel.huizhou.manager.FinalHttpManager;
import com.bribevel.toh.BicycleMainActivity;
import com.bribevel.toh.HmtMainActivity;
import com.bribevel.toh.InterCityFragmentAcitivity;
import com.bribevel.toh.NewBusPublicTransportMainActivity;
import com.bribevel.toh.NewRoadstateMainActivity;
import com.bribevel.toh.TaxiMainActivity;
import com.bribevel.toh.TicketMainActivity;
import com.bribevel.toh.base.util.SharedTools;
import com.talvirio.android.hightway.activity.ActivityHome;

public class MainMenuAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The order of icons fixes each cell's position; getCount, the label switch in getView and the
	 * switch in doAction all index by these same positions, so reordering one means reordering the
	 * others.
	 */
	private Integer[] mFunctionPics = {
			R.drawable.main_menu_speed_way,
			R.drawable.main_menu_city_traffic,
			R.drawable.main_menu_projects,
			R.drawable.main_menu_bus,
			R.drawable.main_menu_taxi,
			R.drawable.main_menu_hmt,
			R.drawable.main_menu_aviation_railway,
			R.drawable.main_menu_long_distance_coach,
			R.drawable.main_menu_bicycle
	};

	private LayoutInflater inflater;
	/**
	 * Read only when binding position 2, so a change shows only after that cell is bound again.
	 */
	private boolean isLatestNotice = false;
	public MainMenuAdapter(Context context){
		mContext=context;
		inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Stores the flag without calling notifyDataSetChanged, so the badge changes on the next
	 * rebinding of the grid.
	 */
	public void setBoolean(boolean isLastNotice){
		this.isLatestNotice=isLastNotice;
		
	}
	@Override
	public int getCount() {
		return mFunctionPics.length;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the boxed position itself, since no data object backs each cell.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gconvertView=convertView;
		GirdHolder ggviewholder=null;
		// A new cell is inflated and wired only when no recycled view is given; the touch listener
		// is attached once here and stays with the view across recycling.
		if(gconvertView==null){
			gconvertView=inflater.inflate(R.layout.activity_main_grid_view_item, null);
			ggviewholder=new GirdHolder();
			
			ggviewholder.phone_function_pic=(ImageView) gconvertView
					.findViewById(R.id.function_view);
    		
			gconvertView.setTag(ggviewholder);
			
			ggviewholder.indicate_img=(ImageView)gconvertView
					.findViewById(R.id.indicate_img);
			ggviewholder.indicate_img.setVisibility(View.GONE);
			ggviewholder.name=(TextView) gconvertView.findViewById(R.id.name);
			ggviewholder.phone_function_pic.setOnTouchListener(onTouchListener);
		}else{
			ggviewholder=(GirdHolder) gconvertView.getTag();
		}
		// The tag is rewritten on every bind so that a recycled icon reports its current position
		// to doAction on touch-up.
		ggviewholder.phone_function_pic.setTag(position);
		ggviewholder.phone_function_pic.setImageResource(mFunctionPics[position]);
		switch (position) {
		case 0:
			ggviewholder.name.setText("高速公路");
			break;
		case 1:
			ggviewholder.name.setText("市区路况");
			break;
		case 2:
			ggviewholder.name.setText("交通公告");
			// Only this case sets the badge; the other cases leave it as it was.
			if(isLatestNotice){
				ggviewholder.indicate_img.setVisibility(View.VISIBLE);
			}else{
				ggviewholder.indicate_img.setVisibility(View.GONE);
			}	
			break;
		case 3:
			ggviewholder.name.setText("实时公交");
			break;
		case 4:
			ggviewholder.name.setText("出租电召");
			break;
		case 5:
			ggviewholder.name.setText("惠州通");
			break;
		case 6:
			ggviewholder.name.setText("航空铁路");
			break;
		case 7:
			ggviewholder.name.setText("长途客运");
			break;
		case 8:
			ggviewholder.name.setText("自行车");
			break;
		default:
			break;
		}
		return gconvertView;
	}
	
	private class GirdHolder {
		TextView name;
		ImageView phone_function_pic;
		ImageView indicate_img;
	}

	/**
	 * Returning true consumes every event, so UP and CANCEL are still delivered after DOWN; only
	 * ACTION_UP triggers the action, while ACTION_CANCEL just restores brightness.
	 */
	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				changeLight((ImageView) v, -80);
				break;
			case MotionEvent.ACTION_UP:
				changeLight((ImageView) v, 0);
				doAction((Integer) v.getTag());
				break;
			case MotionEvent.ACTION_CANCEL:
				changeLight((ImageView) v, 0);
				break;
			}

			return true;
		}
	};

	/**
	 * Positions outside 0 to 8 do nothing; position 4 shows a dialog through TaxiMainActivity
	 * instead of starting an activity.
	 */
	private void doAction(int position){
		switch (position) {
		case 0:
			Intent cintent = new Intent(mContext, ActivityHome.class);
			FinalHttpManager.statisticsForPost(mContext,"高速");
			mContext.startActivity(cintent);// 进入高速公路界面
			break;

		case 1:
			 cintent = new Intent(mContext,
					 NewRoadstateMainActivity.class);
			FinalHttpManager.statisticsForPost(mContext,"城市路况");
			mContext.startActivity(cintent);// 进入城市路况界面
			
			break;
		case 2:
			// Saves MainActivity.time under "last_update_time" only when it is non-empty, so an
			// empty value never overwrites a stored one.
			if (!TextUtils.isEmpty(MainActivity.time)) {
				SharedTools.setValue(
						"last_update_time",
						MainActivity.time);
			}
			// Clearing the flag and rebinding hides the badge at once, before the notice list
			// opens.
			isLatestNotice = false;
			this.notifyDataSetChanged();
			cintent = new Intent(mContext, NoticeListActivity.class);
			FinalHttpManager.statisticsForPost(mContext,"交通公告");
			mContext.startActivity(cintent);// 进入消息中心界面
			
			break;
		case 3:
			cintent = new Intent(mContext, NewBusPublicTransportMainActivity.class);
			FinalHttpManager.statisticsForPost(mContext,"公交");
			mContext.startActivity(cintent);// 进入公交界面
		
			break;
		case 4:
			FinalHttpManager.statisticsForPost(mContext,"出租车");
			TaxiMainActivity.showAlertDialog(mContext);
			break;
		case 5:
			cintent = new Intent(mContext, HmtMainActivity.class);
			FinalHttpManager.statisticsForPost(mContext,"惠州通");
			mContext.startActivity(cintent);// 进入惠州通界面
			
			
			break;
		case 6:
			cintent = new Intent(mContext,
					InterCityFragmentAcitivity.class);
			FinalHttpManager.statisticsForPost(mContext,"航空铁路");
			mContext.startActivity(cintent);
			break;
		case 7:
			FinalHttpManager.statisticsForPost(mContext,"长途客运");
			Intent ui=new Intent(mContext,TicketMainActivity.class);
			mContext.startActivity(ui);

			break;
		case 8:
			cintent = new Intent(mContext, BicycleMainActivity.class);
			FinalHttpManager.statisticsForPost(mContext,"自行车");
			mContext.startActivity(cintent);// 进入自行车界面
			
			break;
		default:
			
			break;
		}
	}

	// 改变图片的亮度
	private void changeLight(ImageView imageview, int brightness) {
		// The 4x5 matrix keeps identity scaling and puts the brightness in the offset column,
		// adding it to R, G and B: -80 darkens each channel by 80 of 255 while pressed, and 0
		// gives the identity, restoring the original image.
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,
				brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });
		imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
	}
}
