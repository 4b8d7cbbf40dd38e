/*
 * Lazily creates and caches a DbUtils through createDbUtils. That method returns null here, so
 * getDbUtils yields null unless a subclass overrides it.
 */
package com.zenrivia.framework.service.impl;

import com.zenrivia.framework.service.IDatabaseService;
import com.lidroid.xutils.DbUtils;

public class BaseDatabaseService implements IDatabaseService {

    private DbUtils dbUtils;

    @Override
    public DbUtils getDbUtils() {
        if (dbUtils == null) {
            dbUtils = createDbUtils();
        }

        return dbUtils;
    }

    public DbUtils createDbUtils() {
        return null;
    }

}
