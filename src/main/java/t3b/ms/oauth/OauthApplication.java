/*
 * Starts a Spring Boot OAuth2 authorization server with Feign clients enabled, and registers a
 * BCrypt password encoder as a bean.
 */
package t3b.ms.oauth;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;

@SpringBootApplication
@EnableFeignClients
@EnableAuthorizationServer
public class OauthApplication {
	public static void main(String[] args) {
		SpringApplication.run(OauthApplication.class, args);
	}

	/**
	 * BCrypt salts each hash, so the same password encodes differently each time, yet matches()
	 * still verifies it against any of those hashes.
	 */
	@Bean
	public BCryptPasswordEncoder passwordEncoder() {
		return new BCryptPasswordEncoder();
	}
}
