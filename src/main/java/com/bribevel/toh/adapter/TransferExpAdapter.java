/*
 * Shows Baidu transit search results as an expandable list: each group is one route line, and its
 * children are the start point, each transit step, then the end point. Group rows join the vehicle
 * titles of the steps with arrows and summarize duration and distance. Child rows are built fresh
 * for each position, with a point, bus, metro or walk layout chosen by position and step type. The
 * `list` passed in supplies the start name at index 0 and the end name at index 1, so it needs at
 * least two entries.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.bribevel.toh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案选择效果图  父布局加载
 */
public class TransferExpAdapter extends BaseExpandableListAdapter {
	/**
	 * Replaced in the constructor by the result's route lines, so the result must hold a non-null
	 * list.
	 */
	List<TransitRouteLine> groupArray = new ArrayList<TransitRouteLine>();

	List<TransitRouteLine.TransitStep> childArray = new ArrayList<TransitRouteLine.TransitStep>();
	 Context context;
	 TransitRouteResult result;
	 List<String> list=new ArrayList<String>();
	 private LayoutInflater inflater;
	public TransferExpAdapter(Context context, TransitRouteResult result, List<String> list) {

		this.result = result;
		this.context = context;
		this.groupArray=result.getRouteLines();
		inflater = LayoutInflater.from(context);
		this.list=list;

	}


	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Two more than the step count, for the added start and end rows. For example, 3 steps
		// give 5 children.
		return groupArray.get(groupPosition).getAllStep().size()+2;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child position itself, boxed, rather than a step object.
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows are recycled. Every text and the arrow are set again on each call, so stale
		// values never remain.
		if (convertView == null) {
		     convertView = inflater.inflate(R.layout.item_trans_bus_group, parent, false);
		} 
		String titleString=getGroupName(groupArray.get(groupPosition).getAllStep());
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		String info=GroupInfo(groupArray.get(groupPosition));
		tvInfo.setText(info);
		TextView tView = (TextView) convertView.findViewById(R.id.tvName);
		tView.setText(titleString);
		ImageView ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
		// An expanded group shows the down arrow; a collapsed group shows the up arrow.
		if (isExpanded) {
			ivArrow.setBackgroundResource(R.drawable.arrow_transfer_down);
		} else {
			ivArrow.setBackgroundResource(R.drawable.arrow_transfer_up);
		}
		return convertView;
	}
	/**
	 * Steps with no vehicle, or with an empty title, are skipped. For example, bus "1路", a walk,
	 * then subway "2号线" give "1路 → 2号线"; with no vehicles the name is empty.
	 */
	private String getGroupName(List<TransitRouteLine.TransitStep> childArray2){
		String string="";
		boolean b=true;
		for(int i=0;i<childArray2.size();i++){
		VehicleInfo vehicleInfo= childArray2.get(i).getVehicleInfo();
		if(vehicleInfo!=null&&!vehicleInfo.getTitle().equals("")){
				if(b){
				string=vehicleInfo.getTitle();
				b=false;
			}else{
				string+=" → "+vehicleInfo.getTitle();
			}
		}
		}
		return string;

	}
	class ViewHelper {
		private TextView tvOrgName;
		private ImageView ivArrow;

		public TextView getTvOrgName() {
			return tvOrgName;
		}

		public void setTvOrgName(TextView tvOrgName) {
			this.tvOrgName = tvOrgName;
		}

		public ImageView getIvArrow() {
			return ivArrow;
		}

		public void setIvArrow(ImageView ivArrow) {
			this.ivArrow = ivArrow;
		}
	}
	/**
	 * Integer division turns 1830 into "约30分钟", and float division turns 5400 into "5.4公里". The
	 * labels treat the values as seconds and metres.
	 */
	private String GroupInfo(TransitRouteLine transitRouteLine){
		int min=transitRouteLine.getDuration();
		float selectRouteMiles=transitRouteLine.getDistance();
		String info = "约" + min / 60 + "分钟" + " | " + selectRouteMiles / 1000 + "公里";
		return info;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// Position 0 is the start point and the last position is the end point. Positions in
		// between map to step `childPosition - 1`, so with 3 steps, positions 1 to 3 show steps 0
		// to 2 and position 4 shows the end.
		if (childPosition == 0) {
			convertView =  initPointViews(parent, list.get(0), R.drawable.circle_start);
		} else if (childPosition == getChildrenCount(groupPosition) - 1) {
			convertView =  initPointViews(parent, list.get(1), R.drawable.circle_end);
		} else {
			TransitRouteLine.TransitStep tStep=groupArray.get(groupPosition).getAllStep().get(childPosition-1);
			//路线信息
			String string=groupArray.get(groupPosition).getAllStep().get(childPosition-1).getInstructions();
			TransitRouteLine.TransitStep.TransitRouteStepType type=groupArray.get(groupPosition).getAllStep().get(childPosition-1).getStepType();
			// Bus and subway steps share one builder with different icons, and walking steps show
			// only their instruction text. Any other step type leaves `convertView` as passed,
			// possibly null.
			switch (type){
				case BUSLINE:
					//公交信息
					convertView = initVehicalViews(parent, tStep, R.drawable.bus_transfer1, R.drawable.bus_grey);
					break;
				case SUBWAY:
					convertView = initVehicalViews(parent, tStep,R.drawable.metro_transfer,R.drawable.metro_gray);
					break;
				case WAKLING:
					//路线信息--步行
					convertView = initWalkViews(parent, string);
					break;
				default:
					break;
			}

		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * 路线图标 公交 地铁 换乘路线信息
	 * @param parent
	 * @param item
	 * @param iconId 换乘方案路线图标
	 * @param vehicalId
	 * @return
	 */
	private View initVehicalViews(ViewGroup parent, TransitRouteLine.TransitStep item, int iconId, int vehicalId
	) {
		// Top and bottom text come from the step's entrance and exit titles, which must be
		// non-null. Unlike the point rows elsewhere, no street-view buttons get listeners here.
		View convertView;convertView = inflater.inflate(R.layout.listview_transfer_detail_vehical_item, parent, false);
		TextView tvTopInfo = (TextView) convertView.findViewById(R.id.tvTopInfo);
		TextView tvMiddleInfo = (TextView) convertView.findViewById(R.id.tvMiddleInfo);
		TextView tvBottomInfo = (TextView) convertView.findViewById(R.id.tvBottomInfo);
		ImageView ivTopIcon = (ImageView) convertView.findViewById(R.id.ivTopIcon);
		ImageView ivBottomIcon = (ImageView) convertView.findViewById(R.id.ivBottomIcon);
		Button btnTopStreetscape = (Button) convertView.findViewById(R.id.btnTopStreetscape);
		Button btnBottomStreetscape = (Button) convertView.findViewById(R.id.btnBottomStreetscape);
		ImageView ivVehical = (ImageView) convertView.findViewById(R.id.ivVehical);
		TextView tvTransferLineArrivdeTime=(TextView) convertView.findViewById(R.id.tvTransferLineArrivdeTime_1);
		tvTransferLineArrivdeTime.setSelected(true);

		ivVehical.setImageResource(vehicalId);
		tvTopInfo.setText(item.getEntrace().getTitle());
		tvMiddleInfo.setText(item.getInstructions());
		tvBottomInfo.setText(item.getExit().getTitle());
		ivTopIcon.setImageResource(iconId);
		ivBottomIcon.setImageResource(iconId);

		return convertView;
	}
	/**
	 * 路线信息----步行
	 * @param parent
	 * @param item
	 * @return
	 */
	private View initWalkViews(ViewGroup parent, String item) {
		// Shows the step instruction, which may be null if the step has none.
		View convertView;
		convertView = inflater.inflate(R.layout.listview_transfer_detail_walk_item, parent, false);
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		tvInfo.setText(item);
		return convertView;
	}
	/**
	 * 点信息 起点 终点
	 * @param parent
	 * @param item 起点、终点信息
	 * @param iconId 换乘方案路线图标
	 * @return
	 */
	private View initPointViews(ViewGroup parent, String item, int iconId) {
		// The name comes from the caller's list. The street-view button is looked up but given no
		// listener.
		View convertView;convertView = inflater.inflate(R.layout.listview_transfer_detail_point_item, parent, false);
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
		Button btnStreetscape = (Button) convertView.findViewById(R.id.btnStreetscape);
		tvInfo.setText(item);
		ivIcon.setImageResource(iconId);
		return convertView;
	}

}
