/*
 * Contract for looking up a user's record by login name.
 */
package t3b.ms.oauth.services;

import t3b.ms.oauth.dto.ResponseDto;

public interface IUsuarioService {
	ResponseDto findByUsername(String usuario);
}
