package ws.solution.fixzy_serviceman.Module;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token endpoint: the token on success, error and error_description when the
 * credentials are refused.
 */
public class LoginResponse {

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("token_type")
	private String tokenType;

	@SerializedName("userid")
	private String userid;

	@SerializedName("error_description")
	private String errorDescription;

	public String getAccessToken(){
		return accessToken;
	}

	public String getTokenType(){
		return tokenType;
	}

	public String getUserid(){
		return userid;
	}

	public String getErrorDescription(){
		return errorDescription;
	}
}
