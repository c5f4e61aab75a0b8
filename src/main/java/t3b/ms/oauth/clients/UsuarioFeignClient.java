/*
 * Declares a Feign HTTP client that fetches a user's login record from the ms-usuarios-t3b
 * service.
 */
package t3b.ms.oauth.clients;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

import t3b.ms.oauth.dto.ResponseDto;

@FeignClient(name = "ms-usuarios-t3b")
public interface UsuarioFeignClient {
	/**
	 * The usuario argument fills the {usuario} path segment.
	 */
	@GetMapping("/Usuarios/Login/{usuario}")
	ResponseDto findByUsername(@PathVariable String usuario);
}
