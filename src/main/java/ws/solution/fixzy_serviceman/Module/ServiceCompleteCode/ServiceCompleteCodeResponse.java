/*
 * Pairs the Module-package status block with lstEntity, whose elements Gson reads with this same
 * class's mapping. Each element can fill only its own FormResult and lstEntity keys, and Gson
 * skips any other keys in an element.
 */
package ws.solution.fixzy_serviceman.Module.ServiceCompleteCode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class ServiceCompleteCodeResponse {

	@SerializedName("FormResult")
	private FormResult formResult;

	@SerializedName("lstEntity")
	private List<ServiceCompleteCodeResponse> lstEntity = null;

	public FormResult getFormResult() {
		return formResult;
	}

	public void setFormResult(FormResult formResult) {
		this.formResult = formResult;
	}

	public List<ServiceCompleteCodeResponse> getLstEntity() {
		return lstEntity;
	}

	public void setLstEntity(List<ServiceCompleteCodeResponse> lstEntity) {
		this.lstEntity = lstEntity;
	}
}
