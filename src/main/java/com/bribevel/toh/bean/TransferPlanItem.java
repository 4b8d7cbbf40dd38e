/*
 * Pairs one RoutePlans.RoutePlan with an int type, alongside six constants numbered 1 to 6;
 * setters return this for chaining.
 */
package com.bribevel.toh.bean;

public class TransferPlanItem extends BusTransaferItem{
public static final int MIN_TRANSFER = 1;
public static final int MIN_WALK = 2;
public static final int ONLY_BUS = 3;
public static final int FASTER = 4;	
public static final int LESS_TRANSFER = 5;
public static final int LESS_WALK = 6;
/**
 * The deprecated line field and the plan field are independent; setting either leaves the other
 * unchanged.
 */
@Deprecated
private Line line;
private RoutePlans.RoutePlan plan;
private int type;

public RoutePlans.RoutePlan getPlan() {
	return plan;
}
public TransferPlanItem setPlan(RoutePlans.RoutePlan plan) {
	this.plan = plan;
	return this;
}
@Deprecated
public Line getLine() {
	return line;
}
@Deprecated
public TransferPlanItem setLine(Line line) {
	this.line = line;
	return this;
}

public int getType() {
	return type;
}
public TransferPlanItem setType(int type) {
	this.type = type;
	return this;
}



}
