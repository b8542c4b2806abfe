/*
 * Holds only the status block of a pick-service reply, typed as the FormResult from the Module
 * package rather than the LocationManager or ServiceDetails copies. toString prints the block and
 * shows null when it is absent.
 */
package ws.solution.fixzy_serviceman.Module.PickService;

import com.google.gson.annotations.SerializedName;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class PickServiceResponse {

	@SerializedName("FormResult")
	private FormResult formResult;

	public FormResult getFormResult() {
		return formResult;
	}

	public void setFormResult(FormResult formResult) {
		this.formResult = formResult;
	}

	@Override
	public String toString() {
		return "PickServiceResponse{" +
				"formResult=" + formResult +
				'}';
	}
}
