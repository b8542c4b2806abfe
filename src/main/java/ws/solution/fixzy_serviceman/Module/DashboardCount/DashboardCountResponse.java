/*
 * Decodes the dashboard counts reply: Gson fills FormResult from its key and fills lstEntity with
 * LstEntityItem objects, each holding the counters read from one element of the "lstEntity" array.
 */
package ws.solution.fixzy_serviceman.Module.DashboardCount;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class DashboardCountResponse {
	
	@SerializedName("FormResult")
	private FormResult FormResult;
	
	/**
	 * This is null when the key is absent; an empty JSON array gives an empty list instead.
	 */
	@SerializedName("lstEntity")
	private List<LstEntityItem> lstEntity;
	
	public void setFormResult(FormResult FormResult){
		this.FormResult = FormResult;
	}

	public FormResult getFormResult(){
		return FormResult;
	}
	
	public void setLstEntity(List<LstEntityItem> lstEntity){
		this.lstEntity = lstEntity;
	}

	public List<LstEntityItem> getLstEntity(){
		return lstEntity;
	}
	
	@Override
 	public String toString(){
		return 
			"DashboardCountResponse{" + 
			"formResult = '" + FormResult + '\'' +
			",lstEntity = '" + lstEntity + '\'' +
			"}";
		}
}
