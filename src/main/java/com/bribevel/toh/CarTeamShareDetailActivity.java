/*
 * Displays one shared report. It parses the JSON text passed as the "json" extra, configures the
 * global ImageLoader and loads the report image into a square view sized from the screen width. It
 * then fills the text views and maps the type code to a status label and colour. Every step after
 * parsing sits inside the try block, so a JSONException leaves all views at their layout defaults.
 */
package com.bribevel.toh;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.util.DensityHelper;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CarTeamShareDetailActivity extends BaseTitleActivity {
	ImageView imgpic;
	String jsonString;
	private ImageLoader imageLoader;
	TextView tvsnikeyname,tvstatus,tvphone,tvaddress,tvdesr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		init();
	}
	private void init(){

		setContentView(R.layout.carteamsharedetail);
		setTitle("分享详情");
		imgpic=(ImageView) findViewById(R.id.imgpic);
		imageLoader=ImageLoader.getInstance();
		tvstatus=(TextView) findViewById(R.id.tvstatus);
		tvsnikeyname=(TextView) findViewById(R.id.tvsnikeyname);
		tvphone=(TextView) findViewById(R.id.tvphone);
		tvaddress=(TextView) findViewById(R.id.tvaddress);
		tvdesr=(TextView) findViewById(R.id.tvdesr);
		// Expects the element text that CarShareActivity puts under "json".
		jsonString=getIntent().getStringExtra("json");
		try {
			JSONObject mData=new JSONObject(jsonString);
			new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();


			// The memory cache is capped at 1 MB and the disc cache at 20 MB or 400 files; LIFO
			// makes the most recently queued image load first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context)
			.threadPoolSize(5)
			.threadPriority(4)
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new LruMemoryCache(1 * 1024 * 1024))
			.discCacheSize(20 * 1024 * 1024)
			.discCacheFileCount(400)
			.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.build();
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.img_loading)
			.showImageForEmptyUri(R.drawable.img_nodata)
			.showImageOnFail(R.drawable.img_nodata)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.resetViewBeforeLoading(true)
			.displayer(new FadeInBitmapDisplayer(100))
			.build();
			// The loader must be initialised with this configuration before displayImage is
			// called.
			imageLoader.init(config);
			imageLoader.displayImage(JsonUtil.GetString(mData,"imageurl"), imgpic, options);
			int width=DensityHelper.getScreenWidth(this);
			LinearLayout.LayoutParams ll=  (LinearLayout.LayoutParams) imgpic.getLayoutParams();

			// square image, three quarters of the screen width minus margins
			ll.width= ((width-DensityHelper.dip2px(this,20))*3)/4;
			// For example, on a 1080-pixel-wide screen where dip2px returns 60, both sides become
			// (1080-60)*3/4 = 765; multiplying before dividing keeps integer division from losing
			// precision.
			ll.height=((width-DensityHelper.dip2px(this,20))*3)/4;

			// An empty nickname leaves the name view with its layout text, so the suffix is not
			// shown on its own.
			if(!JsonUtil.GetString(mData,"nickyname").equals("")){
				tvsnikeyname.setText(JsonUtil.GetString(mData,"nickyname")+" 车友");
			}
			tvphone.setText(JsonUtil.GetString(mData,"phone"));
			tvaddress.setText(JsonUtil.GetString(mData,"address"));
			tvdesr.setText(JsonUtil.GetString(mData,"descri"));

			// The four checks are independent and the codes are distinct, so at most one of them
			// sets the label; an unknown code leaves tvstatus unchanged.
			if(JsonUtil.GetString(mData, "type").equals("0080003")){
				tvstatus.setText("畅通");
				tvstatus.setTextColor(0xff00ff00);
			}
			if(JsonUtil.GetString(mData,"type").equals("0080001")){
				tvstatus.setText("缓慢");
				tvstatus.setTextColor(Color.parseColor("#e2902d"));
			}
			if(JsonUtil.GetString(mData,"type").equals("0080002")){
				tvstatus.setText("拥堵");
				tvstatus.setTextColor(0xffff0000);
			}
			if(JsonUtil.GetString(mData,"type").equals("0080004")){
				tvstatus.setText("事故");
				tvstatus.setTextColor(0xffff0000);
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
