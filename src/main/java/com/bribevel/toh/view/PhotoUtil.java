package com.bribevel.toh.view;

/**
 * 图片工具，代码在 com.bribevel.toh.util.PhotoUtil
 */
public class PhotoUtil extends com.bribevel.toh.util.PhotoUtil {
}
