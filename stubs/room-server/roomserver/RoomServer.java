// Working replacement of the call room server (the real one cannot be had here): rooms of two,
// join/leave over HTTP, a WebSocket relay, messages held for a member not joined yet; binds 127.0.0.1.
package roomserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * POST /join/{room} answers {"result":"SUCCESS","params":{client_id, is_initiator, wss_url, messages}}
 * or {"result":"FULL"}; POST /leave/{room}/{client}. A member connects to wss_url/{room}/{client}; each
 * text it sends goes to the other member, or is held for it (and handed over on join or connect).
 */
public class RoomServer {
    private static class Room {
        final List<String> members = new ArrayList<>();
        final Map<String, WebSocket> sockets = new HashMap<>();
        final List<String[]> held = new ArrayList<>();
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final CountDownLatch socketStarted = new CountDownLatch(1);
    private final HttpServer http;
    private final WebSocketServer socketServer;
    private int lastClientId;

    public RoomServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        socketServer = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                register(conn, handshake.getResourceDescriptor().split("/"));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                unregister(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                relay(conn, message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                socketStarted.countDown();
            }
        };
    }

    public static void main(String[] args) throws Exception {
        RoomServer server = new RoomServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Room server: " + server.getUrl());
    }

    public void start() throws InterruptedException {
        socketServer.start();
        socketStarted.await();
        http.start();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        socketServer.stop();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = null;
        synchronized (this) {
            if (path.length == 3 && path[1].equals("join")) {
                body = join(path[2]);
            } else if (path.length == 4 && path[1].equals("leave")) {
                leave(path[2], path[3]);
                body = "{\"result\":\"SUCCESS\"}";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private String join(String roomId) {
        Room room = rooms.computeIfAbsent(roomId, id -> new Room());
        if (room.members.size() == 2) {
            return "{\"result\":\"FULL\"}";
        }
        String clientId = String.valueOf(++lastClientId);
        room.members.add(clientId);
        return "{\"result\":\"SUCCESS\",\"params\":{\"client_id\":\"" + clientId + "\",\"is_initiator\":" + (room.members.size() == 1)
                + ",\"wss_url\":\"ws://127.0.0.1:" + socketServer.getPort() + "\",\"messages\":[" + String.join(",", takeHeld(room, clientId)) + "]}}";
    }

    private void leave(String roomId, String clientId) {
        Room room = rooms.get(roomId);
        if (room != null && room.members.remove(clientId)) {
            room.sockets.remove(clientId);
            if (room.members.isEmpty()) {
                rooms.remove(roomId);
            }
        }
    }

    // Messages (JSON objects sent by members) held from the other member.
    private List<String> takeHeld(Room room, String clientId) {
        List<String> messages = new ArrayList<>();
        for (Iterator<String[]> it = room.held.iterator(); it.hasNext(); ) {
            String[] message = it.next();
            if (!message[0].equals(clientId)) {
                messages.add(message[1]);
                it.remove();
            }
        }
        return messages;
    }

    // path: "", room, client
    private synchronized void register(WebSocket conn, String[] path) {
        Room room = path.length == 3 ? rooms.get(path[1]) : null;
        if (room == null || !room.members.contains(path[2])) {
            conn.close();
            return;
        }
        conn.setAttachment(path);
        room.sockets.put(path[2], conn);
        for (String message : takeHeld(room, path[2])) {
            conn.send(message);
        }
    }

    private synchronized void relay(WebSocket conn, String message) {
        String[] path = conn.getAttachment();
        Room room = path == null ? null : rooms.get(path[1]);
        if (room == null) {
            return;
        }
        WebSocket other = null;
        for (String member : room.members) {
            if (!member.equals(path[2])) {
                other = room.sockets.get(member);
            }
        }
        if (other != null) {
            other.send(message);
        } else {
            room.held.add(new String[]{path[2], message});
        }
    }

    private synchronized void unregister(WebSocket conn) {
        String[] path = conn.getAttachment();
        Room room = path == null ? null : rooms.get(path[1]);
        if (room != null) {
            room.sockets.remove(path[2], conn);
        }
    }
}
