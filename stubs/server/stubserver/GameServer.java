/*
 * Stand-in for the game's server (the real one cannot be had). A plain loopback TCP server:
 * one JSON object per line, UTF-8, a thread per connection, users kept in memory, replies
 * computed from what it is sent. It answers the messages the client sends, with the keys the
 * client reads.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

public class GameServer {

	/** Starting values of a new user. */
	public static final int START_MCOIN = 5000;
	public static final int START_HCOIN = 100;
	public static final int START_ENERGY = 5;

	/** Billing points "01".."07": {gold, crystals} one purchase adds (stand-in amounts). */
	private static final Map<String, int[]> BILLING = new HashMap<String, int[]>();
	static {
		BILLING.put("01", new int[] { 0, 100 });
		BILLING.put("02", new int[] { 0, 300 });
		BILLING.put("03", new int[] { 0, 600 });
		BILLING.put("04", new int[] { 0, 1200 });
		BILLING.put("05", new int[] { 5000, 10 });
		BILLING.put("06", new int[] { 10000, 30 });
		BILLING.put("07", new int[] { 20000, 60 });
	}

	/** One user: password, teaching flag, and the exact UserInfo / Hero keys as JSON objects. */
	static class User {
		String password;
		boolean visitedHome;
		JSONObject data = new JSONObject();
		JSONObject hero = new JSONObject();
	}

	/** One client connection; remembers which user logged in on it. */
	class Connection extends Thread {
		final Socket socket;
		User user;

		Connection(Socket socket) {
			this.socket = socket;
			setDaemon(true);
		}

		@Override
		public void run() {
			try (Socket s = socket;
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
					Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
				String line;
				while ((line = in.readLine()) != null) {
					if (line.trim().isEmpty()) continue;
					String reply;
					try {
						JSONObject message = new JSONObject(line);
						synchronized (received) {
							received.add(message);
						}
						reply = handle(this, message);
					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					}
					if (reply != null) {
						out.write(reply);
						out.write('\n');
						out.flush();
					}
				}
			} catch (IOException e) {
				// connection closed
			} finally {
				synchronized (connections) {
					connections.remove(this);
				}
			}
		}
	}

	private final int requestedPort;
	private ServerSocket serverSocket;
	private Thread acceptThread;
	private final List<Connection> connections = new ArrayList<Connection>();
	private final List<JSONObject> received = new ArrayList<JSONObject>();
	private final Map<String, User> users = new HashMap<String, User>();
	private int nextUserId = 1;
	private int nextGuest = 1;

	public GameServer(int port) {
		this.requestedPort = port;
	}

	public void start() throws IOException {
		serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
		acceptThread = new Thread(() -> {
			while (!serverSocket.isClosed()) {
				try {
					Connection c = new Connection(serverSocket.accept());
					synchronized (connections) {
						connections.add(c);
					}
					c.start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "GameServer-accept");
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		synchronized (connections) {
			for (Connection c : connections) {
				try {
					c.socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			connections.clear();
		}
	}

	/** Every message received so far, in order (a copy). */
	public List<JSONObject> getReceived() {
		synchronized (received) {
			return new ArrayList<JSONObject>(received);
		}
	}

	/** Answers one message; returns the reply line, or null when none is sent. */
	synchronized String handle(Connection conn, JSONObject msg) throws JSONException {
		String type = msg.getString("messagetype");
		JSONObject reply = new JSONObject();
		reply.put("messagetype", type);
		reply.put("from", "server");
		if (type.equals("quickregist")) {
			String name;
			do {
				name = "guest" + nextGuest++;
			} while (users.containsKey(name));
			reply.put("user_loginname", name);
		} else if (type.equals("regist")) {
			String name = msg.getString("user_loginname");
			if (users.containsKey(name)) {
				refuse(reply, "用户名已存在");
			} else {
				users.put(name, newUser(msg.getString("user_nickname"), msg.getString("user_password")));
				reply.put("code", 0);
				reply.put("user_loginname", name);
				reply.put("user_password", msg.getString("user_password"));
			}
		} else if (type.equals("login") || type.equals("loginyidong")) {
			// both are answered as "login", the only type the client handles
			reply.put("messagetype", "login");
			String name = msg.getString("user_loginname");
			User user = users.get(name);
			if (user == null) {
				refuse(reply, "用户不存在");
			} else if (type.equals("login") && !user.password.equals(msg.getString("user_password"))) {
				refuse(reply, "密码错误");
			} else {
				conn.user = user;
				reply.put("code", 0);
				reply.put("data", user.data);
				reply.put("hero", user.hero);
				reply.put("user_loginname", name);
			}
		} else if (type.equals("offline")) {
			conn.user = null;
			return null;
		} else if (conn.user == null) {
			refuse(reply, "请先登录");
		} else if (type.equals("updatehome")) {
			reply.put("data", conn.user.data);
			if (!conn.user.visitedHome) {
				conn.user.visitedHome = true;
				reply.put("update_teach", 1);
			}
		} else if (type.equals("expend")) {
			// expend_type 1: one nuclear energy to enter a section
			int energy = conn.user.data.getInt("user_energy");
			if (energy > 0) {
				conn.user.data.put("user_energy", energy - 1);
				reply.put("code", 0);
			} else {
				refuse(reply, "您的核能不足!");
			}
		} else if (type.equals("buyitem")) {
			buyItem(conn.user, msg, reply);
		} else if (type.equals("chongzhiitem")) {
			String pid = msg.getString("pid");
			int[] adds = BILLING.get(pid);
			User user = userById(msg.getInt("user_id"));
			if (adds == null || user == null) {
				refuse(reply, "充值失败");
			} else {
				JSONObject data = user.data;
				data.put("user_mcoin", data.getInt("user_mcoin") + adds[0]);
				data.put("user_hcoin", data.getInt("user_hcoin") + adds[1]);
				reply.put("code", 0);
				reply.put("pid", pid);
				reply.put("user_mcoin", data.getInt("user_mcoin"));
				reply.put("user_hcoin", data.getInt("user_hcoin"));
			}
		} else {
			refuse(reply, "未知消息");
		}
		return reply.toString();
	}

	/**
	 * shoptype 0: crystals (buy_hcoin); 1: gold (buy_mcoin); 2: crystals, and the hero's drug /
	 * stoptime / allhurt counter rises to equip_id (only that track's key is sent, as the client
	 * takes the first of the three it finds). Cost = price × equip_count.
	 */
	private void buyItem(User user, JSONObject msg, JSONObject reply) throws JSONException {
		int shoptype = msg.getInt("shoptype");
		int count = msg.getInt("equip_count");
		JSONObject data = user.data;
		reply.put("shoptype", shoptype);
		if (shoptype == 1) {
			int cost = msg.getInt("buy_mcoin") * count;
			if (data.getInt("user_mcoin") < cost) {
				refuse(reply, "您的金币不够,请充值!");
				return;
			}
			data.put("user_mcoin", data.getInt("user_mcoin") - cost);
		} else {
			int cost = msg.getInt("buy_hcoin") * count;
			if (data.getInt("user_hcoin") < cost) {
				refuse(reply, shoptype == 2 ? "您的水晶不足,请充值!" : "您的水晶不够,请充值!");
				return;
			}
			data.put("user_hcoin", data.getInt("user_hcoin") - cost);
			if (shoptype == 2) {
				int id = msg.getInt("equip_id");
				String track = id >= 201 && id <= 205 ? "drug" : id >= 212 && id <= 216 ? "stoptime" : id >= 217 && id <= 221 ? "allhurt" : null;
				if (track != null) {
					user.hero.put(track, Math.max(user.hero.getInt(track), id));
					reply.put(track, user.hero.getInt(track));
				}
			}
		}
		reply.put("code", 0);
		reply.put("user_mcoin", data.getInt("user_mcoin"));
		reply.put("user_hcoin", data.getInt("user_hcoin"));
	}

	private User newUser(String nickname, String password) throws JSONException {
		User user = new User();
		user.password = password;
		user.data.put("user_id", nextUserId++);
		user.data.put("user_nickname", nickname);
		user.data.put("user_mcoin", START_MCOIN);
		user.data.put("user_hcoin", START_HCOIN);
		user.data.put("user_energy", START_ENERGY);
		user.data.put("user_progress", 110);
		user.data.put("user_max_task", 2);
		user.data.put("user_level", 1);
		user.hero.put("user_nickname", nickname);
		user.hero.put("user_level", 1);
		for (String key : new String[] { "melees", "head", "gun", "clothes", "missile", "shoe", "drug", "stoptime", "allhurt" }) {
			user.hero.put(key, 0);
		}
		return user;
	}

	private User userById(int id) throws JSONException {
		for (User user : users.values()) {
			if (user.data.getInt("user_id") == id) return user;
		}
		return null;
	}

	private static void refuse(JSONObject reply, String info) throws JSONException {
		reply.put("code", 1);
		reply.put("info", info);
	}

	public static void main(String[] args) throws Exception {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 9305);
		server.start();
		System.out.println("GameServer stand-in listening on 127.0.0.1:" + server.getPort());
		server.acceptThread.join();
	}
}
