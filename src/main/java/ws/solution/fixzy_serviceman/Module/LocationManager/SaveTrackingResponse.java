/*
 * Wraps the reply to a tracking save: Gson places the JSON object under the key FormResult into
 * this package's own FormResult type.
 */
package ws.solution.fixzy_serviceman.Module.LocationManager;

import com.google.gson.annotations.SerializedName;

public class SaveTrackingResponse {

	@SerializedName("FormResult")
	private FormResult formResult;

	public void setFormResult(FormResult formResult){
		this.formResult = formResult;
	}

	public FormResult getFormResult(){
		return formResult;
	}


}
