package com.evdevel.libgdx.android.interfaces;

/**
 * 文本输入桥接接口
 */
public interface EditInterface {
}
