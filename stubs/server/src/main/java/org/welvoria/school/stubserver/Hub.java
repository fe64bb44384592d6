// Part of the stand-in for the school's backend server: its front door on the server's port. A web socket request
// for /hub becomes a connection to the SignalR hub (JSON protocol: a handshake, then records ending in 0x1E);
// every other connection is passed through to the HTTP server.
package org.welvoria.school.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Hub {
    private static final String RS = "\u001e";
    private static final Pattern KEY = Pattern.compile("(?im)^Sec-WebSocket-Key:\\s*(\\S+)");
    private static final Pattern DEVICE = Pattern.compile("[?&]deviceId=(\\d+)");

    /** A hub method called by a client: the arguments to answer with under the same name, or null for no answer. */
    interface Methods {
        JsonArray call(int deviceId, String target, JsonArray arguments);
    }

    private final ServerSocket front;
    private final int backendPort;
    private final Methods methods;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    /** web socket -> the server device id it connected with. */
    private final Map<Socket, Integer> sessions = new ConcurrentHashMap<>();

    Hub(int port, int backendPort, Methods methods) throws IOException {
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.backendPort = backendPort;
        this.methods = methods;
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    open.add(client);
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return front.getLocalPort();
    }

    void close() {
        quietly(front);
        open.forEach(Hub::quietly);
    }

    /** Calls target on the clients connected with one of these device ids. */
    void push(Collection<Integer> deviceIds, String target, JsonArray arguments) {
        sessions.forEach((socket, deviceId) -> {
            if (deviceIds.contains(deviceId)) sendRecord(socket, invocation(target, arguments));
        });
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String text = new String(head, StandardCharsets.ISO_8859_1);
            Matcher key = KEY.matcher(text);
            // Only the web socket upgrade reaches the hub. A SignalR client that negotiates first
            // sends POST /hub/negotiate, which goes to the HTTP server and gets 404 there; a
            // SignalR server would answer it with a connection id and the transports it offers.
            if (text.startsWith("GET /hub") && key.find()) {
                Matcher device = DEVICE.matcher(text.substring(0, Math.max(0, text.indexOf('\r'))));
                webSocket(client, in, key.group(1), device.find() ? Integer.parseInt(device.group(1)) : 0);
            } else {
                passThrough(client, in, head);
            }
        } catch (IOException ignored) {
            // the peer went away
        } finally {
            sessions.remove(client);
            open.remove(client);
            quietly(client);
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') break;
        }
        return head.toByteArray();
    }

    private void passThrough(Socket client, InputStream in, byte[] head) throws IOException {
        try (Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
            open.add(backend);
            backend.getOutputStream().write(head);
            daemon(() -> {
                try {
                    in.transferTo(backend.getOutputStream());
                    backend.shutdownOutput();
                } catch (IOException ignored) {
                    // either side closed
                }
            });
            backend.getInputStream().transferTo(client.getOutputStream());
        } finally {
            open.removeIf(Socket::isClosed);
        }
    }

    private void webSocket(Socket socket, InputStream in, String key, int deviceId) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        sessions.put(socket, deviceId);
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            long length = b1 & 0x7F;
            if (length >= 126) {
                byte[] n = in.readNBytes(length == 126 ? 2 : 8);
                length = 0;
                for (byte b : n) length = (length << 8) | (b & 0xFF);
            }
            byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
            byte[] payload = in.readNBytes((int) length);
            if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = b0 & 0x0F;
            if (opcode == 8) {
                send(socket, 8, new byte[0]);
                return;
            } else if (opcode == 9) {
                send(socket, 10, payload);
            } else if (opcode <= 2) {
                message.write(payload);
                if ((b0 & 0x80) != 0) {
                    records(socket, deviceId, message.toString(StandardCharsets.UTF_8));
                    message.reset();
                }
            }
        }
    }

    private void records(Socket socket, int deviceId, String text) {
        for (String record : text.split(RS)) {
            if (record.isBlank()) continue;
            JsonObject msg = JsonParser.parseString(record).getAsJsonObject();
            if (!msg.has("type")) {
                sendRecord(socket, new JsonObject()); // handshake accepted
            } else if (msg.get("type").getAsInt() == 6) {
                sendRecord(socket, msg); // ping
            } else if (msg.get("type").getAsInt() == 1) {
                // A SignalR server answers an invocation that carries an invocationId with a
                // completion record (type 3) holding the method's result. This hub ignores
                // invocationId and instead invokes the same target back on the caller, and only
                // when the method returns arguments, so a client awaiting a result through invoke
                // gets no completion.
                String target = msg.get("target").getAsString();
                JsonArray answer = methods.call(deviceId, target, msg.has("arguments") ? msg.getAsJsonArray("arguments") : new JsonArray());
                if (answer != null) sendRecord(socket, invocation(target, answer));
            }
        }
    }

    private static JsonObject invocation(String target, JsonArray arguments) {
        JsonObject call = new JsonObject();
        call.addProperty("type", 1);
        call.addProperty("target", target);
        call.add("arguments", arguments);
        return call;
    }

    private static void sendRecord(Socket socket, JsonObject record) {
        try {
            send(socket, 1, (record + RS).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the client went away; its reader ends the session
        }
    }

    /** One unmasked frame, as a server sends them. */
    private static void send(Socket socket, int opcode, byte[] data) throws IOException {
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(0x80 | opcode);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xFF);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) data.length >> shift) & 0xFF);
            }
            out.write(data);
            out.flush();
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "SchoolServer hub");
        t.setDaemon(true);
        t.start();
    }

    private static void quietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
