package com.bribevel.toh.util;

/** 机场选择下拉框(未使用) */
public class MySpinner {
}
