package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's javax.microedition.khronos.egl.EGLContext (same API). The real one
 * binds to the device's EGL driver, which the test machine lacks. getEGL() answers as a device
 * with one matching config: eglChooseConfig finds one, the other calls succeed.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
			EGLContext.class.getClassLoader(), new Class<?>[] { EGL11.class },
			new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("eglChooseConfig")) {
						((int[]) args[4])[0] = 1;
					}
					if (name.equals("eglGetDisplay")) {
						return new EGLDisplay() {
						};
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return true;
					}
					if (type == int.class) {
						return 0;
					}
					return null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
