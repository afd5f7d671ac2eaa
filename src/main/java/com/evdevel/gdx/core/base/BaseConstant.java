/*
 * Holds the device screen size and the fixed 960x540 layout size.
 */
package com.evdevel.gdx.core.base;

public class BaseConstant {
	/** 设备屏幕大小 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/** 布局大小 */
	public static final int BASE_WIDTH = 960;
	public static final int BASE_HEIGHT = 540;
}
