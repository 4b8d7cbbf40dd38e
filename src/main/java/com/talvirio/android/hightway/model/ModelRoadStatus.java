package com.talvirio.android.hightway.model;

/** 路段路况 */
public class ModelRoadStatus {
}
