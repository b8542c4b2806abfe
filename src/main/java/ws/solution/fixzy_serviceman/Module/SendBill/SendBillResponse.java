/*
 * Holds only the Module-package status block of a bill reply. toString wraps the block's own text
 * in single quotes, so a missing block prints as 'null'.
 */
package ws.solution.fixzy_serviceman.Module.SendBill;

import com.google.gson.annotations.SerializedName;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class SendBillResponse {

	@SerializedName("FormResult")
	private FormResult formResult;

	public void setFormResult(FormResult formResult){
		this.formResult = formResult;
	}

	public FormResult getFormResult(){
		return formResult;
	}

	@Override
	public String toString() {
		return "SendBillResponse{" +
				"formResult = '" + formResult + '\'' +
				'}';
	}
}
