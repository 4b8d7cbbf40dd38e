// Stand-in for afinal's (net.tsz.afinal) query row: column name to value.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {
	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public void set(String column, Object value) {
		values.put(column, value);
	}

	public String getString(String column) {
		return String.valueOf(values.get(column));
	}

	public int getInt(String column) {
		// Text "2.7" gives 2 here; afinal's getInt throws.
		return (int) getDouble(column);
	}

	public double getDouble(String column) {
		return Double.parseDouble(getString(column));
	}
}
