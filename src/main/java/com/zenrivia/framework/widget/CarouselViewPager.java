/*
 * Pager that shows one network image per URL and advances to the next page every five seconds,
 * wrapping to the first after the last. A Timer fires a one-shot task on its own thread. That task
 * posts a message to a Handler created on the constructing thread, which changes the page there,
 * and then schedules the next task. The current task lives in mTask under the view's monitor. Page
 * selection, new URLs and the window becoming visible restart the countdown, while hiding the
 * window cancels it.
 */
package com.zenrivia.framework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrivia.framework.utils.cache.DiskCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * viewpager轮播效果
 */
public class CarouselViewPager extends ViewPager {
    private DiskCache mCache;
    private List<String> mList;
    private MyAdapter mAdapter;
    private MyHandler mHandler;
    private TimerTask mTask;
    private Timer mTimer;
    /**
     * Set when hiding the window cancelled a pending task, so becoming visible again resumes
     * rotation only if it had been running.
     */
    private boolean mTimerFlag;
    private OnPageChangeListener onPageChangeListener;
    /**
     * 最好也是实现这个构造函数 使用的属性的时候会用到
     *
     * @param context
     * @param attrs
     */
    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        
    }

    public CarouselViewPager(Context context) {
        super(context);
        init();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // A null listener is ignored rather than clearing the previous one.
        if(listener != null){
            onPageChangeListener = listener;
            super.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    onPageChangeListener.onPageSelected(position);
                    // The wrapper forwards every callback and, on selection, restarts the
                    // countdown so a manual swipe gets a full interval.
                    arroundItem();
                }
            });
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        synchronized (this) {
            if(visibility == View.VISIBLE){
                // Resumes only when a task was cancelled by hiding; a pager that never started
                // rotating stays idle.
                if(mTask == null && mTimerFlag){
                    arroundItem();
                    mTimerFlag = false;
                }
            }else {
                if(mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    mTimerFlag = true;
                }
            }
        }
    }

    public void setImageUrls(String[] images){
        if(images == null || images.length == 0){
            return;
        }
        setImageUrls(Arrays.asList(images));
    }

    public void setImageUrls(List<String> images){
        // Null or empty input leaves the current pages and timer as they are.
        if(images == null || images.size() == 0){
            return;
        }
        mList.clear();
        mList.addAll(images);
        // The adapter is updated before the timer restarts, so the new page count is in place for
        // the next advance.
        mAdapter.notifyDataSetChanged();
        arroundItem();
    }

    private void init(){
        mHandler = new MyHandler(this);
        // One disk cache shared by every page image.
        mCache = new DiskCache("Android/com.zenrivia.www.greedc/imageCache/");
        mList = new ArrayList<String>();
        mAdapter = new MyAdapter();
        setAdapter(mAdapter);
        mTimer = new Timer();
    }

    /**
     * Replaces any pending task with a new one that fires after 5000 ms; it holds the same monitor
     * as the task's own block, so only one task is current at a time.
     */
    private synchronized void arroundItem(){
        if(mTask != null){
            mTask.cancel();
            mTask = null;
        }
        mTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (CarouselViewPager.this) {
                    // A task that was replaced but had already begun running finds mTask pointing
                    // elsewhere and exits without advancing.
                    if (mTask != this) {
                        return;
                    }
                    mHandler.sendMessage(new Message());
                    // Cleared first so the reentrant arroundItem call schedules the next task
                    // without cancelling this running one.
                    mTask = null;
                    arroundItem();
                }
            }
        };
        mTimer.schedule(mTask, 5000);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<CarouselViewPager> ref;

        public MyHandler(CarouselViewPager view){
            ref = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            int index;
            // Example with three pages: current 0 or 1 moves to 1 or 2, and current 2, the last,
            // wraps to 0.
            if(ref.get().getCurrentItem() >= 0
                    && ref.get().getCurrentItem() < ref.get().getAdapter().getCount() - 1){
                index = ref.get().getCurrentItem() + 1;
            }else {
                index = 0;
            }
            ref.get().setCurrentItem(index);
        }
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, since instantiateItem returns the image view as
            // the key object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new WebImageView for each page; destroyItem removes it from the container again.
            WebImageView img = new WebImageView(getContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(img, 0);
            // The cache is set before the URL so the view can find cached images when it loads.
            img.setImageCache(mCache);
            img.setImageUrl(mList.get(position));
            return img;
        }
    }
}
