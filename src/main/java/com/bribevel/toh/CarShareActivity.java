/*
 * Shows a pull-to-refresh list of shared reports fetched from the server, and opens one in
 * CarTeamShareDetailActivity when it is tapped. loadDataTask fetches the report JSON on a worker
 * thread. On the UI thread it then rebuilds the static dataList that the adapter renders and
 * notifies the adapter. Both onResume and a pull-down start that task. downSpeechSound downloads a
 * WAV clip to external storage and plays it through the single reused MediaPlayer.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.huizhou.R;
import com.bribevel.toh.adapter.CarShareAdapter;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.http.HttpMananger;
import com.uroad.pulltorefresh.PullToRefreshBase;
import com.uroad.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarShareActivity extends BaseTitleActivity {
    HttpMananger http;
    MediaPlayer mPlayer=new MediaPlayer();
    private List<String> fileNameList=new ArrayList<String>();
    /**
     * Static, so the rows outlive the activity and are shared by every instance. The adapter holds
     * this same list object, so the list must be cleared and refilled in place and then followed
     * by notifyDataSetChanged.
     */
    public static List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    CarShareAdapter adapter;
    PullToRefreshListView commonphonelistview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    void init(){
        setContentView(R.layout.commonphonenum);
        setTitle("车友分享");
        http=new HttpMananger(this);
        commonphonelistview=(PullToRefreshListView) findViewById(R.id.commonphonelistview);
        adapter=new CarShareAdapter(this,
                dataList, R.layout.template_carshare
                , new String[]{}
                , new int[]{});
        commonphonelistview.setAdapter(adapter);
        adapter.setRecordOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        commonphonelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // the list has a header row, so positions start at 1
                Map<String,String> map= dataList.get(position-1);
                Intent intent=new Intent(CarShareActivity.this,
                        CarTeamShareDetailActivity.class);
                // Sends the element's raw JSON text, which onPostExecute stored under "json", so
                // the detail screen reads its own fields from it.
                intent.putExtra("json", JsonUtil.GetString(map,"json"));
                startActivity(intent);
            }
        });
        commonphonelistview.setOnRefreshListener(refreshListener);
        commonphonelistview.setPageIndex(0);


    }
    @Override
    protected void onResume() {
        // Refetches every time the screen comes to the foreground, including on return from the
        // detail screen.
        loadDataTask task=new loadDataTask();
        task.execute("");
        super.onResume();
    }
    public  void addList(int addid){
        // Inserts a null at addid and shifts later entries right; addid must lie between 0 and the
        // current size, or List.add throws IndexOutOfBoundsException.
        fileNameList.add(addid, null);
    }
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, int pageIndex) {
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            commonphonelistview.setPageIndex(0);
            loadDataTask task=new loadDataTask();
            task.execute("");
        }
    };

    public void downSpeechSound(String url,final int id){
        // The clip is saved in the external storage root and named after the id, so id 7 gives
        // .../7.wav.
        final String filename=Environment.getExternalStorageDirectory()+File.separator+id+".wav";
        File file=new File(filename);
        http.download(url, file, new FutureCallback<File>(){
            @Override
            public void onCompleted(Exception e, File file) {
                // Any error, including cancellation, ends without playing.
                if (e != null) {
                    if(e instanceof CancellationException){
                    }
                }else {
                    playvioce(filename);
                }
            }
        });


    }
    public  void playvioce(String path){
        try {
            // reset returns the player to the idle state that setDataSource requires, so a second
            // clip does not hit IllegalStateException; prepare blocks the calling thread until the
            // file is ready.
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e("playvoice", "播放失败");
        }
    }

    /**
     * doInBackground runs the fetch off the UI thread and onPostExecute applies the result on the
     * UI thread; the argument given to execute is never read.
     */
    private class loadDataTask extends AsyncTask<String, Integer, JSONObject>{
        @Override
        protected void onPreExecute() {
            commonphonelistview.setRefreshing();
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                commonphonelistview.onRefreshComplete();
                // A null result means the response failed to parse; the spinner has already
                // stopped and the old rows stay.
                if(result==null){
                    return;
                }
                Log.i("爆料数据", result.toString());
                // When the status check fails, the list is neither cleared nor refreshed.
                if(JsonUtil.GetJsonStatu(result)){
                    JSONArray array= result.getJSONArray("data");
                    // If an element throws JSONException part way through, the list keeps only the
                    // rows added so far, and the catch below still refreshes the list.
                    dataList.clear();


                    // Each element becomes one map, with some server fields renamed, such as
                    // imageurl to pic and time to createtime.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("pic", JsonUtil.GetString(jo, "imageurl"));
                        map.put("reporttype", JsonUtil.GetString(jo, "type"));
                        map.put("address", JsonUtil.GetString(jo, "address"));
                        map.put("modified", JsonUtil.GetString(jo, "modified"));
                        map.put("descri", JsonUtil.GetString(jo, "descri"));
                        map.put("speechsound", JsonUtil.GetString(jo, "speechsound"));
                        map.put("createtime", JsonUtil.GetString(jo, "time"));
                        map.put("longitude", JsonUtil.GetString(jo,"longitude"));
                        map.put("latitude", JsonUtil.GetString(jo,"latitude"));
                        map.put("json", array.getString(i));
                        dataList.add(map);

                    }
                    // An empty array has still cleared the list, so the toast shows over an empty
                    // view.
                    if(array.length()==0) {
                        showToast("查询不到数据");
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        protected JSONObject doInBackground(String... arg0) {
            String re=http.fetchAllUserReport();
            JSONObject jb = null;
            try {
                // A malformed response throws JSONException and leaves jb null, which
                // onPostExecute treats as no data.
                jb=new JSONObject(re);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jb;
        }

    }
}
