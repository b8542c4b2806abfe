/*
 * Wraps the whole JSON reply for available bookings: Gson fills FormResult from the "FormResult"
 * key and lstEntity from the "lstEntity" array, one AvailableServiceLstEntityItem per element.
 */
package ws.solution.fixzy_serviceman.Module.AvailableService;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class AvailableServiceResponse {


    @SerializedName("FormResult")
    private FormResult FormResult;

    /**
     * This stays null, not empty, when the reply has no lstEntity key, so callers must check it
     * before iterating.
     */
    @SerializedName("lstEntity")
    private List<AvailableServiceLstEntityItem> lstEntity;

    public void setFormResult(FormResult FormResult) {
        this.FormResult = FormResult;
    }

    public FormResult getFormResult() {
        return FormResult;
    }

    public void setLstEntity(List<AvailableServiceLstEntityItem> lstEntity) {
        this.lstEntity = lstEntity;
    }

    public List<AvailableServiceLstEntityItem> getLstEntity() {
        return lstEntity;
    }

    @Override
    public String toString() {
        return "AvailableServiceResponse{" +
                "formResult=" + FormResult +
                ", lstEntity=" + lstEntity +
                '}';
    }
}
