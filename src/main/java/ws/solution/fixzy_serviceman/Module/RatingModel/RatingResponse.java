/*
 * Pairs the Module-package status block with lstEntity, the list of RatingLstResponse entries that
 * Gson builds one per array element.
 */
package ws.solution.fixzy_serviceman.Module.RatingModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class RatingResponse {

	@SerializedName("FormResult")
	private FormResult formResult;

	public FormResult getFormResult() {
		return formResult;
	}

	public void setFormResult(FormResult formResult) {
		this.formResult = formResult;
	}

	public List<RatingLstResponse> getLstEntity() {
		return lstEntity;
	}

	public void setLstEntity(List<RatingLstResponse> lstEntity) {
		this.lstEntity = lstEntity;
	}

	/**
	 * Starts null and stays null when the key is missing, so an absent list differs from an empty
	 * array: the first gives null and the second gives an empty list.
	 */
	@SerializedName("lstEntity")
	private List<RatingLstResponse> lstEntity = null;

	@Override
	public String toString() {
		return "RatingResponse{" +
				"formResult=" + formResult +
				", lstEntity=" + lstEntity +
				'}';
	}
}
