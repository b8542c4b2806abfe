/*
 * Reads a registration reply: the Module-package status block plus ServiceMasterId, the one extra
 * value, kept as a string.
 */
package ws.solution.fixzy_serviceman.Module.RegisterUser;

import com.google.gson.annotations.SerializedName;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class RegisterUserResponse{

	@SerializedName("FormResult")
	private FormResult formResult;

	/**
	 * Null when the reply carries no ServiceMasterId key. toString then prints 'null' in quotes,
	 * because concatenating a null reference yields the text null.
	 */
	@SerializedName("ServiceMasterId")
	private String serviceMasterId;

	public void setFormResult(FormResult formResult){
		this.formResult = formResult;
	}

	public FormResult getFormResult(){
		return formResult;
	}

	public String getServiceMasterId() {
		return serviceMasterId;
	}

	public void setServiceMasterId(String serviceMasterId) {
		this.serviceMasterId = serviceMasterId;
	}

	@Override
	public String toString() {
		return "RegisterUserResponse{" +
				"formResult=" + formResult +
				", serviceMasterId='" + serviceMasterId + '\'' +
				'}';
	}
}
