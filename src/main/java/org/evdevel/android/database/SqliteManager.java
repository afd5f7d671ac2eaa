/*
 * Returns the database file path on the device for dbName; packageName and assetName do not affect
 * the result.
 */
package org.evdevel.android.database;

import android.app.Application;

public class SqliteManager {

	/** 数据库在设备上的路径 */
	public static String getDataBasePath(Application application, String packageName,
			String dbName, String assetName) {
		return application.getDatabasePath(dbName).getPath();
	}
}
