/*
 * Stand-in for libmegjb.so, the billing SDK's native library that App.onCreate loads with
 * System.loadLibrary("megjb"). The Java side never calls into it, so it is empty.
 */
