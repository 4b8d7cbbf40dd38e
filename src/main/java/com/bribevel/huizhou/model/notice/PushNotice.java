/*
 * Row type for the push_notice table that DataBaseHelper saves and lists; each setter returns the
 * same object, so calls can be chained.
 */
package com.bribevel.huizhou.model.notice;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "push_notice")
public class PushNotice {
	private int id;
	/**
	 * Stored under column clientId, the name selectPushNotice uses to read it back.
	 */
	@Property(column = "clientId")
	private String clientID;
	@Property(column = "data")
	private String data;

	public int getId() {
		return id;
	}

	public PushNotice setId(int id) {
		this.id = id;
		return this;
	}

	public String getData() {
		return data;
	}

	public PushNotice setData(String data) {
		this.data = data;
		return this;
	}

	public String getClientID() {
		return clientID;
	}

	public PushNotice setClientID(String clientID) {
		this.clientID = clientID;
		return this;
	}

}
