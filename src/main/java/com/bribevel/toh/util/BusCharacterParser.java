/*
 * Gives bus screens their own shared CharacterParser instance, which converts text exactly as the
 * base class does.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.widget.CharacterParser;

/** 公交用的汉字转拼音 */
public class BusCharacterParser extends CharacterParser {
	private static final BusCharacterParser instance = new BusCharacterParser();

	public static BusCharacterParser getInstance() {
		return instance;
	}
}
