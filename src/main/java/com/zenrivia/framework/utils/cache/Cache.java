package com.zenrivia.framework.utils.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 缓存接口, 提供统一的适配接口用于不同的缓存调用
 */
public interface Cache {

    /**
     * 获取Backet里面的对象, 如果没有返回Null
     * 
     * @param key
     *            key
     * @param measure
     *            测量对象, 也就是图片显示控件
     * @return 如果没有或者测量失败返回null, 否则返回对象
     */
    Bitmap get(String key, ImageView measure);

    /**
     * 将Bitmap对象存放到Backet中, 可以直接put null,那么会自动移除指定key的对象
     * 
     * @param key
     *            键
     * @param value
     *            值, 可以为null
     * @return Bitmap 如果之前存在数据就会将数据返回,不存在返回null
     */
    Bitmap put(String key, Bitmap value);

    /**
     * 判断当前Bitmap存储器中是否存在指定的key
     * 
     * @param key
     *            指定的key
     * @return 如果不存在, 或者值为Null都会返回false, 否则返回true
     */
    boolean containsKey(String key);
}
