/*
 * Base for list adapters that inflate one layout resource per row and let subclasses fill it in
 * through bindView. getView reuses the recycled row view when given one, binds the item at that
 * position, and attaches the registered click listener with the row's position. The protected
 * helpers look up child views and set text, or load images through a lazily created BitmapUtils.
 */
package com.zenrivia.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {
    /**
     * 点击接口
     */
    private OnListItemClickListener onListItemClickListener;
    /**
     * Layout inflated for each new row; changing it with setResourceId affects only rows inflated
     * afterward, since recycled views are reused as they are.
     */
    private int resourceId;
    private LayoutInflater inflater;

    public void setBitmapUtils(BitmapUtils bitmapUtils) {
        this.bitmapUtils = bitmapUtils;
    }

    /**
     * Created on first use with a maximum bitmap size of 100 by 100, unless one was supplied
     * earlier through setBitmapUtils.
     */
    public BitmapUtils getBitmapUtils() {
        if(bitmapUtils == null){
            bitmapUtils = new BitmapUtils(getContext());
            bitmapUtils.configDefaultBitmapMaxSize(100,100);
        }
        return bitmapUtils;
    }

    private BitmapUtils bitmapUtils;
    public BaseArrayAdapter(Context context, int resourceId
            , List<T> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflated against parent for its layout parameters but not attached, because the list
            // adds the returned view itself.
            convertView = inflater.inflate(resourceId, parent, false);
        }
        T t = getItem(position);
        bindView(t, convertView, position);
        // The listener is read at bind time, so one set later applies from each row's next
        // getView. position is captured per binding, so a recycled view reports the item it
        // currently shows.
        if(onListItemClickListener != null)
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListItemClickListener.onClick(v, position);
                }
            });
        return convertView;
    }

    /**
     * 绑定数据
     * @param convertView
     */
    protected abstract void bindView(T item, View convertView, int position);

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setOnListItemClick(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @SuppressWarnings("unchecked")
    protected <E> E findViewById(View view, int id){
        if(view == null){
            throw new IllegalArgumentException("view must no be null");
        }
        // The cast is unchecked: a wrong target type surfaces as a ClassCastException where the
        // result is assigned, and an id not found gives null.
        return (E) view.findViewById(id);
    }

    /**
     * 设置textView的文本
     * @param parentView
     * @param resultId
     * @param strVal
     */
    protected void setViewText(View parentView, int resultId,
                                  String strVal){
        if(parentView == null){
            throw new IllegalArgumentException("view must no be null");
        }

        // The view with this id must be a TextView.
        TextView tv = (TextView)parentView.findViewById(resultId);
        tv.setText(strVal);
    }

    /**
     * 设置图象资源到imageView 中
     * @param parentView
     * @param resultId
     * @param srcPath
     * @param bitmapDisplayConfig
     * @param callBack
     */
    protected void setImageViewSrc(View parentView, int resultId,
                                   String srcPath, BitmapDisplayConfig bitmapDisplayConfig,
                                   BitmapLoadCallBack<ImageView> callBack){

        ImageView iv = findViewById(parentView, resultId);
        getBitmapUtils().display(iv, srcPath, bitmapDisplayConfig, callBack);
    }

    /**
     * 设置图象资源到imageView 中
     * @param parentView
     * @param resultId
     * @param srcPath
     */
    protected void setImageViewSrc(View parentView, int resultId,
                                   String srcPath){
        // Both shorter overloads funnel into the four-argument form, passing null for the parts
        // they omit.
        setImageViewSrc(parentView, resultId, srcPath, null, null);
    }

    /**
     * 设置图象资源到imageView 中 显示设置
     * @param parentView
     * @param resultId
     * @param srcPath
     * @param bitmapDisplayConfig
     */
    protected void setImageViewSrc(View parentView, int resultId,
                                   String srcPath, BitmapDisplayConfig bitmapDisplayConfig){
        setImageViewSrc(parentView, resultId, srcPath, bitmapDisplayConfig, null);
    }

    /**
     * 点击监听
     */
    public interface OnListItemClickListener{
        /**
         * Receives the clicked row view and its adapter position.
         */
        public void onClick(View view, int position);
    }


}
