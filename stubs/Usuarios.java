// Stand-in for ms-usuarios-t3b: serves GET /Usuarios/Login/{usuario} on localhost:8001
// for the users given as usuario:password arguments.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers each lookup from the argument map with a one-user JSON list, or a 404 with no body.
 */
public class Usuarios {
	public static void main(String[] args) throws Exception {
		Map<String, String> usuarios = new HashMap<>();
		for (String arg : args) {
			String[] par = arg.split(":", 2);
			usuarios.put(par[0], par[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8001), 0);
		server.createContext("/Usuarios/Login/", ex -> {
			String usuario = ex.getRequestURI().getPath().substring("/Usuarios/Login/".length());
			String password = usuarios.get(usuario);
			if (password == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				byte[] body = ("{\"res\":\"ok\",\"msg\":\"Usuario encontrado\",\"datos\":[{\"ulogin\":\"" + usuario
						+ "\",\"upassword\":\"" + password + "\"}]}").getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "application/json");
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
			}
			ex.close();
		});
		server.start();
	}
}
