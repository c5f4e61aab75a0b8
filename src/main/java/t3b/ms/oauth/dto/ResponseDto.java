/*
 * Reply from the user service: a result, a message and a list of user records.
 */
package t3b.ms.oauth.dto;

import java.util.ArrayList;

public class ResponseDto {
	public String res;
	public String msg;
	public ArrayList<UserDto> datos;
}
