package wlxy;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import wlxy.core.Database;

/**
 * Runs the web app of src/main/webapp, with its own web.xml, in an embedded Jetty on a free
 * localhost port.
 */
public final class WebApp {

	private WebApp() {
	}

	/** The web app as it ships. */
	public static WebAppContext context() {
		// The relative path resolves against the working directory, so tests must run from the
		// project root.
		return context(Paths.get("src/main/webapp"));
	}

	/** A copy of the web app in which one text of one WEB-INF file is replaced. */
	public static WebAppContext context(String file, String from, String to) throws Exception {
		Path source = Paths.get("src/main/webapp");
		// The "webapp" folder is not created here. Files.walk yields the source folder first and
		// parents before children, so the copy creates each directory before its contents.
		Path copy = Files.createTempDirectory("webapp").resolve("webapp");
		try (Stream<Path> paths = Files.walk(source)) {
			List<Path> all = paths.collect(Collectors.toList());
			for (Path path : all) {
				Files.copy(path, copy.resolve(source.relativize(path).toString()));
			}
		}
		Path changed = copy.resolve("WEB-INF").resolve(file);
		String text = new String(Files.readAllBytes(changed), StandardCharsets.UTF_8);
		// Failing here keeps a test from silently running on the unchanged file.
		if (!text.contains(from)) {
			throw new IllegalArgumentException(file + " has no " + from);
		}
		// Every occurrence is replaced, not only the first.
		Files.write(changed, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		return context(copy);
	}

	private static WebAppContext context(Path dir) {
		WebAppContext context = new WebAppContext(dir.toString(), "/");
		// A failing start then throws from start instead of leaving an unavailable context.
		context.setThrowUnavailableOnStartupException(true);
		return context;
	}

	/** The data sources of the web app's db.xml, for tests that run without the web app. */
	public static void dataSources() throws Exception {
		try (InputStream in = new FileInputStream("src/main/webapp/WEB-INF/db.xml")) {
			Database.init(in);
		}
	}

	/** Starts the context; returns its base URL. */
	public static String start(WebAppContext context) throws Exception {
		// Port 0 takes a free port. The real one is read from the first connector after start.
		Server server = new Server(new InetSocketAddress("localhost", 0));
		server.setHandler(context);
		server.start();
		return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}
}
