/*
 * Top-level reply that Gson builds when a service is started; its one field is null if the
 * "FormResult" key is absent.
 */
package ws.solution.fixzy_serviceman.Module.AssignServiceStart;

import com.google.gson.annotations.SerializedName;

public class ServiceStartResponse{

	@SerializedName("FormResult")
	private FormResult formResult;

	public void setFormResult(FormResult formResult){
		this.formResult = formResult;
	}

	public FormResult getFormResult(){
		return formResult;
	}
}
