/*
 * Wraps the application's ContentResolver so DAOs can reach SqlContentProvider without building
 * URIs themselves. Each call appends a table name to a provider prefix, except query, which
 * appends the full SQL text. The provider strips that prefix back off to recover the appended
 * part. Inserts get their row id by parsing it out of the URI the provider returns.
 */
package com.ralravik.data.sql.db_content_provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ralravik.App;

/**
 * Sql数据库访问代理类
 */
public class ContentProxy {

	/**
	 * The SQL travels in the URI and the bind values travel in the projection slot. The provider
	 * passes them to rawQuery as selection arguments and ignores the remaining arguments.
	 */
	public  static Cursor query(String sqlString, String[] value) {
		Uri uri = Uri.parse(SqlContentProvider.uil + sqlString);
		Log.d("ContentProxy","query="+sqlString);
		return App.getInstance().getContentResolver().query(uri, value, "", new String[] {}, "");
	}

	public static int insertList(String table ,ContentValues[] contentValuesList) {
		Uri uri = Uri.parse(SqlContentProvider.uil + table);
		return App.getInstance().getContentResolver().bulkInsert(uri, contentValuesList);
	}
	/**
	 * insert不能替换冲突行
	 * replace能替换冲突行
	 */
	public static int insert(String table,ContentValues values) {
		Uri uri = Uri.parse(SqlContentProvider.uil + table);
		// The provider answers with the insert prefix plus the row id, so removing the prefix
		// leaves only the id. Text that does not parse as an int yields -1.
		String insertResultStr = App.getInstance().getContentResolver().insert(uri, values).toString().replace(SqlContentProvider.uil, "");
		int result;
		try {
			result = Integer.parseInt(insertResultStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	public static int replace(String table,ContentValues values) {
		// The replace prefix makes the provider call SQLiteDatabase.replace instead of insert, and
		// the row id comes back after that same prefix.
		Uri uri = Uri.parse(SqlContentProvider.uil_replace + table);
		String insertResultStr = App.getInstance().getContentResolver().insert(uri, values).toString().replace(SqlContentProvider.uil_replace, "");
		int result;
		try {
			result = Integer.parseInt(insertResultStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	public static int  delete(String table,String where,String []whereArgs){
		Uri uri = Uri.parse(SqlContentProvider.uil + table);
		return App.getInstance().getContentResolver().delete(uri, where, whereArgs);
	}

	public static int update(String table,ContentValues values,String where,String []whereArgs){
		Uri uri = Uri.parse(SqlContentProvider.uil + table);
		return App.getInstance().getContentResolver().update(uri, values,where,whereArgs);
	}

	public String getType(Uri uri) {
		return null;
	}

}
