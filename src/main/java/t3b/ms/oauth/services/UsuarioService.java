/*
 * Spring Security user lookup that fetches a user over the Feign client and builds a UserDetails
 * from the first returned record, with one fixed admin role. Feign failures become
 * UsernameNotFoundException, so the authentication flow treats them as an unknown user.
 * findByUsername passes the call straight through to the same client.
 */
package t3b.ms.oauth.services;

import feign.FeignException;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

import t3b.ms.oauth.clients.UsuarioFeignClient;
import t3b.ms.oauth.dto.ResponseDto;

@Service
public class UsuarioService implements IUsuarioService, UserDetailsService {
	private Logger log = LoggerFactory.getLogger(UsuarioService.class);

	@Autowired
	private UsuarioFeignClient client;

	@Override
	public UserDetails loadUserByUsername(String pausuario) throws UsernameNotFoundException {
		try {
			ResponseDto usuario = client.findByUsername(pausuario);

			// Every user gets the single authority ROLE_ADMIN, whatever the remote record holds;
			// peek only logs it.
			List<GrantedAuthority> authorities = Arrays.asList("ROLE_ADMIN").stream()
					.map(role -> new SimpleGrantedAuthority(role)).peek(
							authority -> log.info("Role: " + authority.getAuthority())
					)
					.collect(Collectors.toList());// Con esta funcion anterior, enlistamos en una colección todos los
													// roles.

			log.info("Usuario autenticado: " + pausuario);

			// Only the first record in datos is read, and its password is BCrypt-hashed by a new
			// encoder on each call; all four account-status flags are true.
			return new User(
					usuario.datos.get(0).ulogin,
					new BCryptPasswordEncoder().encode(usuario.datos.get(0).upassword), 
					true, 
					true, 
					true, 
					true, 
					authorities);
		} catch (FeignException e) {
			// Any Feign error, not only a not-found reply, is reported as a missing user.
			String error = "Error en el login, no existe el usuario '" + pausuario + "' en el sistema";
			log.error(error);
			throw new UsernameNotFoundException(error);
		}
	}

	@Override
	public ResponseDto findByUsername(String usuario) {
		return client.findByUsername(usuario);
	}
}
