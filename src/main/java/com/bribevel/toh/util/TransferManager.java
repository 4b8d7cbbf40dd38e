/*
 * Holds the route plan, and a deprecated Line, in one process-wide instance so it can be set in
 * one place and read in another. getInstance creates the instance lazily on its first call, the
 * setters return it for chaining, and values stay until they are overwritten.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.RoutePlans;

/**
 * 方案规划中传递的数据
 *
 */
public class TransferManager {

    @Deprecated
    private Line line;

    private RoutePlans.RoutePlan plan;

    private static TransferManager transferManager;

    public RoutePlans.RoutePlan getPlan() {
        return plan;
    }

    public TransferManager setPlan(RoutePlans.RoutePlan plan) {
        this.plan = plan;
        return this;
    }

    @Deprecated
    public Line getLine() {
        return line;
    }

    @Deprecated
    public TransferManager setLine(Line line) {
        this.line = line;
        return this;
    }

    private TransferManager() {

    }

    public static TransferManager getInstance() {
        if (transferManager == null) {
            transferManager = new TransferManager();
        }
        return transferManager;
    }

}
