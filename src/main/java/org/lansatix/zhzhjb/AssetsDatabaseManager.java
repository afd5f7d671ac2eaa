/*
 * Keeps one process-wide instance that opens SQLite databases by name. On the first request it
 * copies the same-named asset to the app's database path if no file is there, opens it read-write
 * and caches the handle. Later requests return the cached handle. initManager must run before
 * getManager, which otherwise returns null.
 */
package org.lansatix.zhzhjb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开assets中自带的数据库：不存在时先复制到应用的数据库目录
 */
public class AssetsDatabaseManager {
	private static AssetsDatabaseManager manager;

	private Context context;
	private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	public static void initManager(Context context) {
		manager = new AssetsDatabaseManager(context);
	}

	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	public SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db != null)
			return db;
		File file = context.getDatabasePath(name);
		// An existing file is opened as it is, so the asset is copied only while no file exists at
		// that path.
		if (!file.exists()) {
			try {
				copyAsset(name, file);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		databases.put(name, db);
		return db;
	}

	/**
	 * mkdirs creates the database directory on the way, so the copy also works when that directory
	 * does not exist yet.
	 */
	private void copyAsset(String name, File file) throws IOException {
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		out.close();
		in.close();
	}
}
