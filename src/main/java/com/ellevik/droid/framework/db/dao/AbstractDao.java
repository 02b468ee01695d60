/*
 * Maps one DomainObject subclass to one SQLite table, using column names read from the model's
 * fields and mapping callbacks supplied by subclasses. The constructor builds the column list from
 * the model's fields, gets the file's shared connection and then settles the table's version, so a
 * DAO is ready for queries once built. Reads go through executeQuery, which builds each object
 * with the model's no-argument constructor, sets its id from column 0 and hands the cursor to
 * mapFromCursor. Writes fill ContentValues through mapToContentValues and address rows by _id. All
 * DAOs naming the same file share one connection and its table_version rows.
 */
package com.ellevik.droid.framework.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.ellevik.droid.framework.db.model.DomainObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores one model class in one table. Several DAOs may share a database file, so each table keeps
 * its own version in the file's table_version table: a missing table is made by onCreate, and a
 * table whose stored version is older than the DAO's is brought up by onUpgrade. A table found
 * without a stored version counts as version 1.
 */
public abstract class AbstractDao<T extends DomainObject> {

	private static final String LOG_TAG = AbstractDao.class.getSimpleName();
	private static final String VERSION_TABLE = "table_version";

	/**
	 * One open database per file, shared by the DAOs that name it.
	 */
	private static final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	/**
	 * Shared with every other DAO of the same file; being protected, subclasses can run statements
	 * the helpers below don't cover.
	 */
	protected SQLiteDatabase db;
	private final String table;
	private final Class<T> modelClass;
	/**
	 * Fixed at construction by readColumns; every query asks for exactly these, so index 0 of a
	 * result row is always _id.
	 */
	private final String[] columns;

	public AbstractDao(Context context, String dbName, String table, int version, Class<T> modelClass) {
		this.table = table;
		this.modelClass = modelClass;
		// Columns come first because they need only the class; db must be set before checkVersion,
		// which reads both db and table.
		this.columns = readColumns(modelClass);
		this.db = openDatabase(context, dbName);
		// onCreate or onUpgrade may run here, inside the superclass constructor and before the
		// subclass's own field initializers, so getCreateQuery must not rely on subclass instance
		// fields.
		checkVersion(context, version);
	}

