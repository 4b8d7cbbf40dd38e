// Stand-in for afinal's (net.tsz.afinal) FinalDb, which no registry serves: an object mapper on
// Android's SQLite. Table = @Table name (else the class name), column = @Property column (else the
// field name) typed after the field, key = the @Id field, else "_id", else "id"; an int key is
// autoincremented.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FinalDb {
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();
	private final SQLiteDatabase db;

	private FinalDb(Context context, String name) {
		db = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * The debug argument is ignored in this stub, whereas afinal's FinalDb, when debug is set,
	 * logs each SQL statement it runs.
	 */
	public static synchronized FinalDb create(Context context, String name, boolean debug) {
		FinalDb finalDb = instances.get(name);
		if (finalDb == null || !finalDb.db.isOpen()
				|| !finalDb.db.getPath().equals(context.getDatabasePath(name).getPath())) {
			finalDb = new FinalDb(context, name);
			instances.put(name, finalDb);
		}
		return finalDb;
	}

	private static String table(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getName().replace('.', '_');
	}

	private static Field key(Class<?> clazz) {
		Field key = null;
		for (Field field : columns(clazz).values()) {
			if (field.getAnnotation(Id.class) != null) {
				return field;
			}
			if (field.getName().equals("_id") || (key == null && field.getName().equals("id"))) {
				key = field;
			}
		}
		return key;
	}

	private static Map<String, Field> columns(Class<?> clazz) {
		Map<String, Field> columns = new LinkedHashMap<String, Field>();
		for (Field field : clazz.getDeclaredFields()) {
			Class<?> type = field.getType();
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
					|| !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
							|| type == Boolean.class)) {
				continue;
			}
			field.setAccessible(true);
			String column = field.getName();
			Property property = field.getAnnotation(Property.class);
			Id id = field.getAnnotation(Id.class);
			if (property != null && property.column().length() > 0) {
				column = property.column();
			} else if (id != null && id.column().length() > 0) {
				column = id.column();
			}
			columns.put(column, field);
		}
		return columns;
	}

	private static String column(Class<?> clazz, Field field) {
		for (Map.Entry<String, Field> entry : columns(clazz).entrySet()) {
			if (entry.getValue().equals(field)) {
				return entry.getKey();
			}
		}
		return field.getName();
	}

	private void checkTable(Class<?> clazz) {
		Field key = key(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table(clazz) + "\" (");
		boolean first = true;
		for (Map.Entry<String, Field> entry : columns(clazz).entrySet()) {
			Class<?> type = entry.getValue().getType();
			sql.append(first ? "" : ", ").append('"').append(entry.getKey()).append('"')
					.append(type == String.class ? " TEXT" : type == double.class || type == float.class
							|| type == Double.class || type == Float.class ? " REAL" : " INTEGER");
			if (entry.getValue().equals(key)) {
				sql.append(isInt(key) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			first = false;
		}
		db.execSQL(sql.append(')').toString());
	}

	private static boolean isInt(Field field) {
		return field.getType() == int.class || field.getType() == Integer.class
				|| field.getType() == long.class || field.getType() == Long.class;
	}

	private ContentValues values(Object entity, boolean withKey) {
		ContentValues values = new ContentValues();
		Field key = key(entity.getClass());
		try {
			for (Map.Entry<String, Field> entry : columns(entity.getClass()).entrySet()) {
				Field field = entry.getValue();
				if (field.equals(key) && !withKey) {
					continue;
				}
				Object value = field.get(entity);
				if (value instanceof Boolean) {
					value = ((Boolean) value) ? 1 : 0;
				}
				if (value instanceof Number) {
					Number number = (Number) value;
					if (number.doubleValue() == number.longValue()) {
						values.put(entry.getKey(), number.longValue());
					} else {
						values.put(entry.getKey(), number.doubleValue());
					}
				} else {
					values.put(entry.getKey(), value == null ? null : value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private String keyWhere(Object entity) {
		Field key = key(entity.getClass());
		try {
			return "\"" + column(entity.getClass(), key) + "\"='" + String.valueOf(key.get(entity)).replace("'", "''") + "'";
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void save(Object entity) {
		checkTable(entity.getClass());
		Field key = key(entity.getClass());
		db.insert("\"" + table(entity.getClass()) + "\"", null, values(entity, key == null || !isInt(key)));
	}

	public void update(Object entity) {
		checkTable(entity.getClass());
		db.update("\"" + table(entity.getClass()) + "\"", values(entity, false), keyWhere(entity), null);
	}

	public void delete(Object entity) {
		checkTable(entity.getClass());
		db.delete("\"" + table(entity.getClass()) + "\"", keyWhere(entity), null);
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		checkTable(clazz);
		db.delete("\"" + table(clazz) + "\"", where, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		return findAllByWhere(clazz, where, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
		try {
			checkTable(clazz);
			Cursor cursor = db.query("\"" + table(clazz) + "\"", null, where, null, null, null, orderBy);
			List<T> list = new ArrayList<T>();
			Map<String, Field> columns = columns(clazz);
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					Field field = columns.get(cursor.getColumnName(i));
					if (field != null && !cursor.isNull(i)) {
						field.set(entity, convert(field.getType(), cursor.getString(i)));
					}
				}
				list.add(entity);
			}
			cursor.close();
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	private static Object convert(Class<?> type, String value) {
		if (type == String.class) return value;
		if (type == int.class || type == Integer.class) return (int) Double.parseDouble(value);
		if (type == long.class || type == Long.class) return (long) Double.parseDouble(value);
		if (type == double.class || type == Double.class) return Double.parseDouble(value);
		if (type == float.class || type == Float.class) return Float.parseFloat(value);
		if (type == boolean.class || type == Boolean.class) return value.equals("1") || value.equals("true");
		return value;
	}

	public DbModel findDbModelBySQL(String sql) {
		List<DbModel> list = findDbModelListBySQL(sql);
		return list.isEmpty() ? null : list.get(0);
	}

	public List<DbModel> findDbModelListBySQL(String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		List<DbModel> list = new ArrayList<DbModel>();
		while (cursor.moveToNext()) {
			DbModel model = new DbModel();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				model.set(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
			}
			list.add(model);
		}
		cursor.close();
		return list;
	}
}
