/*
 * Top-level reply that Gson builds for the assigned-services list: a status block plus the
 * lstEntity entries. The list is null, not empty, when its key is missing.
 */
package ws.solution.fixzy_serviceman.Module.AssignedServices;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class GetAllServicesResponse {

	/**
	 * This is the Module FormResult, not the same-named class in AssignServiceStart.
	 */
	@SerializedName("FormResult")
	private FormResult formResult;

	@SerializedName("lstEntity")
	private List<GetAllServiceLst> lstEntity;

	public void setFormResult(FormResult formResult){
		this.formResult = formResult;
	}

	public FormResult getFormResult(){
		return formResult;
	}

	public void setLstEntity(List<GetAllServiceLst> lstEntity){
		this.lstEntity = lstEntity;
	}

	public List<GetAllServiceLst> getLstEntity(){
		return lstEntity;
	}

}
