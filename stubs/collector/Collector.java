// Stands in for the analytics collector server: a JDK HTTP server on 127.0.0.1 and a free port.
// POST /report takes a deflated report, inflates it and answers with the online config it was
// given; GET /time answers with its clock in decimal milliseconds.
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class Collector {
	private final HttpServer server;
	private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<>();
	/** The online config answered to each report. */
	public volatile String config = "{}";

	public Collector() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/report", this::report);
		server.createContext("/time", exchange -> answer(exchange, 200, String.valueOf(System.currentTimeMillis())));
		server.start();
	}

	/** The base URL for AppInfo's "collector_endpoint" setting. */
	public String endpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The next inflated report that contains the text, or null when none comes in time. */
	public String awaitReport(String text, long millis) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
		String report;
		while ((report = reports.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS)) != null) {
			if (report.contains(text)) {
				return report;
			}
		}
		return null;
	}

	public void stop() {
		server.stop(0);
	}

	private void report(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		Inflater inflater = new Inflater();
		inflater.setInput(body.toByteArray());
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			while (!inflater.finished()) {
				int count = inflater.inflate(buffer);
				if (count == 0 && inflater.needsInput()) {
					throw new DataFormatException("truncated");
				}
				plain.write(buffer, 0, count);
			}
		} catch (DataFormatException e) {
			answer(exchange, 400, "not deflated");
			return;
		} finally {
			inflater.end();
		}
		answer(exchange, 200, config);
		reports.add(plain.toString(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