	private static synchronized SQLiteDatabase openDatabase(Context context, String dbName) {
		// Keyed by the resolved file path, so two DAOs naming the same file get the same
		// connection.
		String path = context.getDatabasePath(dbName).getPath();
		SQLiteDatabase database = databases.get(path);
		// A cached connection that was closed is replaced by a fresh one instead of being handed
		// out.
		if (database == null || !database.isOpen()) {
			database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			// Every file gets the version table as soon as it is opened, so checkVersion can query
			// it before any DAO table exists.
			database.execSQL("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE + "(name TEXT PRIMARY KEY NOT NULL, version INTEGER NOT NULL);");
			databases.put(path, database);
		}
		return database;
	}

	/**
	 * "_id" first, then the model's own non-static, non-transient fields in case-insensitive name
	 * order; the subclasses' mapping indices follow this order.
	 */
	private static String[] readColumns(Class<?> modelClass) {
		List<String> names = new ArrayList<String>();
		for (Field field : modelClass.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			// Synthetic fields, statics such as comparator constants, and transient fields are not
			// columns.
			if (!field.isSynthetic() && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
				names.add(field.getName());
			}
		}
		// Sorting gives a fixed order, since getDeclaredFields promises none; _id is inserted
		// afterwards so it stays at index 0. Example: fields title, Author, date become _id,
		// Author, date, title.
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		names.add(0, "_id");
		return names.toArray(new String[names.size()]);
	}

	private void checkVersion(Context context, int version) {
		// Locks on the shared connection, so the DAOs of one file settle their versions one at a
		// time.
		synchronized (db) {
			// Reading the stored version, creating or upgrading, and writing the version row
			// happen in one transaction, so a failure leaves neither a half-built table nor a row
			// claiming it.
			db.beginTransaction();
			try {
				boolean exists = tableExists();
				Integer storedVersion = null;
				Cursor cursor = db.query(VERSION_TABLE, new String[] { "version" }, "name=?", new String[] { table }, null, null, null);
				try {
					if (cursor.moveToFirst()) {
						storedVersion = cursor.getInt(0);
					}
				} finally {
					cursor.close();
				}
				if (!exists) {
					try {
						onCreate(db);
					} catch (SQLiteException e) {
						// Index names are per file, and the tables of one file repeat some
						// (siteId_index, postId_index, ...): a name already taken leaves out the
						// rest of this table's indexes, while the table itself stays.
						if (!tableExists()) {
							// With no table made the error propagates, and endTransaction rolls
							// back everything done so far.
							throw e;
						}
						Log.w(LOG_TAG, table + ": " + e.getMessage());
					}
				} else {
					int oldVersion = storedVersion == null ? 1 : storedVersion;
					// Example: stored 2 and DAO 4 calls onUpgrade with 2 and 4, then records 4. A
					// stored version above the DAO's runs nothing and is left as it is.
					if (oldVersion < version) {
						onUpgrade(context, db, oldVersion, version);
					}
				}
				// The row is written after a fresh create, when no row existed (counted as version
				// 1), or after an upgrade. With version 1 and no row, it is written even though no
				// upgrade ran.
				if (!exists || storedVersion == null || storedVersion < version) {
					ContentValues cv = new ContentValues();
					cv.put("name", table);
					cv.put("version", version);
					db.insertWithOnConflict(VERSION_TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	private boolean tableExists() {
		// Looks the name up in sqlite_master with bound arguments, so the table name must match
		// exactly as given.
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type=? and name=?", new String[] { "table", table }) > 0;
	}

	protected abstract String getCreateQuery();

	protected abstract void mapToContentValues(T object, ContentValues cv);

	protected abstract void mapFromCursor(T object, Cursor c);

	protected void onCreate(SQLiteDatabase db) {
		// The default runs only the single statement from getCreateQuery; subclasses override this
		// to add indexes or further statements.
		db.execSQL(getCreateQuery());
	}

	/**
	 * Drops the table and makes it anew; subclasses that keep their rows override this.
	 */
	protected void onUpgrade(Context ctx, SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every row of the table is lost on this default path.
		db.execSQL("DROP TABLE IF EXISTS " + table);
		onCreate(db);
	}

	protected String getOrderByColumn() {
		return "_id";
	}

	public String[] getColumns() {
		return columns;
	}

	public List<T> executeQuery(boolean distinct, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		return executeQuery(distinct, selection, selectionArgs, groupBy, having, orderBy, null);
	}

	public List<T> executeQuery(boolean distinct, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		List<T> results = new ArrayList<T>();
		// Selection and orderBy are passed through unchanged, so callers should bind values
		// through selectionArgs. A null limit returns all matching rows.
		Cursor cursor = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				results.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return results;
	}

	private T fromCursor(Cursor cursor) {
		T object;
		try {
			// Needs an accessible no-argument constructor on the model; any reflection failure
			// becomes an IllegalStateException.
			object = modelClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Column 0 is _id by the way columns is built; the id is set as a Long before
		// mapFromCursor runs.
		object.setId(cursor.getLong(0));
		mapFromCursor(object, cursor);
		return object;
	}

	/**
	 * The row with this _id, or null.
	 */
	public T get(long id) {
		// The id is bound as text; only the first matching row is returned.
		List<T> results = executeQuery(false, "_id=?", new String[] { String.valueOf(id) }, null, null, null);
		return results.isEmpty() ? null : results.get(0);
	}

	public List<T> getAll() {
		// Ordered by getOrderByColumn, which defaults to _id, i.e. insertion order.
		return executeQuery(false, null, null, null, null, getOrderByColumn());
	}

	/**
	 * Inserts the object as a new row, gives it the row's id and returns that id.
	 */
	public long save(T object) {
		ContentValues cv = new ContentValues();
		mapToContentValues(object, cv);
		// Android's insert returns -1 on failure instead of throwing, and that -1 is then set as
		// the object's id.
		long id = db.insert(table, null, cv);
		object.setId(id);
		return id;
	}

	public int update(T object) {
		ContentValues cv = new ContentValues();
		mapToContentValues(object, cv);
		// Returns the number of rows changed; the id is turned into text whether it is a Long or a
		// String.
		return db.update(table, cv, "_id=?", new String[] { String.valueOf(object.getId()) });
	}

	/**
	 * Saves an object that has no id yet and updates one that has.
	 */
	public void saveOrUpdate(T object) {
		// Only a null id counts as unsaved; an object holding -1 from a failed save takes the
		// update path.
		if (object.getId() == null) {
			save(object);
		} else {
			update(object);
		}
	}

	public int delete(T object) {
		// Returns the number of rows removed; the object keeps its id afterwards.
		return db.delete(table, "_id=?", new String[] { String.valueOf(object.getId()) });
	}

}
