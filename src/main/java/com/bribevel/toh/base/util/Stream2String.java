package com.bribevel.toh.base.util;

public class Stream2String {
	/*
	 * To convert the InputStream to String we use the
	 * BufferedReader.readLine() method. We iterate until the BufferedReader
	 * return null which means there's no more data to read. Each line will
	 * appended to a StringBuilder and returned as String.
	 */
	public static String convertStreamToString(java.io.InputStream is) {

		java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is));

		StringBuilder sb = new StringBuilder();

		String line = null;

		try {

			while ((line = reader.readLine()) != null) {

				// Each line break becomes one space, so "a\nb" returns "a b " with a trailing
				// space.
				sb.append(line + " ");
			}

		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		} finally {

			try {

				// The stream is closed here even after a read error, so callers must not reuse it.
				is.close();
			} catch (java.io.IOException e) {

				e.printStackTrace();
			}
		}

		return sb.toString();
	}

}
