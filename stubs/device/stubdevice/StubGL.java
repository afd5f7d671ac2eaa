/*
 * A proxy answers every GL20 and GL10 call without a GPU. Unlike a real driver, it draws nothing,
 * reports every shader compiled and linked, and reports every framebuffer complete whatever is
 * attached.
 */
package stubdevice;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU: a GL20 (also a GL10) that draws nothing. Objects get increasing
 * ids, shaders compile and link, uniforms are found, GL_MAX_TEXTURE_SIZE is 4096, framebuffers
 * are complete, strings are "", everything else 0 or false.
 */
public class StubGL {
	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(StubGL.class.getClassLoader(),
				new Class<?>[] { GL20.class, GL10.class }, new InvocationHandler() {
					private int nextId = 1;

					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						Class<?> type = method.getReturnType();
						if (name.startsWith("glGen") || name.startsWith("glCreate")
								|| name.equals("glGetUniformLocation")) {
							if (type == int.class) {
								return nextId++;
							}
							int n = (Integer) args[0];
							for (int i = 0; i < n; i++) {
								if (args[1] instanceof IntBuffer) {
									IntBuffer ids = (IntBuffer) args[1];
									ids.put(ids.position() + i, nextId++);
								} else {
									((int[]) args[1])[(Integer) args[2] + i] = nextId++;
								}
							}
							return null;
						}
						if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
							int pname = (Integer) args[1];
							if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
								((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), 1);
							}
							return null;
						}
						if (name.equals("glGetIntegerv") && (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE
								&& args[1] instanceof IntBuffer) {
							((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), 4096);
							return null;
						}
						if (name.equals("glCheckFramebufferStatus")) {
							return GL20.GL_FRAMEBUFFER_COMPLETE;
						}
						if (type == String.class) {
							return "";
						}
						if (type == boolean.class) {
							return false;
						}
						if (type == int.class) {
							return 0;
						}
						if (type == float.class) {
							return 0f;
						}
						return null;
					}
				});
	}
}
