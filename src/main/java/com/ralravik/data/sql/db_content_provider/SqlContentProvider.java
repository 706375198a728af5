/*
 * Content provider over one SQLite database obtained from SqlDB, with each operation's target
 * encoded in the URI after the uil or uil_replace prefix. query treats the remainder as raw SQL
 * and the projection array as its bind arguments. insert, delete and update treat the remainder as
 * a table name. Both prefixes are built in static initialisers from App.getInstance(), so the
 * application instance must exist before this class loads.
 */
package com.ralravik.data.sql.db_content_provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralravik.App;
import com.ralravik.util.L;
import com.ralravik.util.SystemUtil;
import com.daltatix.vfit.R;

/**
 * SQL数据库提供类
 *
 */
public class SqlContentProvider extends ContentProvider {
	public static final String uil = "content://"+App.getInstance().getResources().getString(R.string.sql_content_provider_name)+"/insert";
	public static final String uil_replace = "content://"+App.getInstance().getResources().getString(R.string.sql_content_provider_name)+"/replace";
	/**
	 * Opened once in onCreate and shared by every operation in this provider.
	 */
	private SQLiteDatabase database;
	private SqlDB sqlDB;

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public boolean onCreate() {
		this.sqlDB = new SqlDB(getContext());
		database = sqlDB.getReadableDatabase();
		L.e("zwk_db", "SqlContentProvider onCreate  " + SystemUtil.getCurProcessName(getContext()));
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {
		String sql =  uri.toString().replace(uil, "");
		return database.rawQuery(sql, projection);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// The monitor plus a transaction makes the whole batch commit or roll back together. The
		// inherited bulkInsert calls insert once per value, so each insert runs inside this
		// transaction.
		synchronized (this) {
			try {
				database.beginTransaction();
				int result = super.bulkInsert(uri, values);
				// Reached only if every insert returned. An exception skips it, and endTransaction
				// then rolls the batch back.
				database.setTransactionSuccessful();
				return result;
			} finally {
				database.endTransaction();
			}
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String uriString = uri.toString();
		// The replace prefix ends in a different path segment and does not contain the insert
		// prefix, so this test alone picks insert or replace.
		if (uriString.contains(uil)) {
			String tablename = uriString.replace(uil, "");
			// database.insert returns -1 on failure, and that value is embedded in the returned
			// URI for ContentProxy to parse.
			long rowid = database.insert(tablename, null, values);
			return Uri.parse(uil + rowid);
		}else{
			String tablename = uriString.replace(uil_replace, "");
			long rowid = database.replace(tablename, null, values);
			return Uri.parse(uil_replace + rowid);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String tablename = uri.toString().replace(uil, "");
		return database.delete(tablename, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		String tablename = uri.toString().replace(uil, "");
		return database.update(tablename, values, selection, selectionArgs);
	}

}
