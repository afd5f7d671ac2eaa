/*
 * Loads the native library megjb once, when the application process starts.
 */
package org.lansatix.zhzhjb;

import android.app.Application;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
	}

}
