/*
 * Turns an XML string into JSON text with a pull parser. xmlJSON skips to the root start tag,
 * element collects one element and recurses into its children, and put merges repeated names into
 * arrays. Any parse or JSON error is logged and yields null.
 */
package com.bribevel.toh.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

public class XmlUtil {

	/**
	 * XML转JSON：元素名为键，同名兄弟元素成为数组，只有文本的元素成为字符串
	 */
	public static String xmlJSON(String xml) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			JSONObject result = new JSONObject();
			int event;
			// A document with no element returns "{}".
			while ((event = parser.next()) != XmlPullParser.START_TAG) {
				if (event == XmlPullParser.END_DOCUMENT) {
					return result.toString();
				}
			}
			put(result, parser.getName(), element(parser));
			return result.toString();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return null;
		}
	}

	private static Object element(XmlPullParser parser) throws Exception {
		JSONObject object = new JSONObject();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			// Attributes share the key space with child elements, so a child named like an
			// attribute is merged into an array by put.
			object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				put(object, parser.getName(), element(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
				break;
			}
		}
		// Text survives only when the element has no attributes or children: <a>x</a> gives "x",
		// but <a id="1">x</a> drops x.
		return object.length() == 0 ? text.toString().trim() : object;
	}

	private static void put(JSONObject object, String name, Object value) throws JSONException {
		Object old = object.opt(name);
		if (old == null) {
			object.put(name, value);
		} else if (old instanceof JSONArray) {
			((JSONArray) old).put(value);
		} else {
			// A second occurrence turns the value into an array; e.g. <r><i>1</i><i>2</i></r>
			// gives {"r":{"i":["1","2"]}}.
			object.put(name, new JSONArray().put(old).put(value));
		}
	}
}
