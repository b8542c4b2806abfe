/*
 * Top-level reply for a forgot-password request. The JSON "FormResult" object is read into a
 * ForgotPassResult, and toString embeds that object's own toString, or null when it is absent.
 */
package ws.solution.fixzy_serviceman.Module;

import com.google.gson.annotations.SerializedName;

public class ForgotPassResponse {

	@SerializedName("FormResult")
	private ForgotPassResult forgotPassResult;

	public void setForgotPassResult(ForgotPassResult forgotPassResult){
		this.forgotPassResult = forgotPassResult;
	}

	public ForgotPassResult getForgotPassResult(){
		return forgotPassResult;
	}

	@Override
 	public String toString(){
		return 
			"ForgotPassResponse{" + 
			"forgotPassResult = '" + forgotPassResult + '\'' + 
			"}";
		}
}
