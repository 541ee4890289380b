/*
 * Stand-in for the game's server, which is not part of this project. It listens on port 6610 of
 * this machine (Networking.Client connects there), keeps accounts and friendships in memory, and
 * answers and relays what the clients send, in the formats Client writes and reads: one opcode
 * byte, then writeUTF, writeShort, writeInt, writeFloat and writeDouble values.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.GameServer
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
	public static final int PORT = 6610;

	static class Account {
		final String name, password;
		final short id;
		final Set<String> friends = new LinkedHashSet<String>();
		final Set<String> requests = new LinkedHashSet<String>();

		Account(String name, String password, short id) {
			this.name = name;
			this.password = password;
			this.id = id;
		}
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, Connection> online = new HashMap<String, Connection>();
	private final ServerSocket serverSocket;

	public GameServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(PORT);
		System.out.println("Game server stand-in listening on port " + PORT);
		server.run();
	}

	/** Accepts clients until the socket is closed; each gets a thread of its own. */
	public void run() {
		try {
			while (true)
				new Thread(new Connection(serverSocket.accept())).start();
		} catch (IOException closed) {
		}
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	/** One client's socket; everything it writes is one opcode and its values. */
	class Connection implements Runnable {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		Account account;
		Connection opponent;

		Connection(Socket socket) throws IOException {
			this.socket = socket;
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		}

		public void run() {
			try {
				while (true)
					handle(in.readByte());
			} catch (IOException gone) {
			} finally {
				leave();
			}
		}

		void handle(int op) throws IOException {
			synchronized (GameServer.this) {
				switch (op) {
				case 0:
					break;
				case 1: {
					String name = in.readUTF(), password = in.readUTF();
					if (accounts.containsKey(name)) {
						send(2, (byte) 1);
					} else {
						accounts.put(name, new Account(name, password, (short) (accounts.size() + 1)));
						send(2, (byte) 4);
					}
					break;
				}
				case 2: {
					Account a = accounts.get(in.readUTF());
					if (a == null || !a.password.equals(in.readUTF())) {
						send(2, (byte) 2);
						break;
					}
					account = a;
					online.put(a.name, this);
					List<Object> data = new ArrayList<Object>();
					data.add(a.id);
					data.add(a.friends.size());
					for (String f : a.friends) {
						data.add(f);
						data.add(accounts.get(f).id);
						data.add(state(f));
					}
					data.add(a.requests.size());
					data.addAll(a.requests);
					send(1, data.toArray());
					tellFriends(state(a.name));
					break;
				}
				case 3: {
					String requester = in.readUTF();
					if (account != null && account.requests.remove(requester)) {
						Account r = accounts.get(requester);
						account.friends.add(r.name);
						r.friends.add(account.name);
						send(3, r.name, r.id, state(r.name));
						sendTo(r.name, 3, account.name, account.id, state(account.name));
					}
					break;
				}
				case 4: {
					Account f = accounts.get(in.readUTF());
					if (account != null && f != null && account.friends.remove(f.name)) {
						f.friends.remove(account.name);
						send(4, (byte) f.id);
						sendTo(f.name, 4, (byte) account.id);
					}
					break;
				}
				case 6: {
					Account f = accounts.get(in.readUTF());
					// A refusal is not sent to the server, so a request asked again is shown again.
					if (account != null && f != null && f != account && !f.friends.contains(account.name)) {
						f.requests.add(account.name);
						sendTo(f.name, 6, account.name);
					}
					break;
				}
				case 10: {
					String to = in.readUTF(), text = in.readUTF();
					if (account != null && account.friends.contains(to))
						sendTo(to, 10, account.name, text);
					break;
				}
				case 20: {
					String name = in.readUTF();
					float speed = in.readFloat();
					// A friend who is not here can't answer: the challenge is refused for them.
					if (account == null || !sendTo(name, 20, account.name, speed))
						send(22);
					break;
				}
				case 21: {
					String challenger = in.readUTF();
					float speed = in.readFloat();
					Connection c = online.get(challenger);
					if (account != null && c != null) {
						opponent = c;
						c.opponent = this;
						c.send(21, account.name, speed);
						tellFriends("In Game");
						c.tellFriends("In Game");
					}
					break;
				}
				case 22:
					sendTo(in.readUTF(), 22);
					break;
				case 25: {
					String maze = in.readUTF();
					if (opponent != null)
						opponent.send(25, maze);
					break;
				}
				case 26: {
					Object[] position = { in.readFloat(), in.readFloat(), in.readDouble(), in.readDouble(), in.readInt() };
					if (opponent != null)
						opponent.send(26, position);
					break;
				}
				default:
					throw new IOException("Unknown opcode " + op);
				}
			}
		}

		/** Writes an opcode and its values; a value's type picks how it is written. */
		void send(int op, Object... values) {
			try {
				out.write(op);
				for (Object v : values) {
					if (v instanceof String)
						out.writeUTF((String) v);
					else if (v instanceof Byte)
						out.writeByte((Byte) v);
					else if (v instanceof Short)
						out.writeShort((Short) v);
					else if (v instanceof Integer)
						out.writeInt((Integer) v);
					else if (v instanceof Float)
						out.writeFloat((Float) v);
					else
						out.writeDouble((Double) v);
				}
				out.flush();
			} catch (IOException gone) {
				// The reader thread of that client notices and lets it go.
			}
		}

		/** Sends to the named player if online; false when they are not. */
		boolean sendTo(String name, int op, Object... values) {
			Connection c = online.get(name);
			if (c != null)
				c.send(op, values);
			return c != null;
		}

		void tellFriends(String state) {
			for (String f : account.friends)
				sendTo(f, 5, account.name, state);
		}

		String state(String name) {
			Connection c = online.get(name);
			return c == null ? "Offline" : c.opponent != null ? "In Game" : "Online";
		}

		void leave() {
			synchronized (GameServer.this) {
				if (account != null && online.get(account.name) == this) {
					online.remove(account.name);
					tellFriends("Offline");
				}
				if (opponent != null && opponent.opponent == this)
					opponent.opponent = null;
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
