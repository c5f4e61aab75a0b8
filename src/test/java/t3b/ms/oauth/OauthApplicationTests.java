/*
 * Integration tests that run the application on a random port against a small HTTP server on
 * localhost:8001 that knows only user ana with password secreta. findByUsername calls the service
 * directly, while login posts to /oauth/token as client t3b and reads each JSON reply as a map.
 */
package t3b.ms.oauth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import t3b.ms.oauth.dto.UserDto;
import t3b.ms.oauth.services.IUsuarioService;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OauthApplicationTests {
	@Autowired
	private IUsuarioService service;

	@Autowired
	private TestRestTemplate rest;

	@BeforeAll
	static void usuarios() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8001), 0);
		// Paths for other user names get the server's default 404, and the nadie case in login
		// depends on that.
		server.createContext("/Usuarios/Login/ana", ex -> {
			byte[] body = "{\"datos\":[{\"ulogin\":\"ana\",\"upassword\":\"secreta\"}]}".getBytes();
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	@Test
	void findByUsername() {
		UserDto usuario = service.findByUsername("ana").datos.get(0);
		assertEquals("ana", usuario.ulogin);
		assertEquals("secreta", usuario.upassword);
	}

	@Test
	void login() {
		assertEquals("bearer", token("ana", "secreta").get("token_type"));
		// A wrong password and an unknown user both yield invalid_grant, so the reply does not
		// tell the two apart.
		assertEquals("invalid_grant", token("ana", "otra").get("error"));
		assertEquals("invalid_grant", token("nadie", "secreta").get("error"));
	}

	private Map<?, ?> token(String username, String password) {
		// Basic auth carries the client id and secret; the user's name and password go as query
		// parameters with a null body.
		return rest.withBasicAuth("t3b", "t3b-secreto").postForObject(
				"/oauth/token?grant_type=password&username={u}&password={p}", null, Map.class, username, password);
	}
}
