/*
 * Builds a car-share detail card. The constructor attaches the card to a supplied parent, inflates
 * the template layout, and calls init, which binds the widgets and fills them once from a string
 * map through setReportData. The recording button reads the speechsound value again at click time,
 * downloads it through HttpMananger to one fixed external-storage file and, on success, plays it
 * on the single shared MediaPlayer. show and hide toggle the parent's visibility, guarded by the
 * showing flag.
 */
package com.bribevel.toh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.http.HttpMananger;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * 拼车详细
 */
public class carShareDetailView extends FrameLayout {
    Context context;
    ImageView pic;//现场图
    ImageView ivstatus;
    TextView tvdate;
    TextView tvtittle;
    TextView tvContent;
    ImageButton ibrecord;//语音图标
    TextView tvrecord;//语音提示
    /**
     * Container passed to the constructor; show and hide change its visibility, not this view's
     * own.
     */
    private final View parentView;
    /**
     * Starts false and the constructor does not touch visibility, so a hide() before any show()
     * leaves the parent as it is.
     */
    private boolean showing = false;
    /**
     * One player is reused for every playback; playvioce resets it first so it can load a new file
     * whatever it did before.
     */
    MediaPlayer mPlayer = new MediaPlayer();
    private ImageLoader imageLoader;
    private Map<String, String> carshareMap;

    public carShareDetailView(Context context, AttributeSet attrs, ViewGroup parentView, Map<String, String> carshareMap) {
        super(context, attrs);
        this.parentView = parentView;
        this.context = context;
        // The card joins the parent before its own content is inflated and filled.
        parentView.addView(this);
        //填充当前的view,作为主布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root, so the template root's layout params are not applied; addView
        // below then gives it the FrameLayout defaults.
        View view = inflater.inflate(R.layout.template_carshare_selfdrive, null);
        imageLoader = ImageLoader.getInstance();
        // Must be set before init, which passes this field to setReportData; assigning it later
        // would fill the views from null.
        this.carshareMap = carshareMap;
        init(view);
        addView(view);
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (showing) {
            showing = false;
            this.parentView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (!showing) {
            showing = true;
            this.parentView.setVisibility(View.VISIBLE);

        }
    }

    private void init(View view) {
        tvContent = (TextView) view.findViewById(R.id.tvstatus);
        ivstatus = (ImageView) view.findViewById(R.id.ivstatus);
        tvdate = (TextView) view.findViewById(R.id.tvDate);
        tvtittle = (TextView) view.findViewById(R.id.tvAddress);
        pic = (ImageView) view.findViewById(R.id.imgPic);
        ibrecord = (ImageButton) view.findViewById(R.id.ibrecord);
        tvrecord = (TextView) view.findViewById(R.id.tvrecord);
        // Runs only after every findViewById above, since setReportData writes into those views.
        setReportData(carshareMap);
        ibrecord.setOnClickListener(new RecordOnClickListener());

    }

    @SuppressLint("NewApi")
    private void setReportData(Map<String, String> reportData) {
        tvdate.setTextSize(12);
        // A createtime of "0" shows 刚刚 in red; any other value is shown as a count, e.g. "5"
        // becomes 5分钟前 in the default color.
        if (JsonUtil.GetString(reportData, "createtime").toString().equals("0"))// 刚刚获取
        {
            tvdate.setText("刚刚");
            tvdate.setTextColor(Color.RED);
        } else {
            tvdate.setText(JsonUtil.GetString(reportData, "createtime") + "分钟前");
        }

        // 路段描述
        String titleString = JsonUtil.GetString(reportData, "address");
        tvtittle.setText(titleString);
        // The reporttype checks are separate ifs on one string, so at most one matches; the first
        // two set text and color, the other two set only the status icon.
        if (JsonUtil.GetString(reportData, "reporttype").equals("0080003"))// 畅通信息
        {
            tvContent.setText("畅通");
            tvContent.setTextColor(Color.GREEN);
        }

        if (JsonUtil.GetString(reportData, "reporttype").equals("0080001"))// 缓慢信息
        {
            tvContent.setText("缓慢");
            tvContent.setTextColor(Color.parseColor("#e2902d"));
        }
        Resources resource = context.getResources();
        if (JsonUtil.GetString(reportData, "reporttype").equals("0080002")) {
            ivstatus.setBackgroundResource(R.drawable.jam);// 拥堵信息
        }


        if (JsonUtil.GetString(reportData, "reporttype").equals("0080004")) {
            ivstatus.setBackgroundResource(R.drawable.accident);// 事故信息
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory().cacheOnDisc().build();
        // Loader settings: five worker threads at priority NORM_PRIORITY - 1 (4), newest request
        // served first, a 1,048,576-byte memory cache, and a disk cache capped at 20,971,520 bytes
        // and 400 files, named by hash code.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(1 * 1024 * 1024))
                .discCacheSize(20 * 1024 * 1024)
                .discCacheFileCount(400)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .build();

        // These options are the ones passed to displayImage: a placeholder while loading, the
        // no-data image for an empty address or a failure, memory and disk caching, stretching to
        // the view and a 100 ms fade-in.
        DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading)
                .showImageForEmptyUri(R.drawable.img_nodata)
                .showImageOnFail(R.drawable.img_nodata).cacheInMemory(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100)).build();
        // init comes before displayImage, which needs a configured loader.
        imageLoader.init(config);
        imageLoader.displayImage(
                JsonUtil.GetString(reportData, "pic"),
                pic, options1);
        // 设置语音
        if (JsonUtil.GetString(reportData, "speechsound").length()<4)// 没有语音
        {
            // Reached when the speechsound value has fewer than four characters, e.g. "abc";
            // longer values keep the layout's default icon and hint.
            ibrecord.setBackgroundResource(R.drawable.no_record);
            tvrecord.setText("暂无录音");
            tvrecord.setTextColor(resource.getColor(R.color.gray));
        }
    }

    private class RecordOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {

            // Read from the map at click time rather than kept from setReportData; a null value
            // means nothing is downloaded.
            String speechsound = JsonUtil.GetString(carshareMap, "speechsound");
            if (speechsound != null) {
                downSpeechSound(speechsound);

            }

        }
    }

    /**
     * @说明：播放语音
     */
    public void playvioce(String filename) {
        try {
            // reset returns the player to the idle state that setDataSource requires once an
            // earlier clip has been loaded or played.
            mPlayer.reset();
            mPlayer.setDataSource(filename);
            // prepare is synchronous, so start runs only once the file is ready; an IOException
            // from setDataSource or prepare is only logged.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e("playvoice", "播放失败");
        }

    }

    /**
     * @说明：下载语音并播放
     */
    public void downSpeechSound(String url) {

        // Every download targets this same path, so each new recording overwrites the previous
        // file.
        final String filename = Environment.getExternalStorageDirectory() + File.separator + ".wav";
        final File f = new File(filename);
        HttpMananger httpClient = new HttpMananger(context);
        httpClient.download(url, f, new FutureCallback<File>() {

            @Override
            public void onCompleted(Exception e, File f) {
                // Any error, whether a cancellation or not, ends here with no playback and no
                // message.
                if (e != null) {
                    if (e instanceof CancellationException) {
                        // 下载取消时不做处理
                    }
                } else {

                    // Plays from the path built above, not from the callback's File parameter.
                    playvioce(filename);

                }

            }
        });


    }
}
