/*
 * Constants for the database name and version, plus log level flags that each occupy a separate
 * hex digit.
 */
package com.zenrivia.framework.config;

/**
 * 应用基础配置
 * 
 * 
 */
public final class ApplicationConfig {
	private ApplicationConfig() {
	}


	/*
	 * 数据库名字
	 */
	public static final String DB_NAME = "base.db";
	
	/*
	 * 数据库版本
	 */
	public final static int DB_VERSION = 1;
	
	/* 
	 * 日志输出级别
	 */
	public static final int LOG_LEVEL_ASSERT = 0x100000;

	public static final int LOG_LEVEL_ERROR = 0x010000;

	public static final int LOG_LEVEL_WARN = 0x001000;

	public static final int LOG_LEVEL_INFO = 0x000100;

	/**
	 * OR-ing all five flags gives 0x111110, so LOG_LEVEL has every level set.
	 */
	public static final int LOG_LEVEL_DEBUG = 0x000010;

	/* 日志输出级别 */
	public static final int LOG_LEVEL = LOG_LEVEL_DEBUG | LOG_LEVEL_INFO | LOG_LEVEL_WARN | LOG_LEVEL_ERROR
			| LOG_LEVEL_ASSERT;
	
}
