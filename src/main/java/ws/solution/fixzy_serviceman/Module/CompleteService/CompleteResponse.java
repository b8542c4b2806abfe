/*
 * Carries the reply to a completion request, which Gson reduces to the FormResult object alone; no
 * list is read, so Gson ignores any other keys in the JSON.
 */
package ws.solution.fixzy_serviceman.Module.CompleteService;

import com.google.gson.annotations.SerializedName;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class CompleteResponse {
	
	@SerializedName("FormResult")
	private FormResult FormResult;

	public void setFormResult(FormResult FormResult){
		this.FormResult = FormResult;
	}

	public FormResult getFormResult(){
		return FormResult;
	}

	@Override
 	public String toString(){
		return 
			"CompleteResponse{" + 
			"formResult = '" + FormResult + '\'' + 
			"}";
		}
}
