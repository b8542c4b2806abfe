/*
 * Wraps the job history reply: Gson fills FormResult from its key and fills lstEntity with one
 * JobHistoryLstEntityItem per element of the "lstEntity" array.
 */
package ws.solution.fixzy_serviceman.Module.JobHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class JobHistoryResponse {


    @SerializedName("FormResult")
    private FormResult FormResult;

    @SerializedName("lstEntity")
    private List<JobHistoryLstEntityItem> lstEntity;

    public void setFormResult(FormResult FormResult) {
        this.FormResult = FormResult;
    }

    public FormResult getFormResult() {
        return FormResult;
    }

    public void setLstEntity(List<JobHistoryLstEntityItem> lstEntity) {
        this.lstEntity = lstEntity;
    }

    public List<JobHistoryLstEntityItem> getLstEntity() {
        return lstEntity;
    }

    /**
     * Each list element prints through its own toString, so the output grows with the number of
     * bookings, and a null list prints as the word null.
     */
    @Override
    public String toString() {
        return
                "JobHistoryResponse{" +
                        "formResult = '" + FormResult + '\'' +
                        ",lstEntity = '" + lstEntity + '\'' +
                        "}";
    }
}
