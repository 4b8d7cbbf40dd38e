/*
 * Holds one borrow and return pair as four plain strings, with no table mapping and no
 * serialization.
 */
package com.bribevel.toh.bean;

public class BicycleRentRecord {
	private String borrowBicycle;
	/**
	 * Times are free text: nothing here checks their format or that the return time comes after
	 * the borrow time.
	 */
	private String borrowTime;
	private String returnBicycle;
	private String returnTime;

	public String getBorrowBicycle() {
		return borrowBicycle;
	}

	public void setBorrowBicycle(String borrowBicycle) {
		this.borrowBicycle = borrowBicycle;
	}

	public String getBorrowTime() {
		return borrowTime;
	}

	public void setBorrowTime(String borrowTime) {
		this.borrowTime = borrowTime;
	}

	public String getReturnBicycle() {
		return returnBicycle;
	}

	public void setReturnBicycle(String returnBicycle) {
		this.returnBicycle = returnBicycle;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

}
