/*
 * Parsed slider reply that pairs this package's FormResult with a list of slider entries. Gson
 * sets both from the keys FormResult and lstEntity.
 */
package ws.solution.fixzy_serviceman.Module.slider;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderResponse {

    @SerializedName("FormResult")
    private FormResult formResult;

    @SerializedName("lstEntity")
    private List<SliderLstEntityItem> lstEntity;

    public void setFormResult(FormResult formResult) {
        this.formResult = formResult;
    }

    public FormResult getFormResult() {
        return formResult;
    }

    public void setLstEntity(List<SliderLstEntityItem> lstEntity) {
        this.lstEntity = lstEntity;
    }

    public List<SliderLstEntityItem> getLstEntity() {
        return lstEntity;
    }

    /**
     * The output starts with a bare brace and no class name, unlike the other response classes
     * here.
     */
    @Override
    public String toString() {
        return
                "{" +
                        "formResult = '" + formResult + '\'' +
                        ",lstEntity = '" + lstEntity + '\'' +
                        "}";
    }
}
