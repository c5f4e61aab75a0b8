/*
 * One user record, holding the login name and its password.
 */
package t3b.ms.oauth.dto;

public class UserDto {
	public String ulogin;
	public String upassword;
}
