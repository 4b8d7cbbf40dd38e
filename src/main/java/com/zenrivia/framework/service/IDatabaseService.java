/*
 * Supplies the xUtils DbUtils used for database access.
 */
package com.zenrivia.framework.service;

import com.lidroid.xutils.DbUtils;

public interface IDatabaseService {

    DbUtils getDbUtils();

}
