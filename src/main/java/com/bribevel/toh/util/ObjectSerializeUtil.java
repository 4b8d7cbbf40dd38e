/*
 * Rebuilds a Java-serialized object from Base64 text. Any failure returns null, which cannot be
 * told apart from a serialized null.
 */
package com.bribevel.toh.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * 把以 Base64 保存的序列化对象还原
 */
public class ObjectSerializeUtil {

	public static Object getObjFromStr(String str) {
		try {
			return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT))).readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
