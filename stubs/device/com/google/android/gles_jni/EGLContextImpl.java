package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's com.google.android.gles_jni.EGLContextImpl (EGL10.EGL_NO_CONTEXT is
 * one). The real one creates a GLImpl, whose native code the test machine lacks; this one holds
 * no GL.
 */
public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
