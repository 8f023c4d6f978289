// Stand-in for the readers' audio file server, which is not part of this project: a small static
// file server on 127.0.0.1 for runs and tests (HTTP GET, a thread per connection, 404 for a
// missing file, paths leaving the root refused), and a helper that writes the sample audio files.
package app.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReaderFileServer {
    public static final int DEFAULT_PORT = 8642;
    /** Soras of the sample data that reader 1 has audio for. */
    public static final int[] SAMPLE_SORAS = {110, 112, 113, 114};
    private static final int SAMPLE_SECONDS = 30;

    private final File root;
    private final int requestedPort;
    private final Set<Socket> clients = Collections.synchronizedSet(new HashSet<Socket>());
    private volatile ServerSocket serverSocket;

    public ReaderFileServer(File root, int port) {
        this.root = root;
        this.requestedPort = port;
    }

    /** Binds 127.0.0.1 (port 0 picks a free port, see getPort) and starts accepting. */
    public synchronized void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        final ServerSocket socket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        serverSocket = socket;
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    clients.add(client);
                    new Thread(() -> serve(client), "ReaderFileServer-client").start();
                } catch (IOException e) {
                    // the socket was closed by stop()
                }
            }
        }, "ReaderFileServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() {
        ServerSocket socket = serverSocket;
        serverSocket = null;
        closeQuietly(socket);
        synchronized (clients) {
            for (Socket client : clients) {
                closeQuietly(client);
            }
            clients.clear();
        }
    }

    public int getPort() {
        ServerSocket socket = serverSocket;
        return socket != null ? socket.getLocalPort() : requestedPort;
    }

    private void serve(Socket client) {
        try (Socket connection = client; OutputStream out = connection.getOutputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not used
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !parts[0].equals("GET")) {
                sendStatus(out, "405 Method Not Allowed");
                return;
            }
            File file = resolve(parts[1]);
            if (file == null) {
                sendStatus(out, "403 Forbidden");
            } else if (!file.isFile()) {
                sendStatus(out, "404 Not Found");
            } else {
                String type = file.getName().endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + file.length()
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                out.flush();
            }
        } catch (IOException e) {
            // the client went away or the server stopped
        } finally {
            clients.remove(client);
        }
    }

    /** The file a request path names, or null when the path would leave the root. */
    private File resolve(String target) throws IOException {
        int query = target.indexOf('?');
        String path = URLDecoder.decode(query >= 0 ? target.substring(0, query) : target, "UTF-8");
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return null;
            }
        }
        File base = root.getCanonicalFile();
        File file = new File(base, path).getCanonicalFile();
        return file.toPath().startsWith(base.toPath()) ? file : null;
    }

    private static void sendStatus(OutputStream out, String status) throws IOException {
        byte[] body = (status + "\n").getBytes(StandardCharsets.ISO_8859_1);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Writes reader 1's sample audio where readers_base_url (http://127.0.0.1:8642/readers/) points:
     * root/readers/1/110.mp3, 112.mp3, 113.mp3 and 114.mp3, each 30 seconds of silence as plain
     * MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono, empty side info).
     */
    public static void writeSampleAudio(File root) throws IOException {
        File dir = new File(new File(root, "readers"), "1");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        byte[] frame = new byte[144];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x18;
        frame[3] = (byte) 0xC0;
        int frames = SAMPLE_SECONDS * 32000 / 1152;
        for (int sora : SAMPLE_SORAS) {
            try (OutputStream out = new FileOutputStream(new File(dir, String.format("%03d.mp3", sora)))) {
                for (int i = 0; i < frames; i++) {
                    out.write(frame);
                }
            }
        }
    }

    /**
     * Arguments: the root folder to serve (default: target/reader-audio, filled with the sample
     * audio when it has no readers folder yet) and the port (default 8642).
     */
    public static void main(String[] args) throws Exception {
        File root = new File(args.length > 0 ? args[0] : "target/reader-audio");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        if (!new File(root, "readers").isDirectory()) {
            writeSampleAudio(root);
        }
        ReaderFileServer server = new ReaderFileServer(root, port);
        server.start();
        System.out.println("Serving " + root.getCanonicalPath() + " on http://127.0.0.1:" + server.getPort() + "/");
        Thread.currentThread().join();
    }
}
