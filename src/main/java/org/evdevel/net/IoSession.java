/*
 * Wraps one socket as a line-based UTF-8 text channel. connect opens the socket and builds the
 * reader and writer. write sends one newline-ended line and flushes it, and readLine returns the
 * next line. Writes, connection checks, close and attribute clearing all share the instance's
 * lock.
 */
package org.evdevel.net;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 与服务器的连接：每行一条JSON消息(UTF-8, '\n'结尾)，另带会话属性
 */
public class IoSession {
	private Socket socket;
	private BufferedReader reader;
	private BufferedWriter writer;
	private Map<String, Object> attributes = new HashMap<String, Object>();

	public synchronized void connect(String host, int port) throws IOException {
		socket = new Socket(host, port);
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
				StandardCharsets.UTF_8));
		writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(),
				StandardCharsets.UTF_8));
	}

	public synchronized boolean isConnected() {
		return socket != null && !socket.isClosed();
	}

	/**
	 * connect must have run first, since the writer is set only there; the flush sends each line
	 * at once.
	 */
	public synchronized void write(String line) throws IOException {
		writer.write(line);
		writer.write('\n');
		writer.flush();
	}

	/** 读一行，连接关闭时返回null */
	public String readLine() throws IOException {
		return reader.readLine();
	}

	public synchronized void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void removeAllAttribute() {
		attributes.clear();
	}
}
