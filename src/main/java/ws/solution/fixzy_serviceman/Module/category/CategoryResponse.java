/*
 * Parsed category reply: a status block and a list of category entries, each filled by Gson from
 * the key in its annotation. A key absent from the reply leaves its field null.
 */
package ws.solution.fixzy_serviceman.Module.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    /**
     * The type is fully qualified because a class named FormResult also exists in this package.
     * The simple name would resolve to that local class instead.
     */
    @SerializedName("FormResult")
    private ws.solution.fixzy_serviceman.Module.FormResult formResult;

    @SerializedName("lstEntity")
    private List<CategoryLstEntityItem> lstEntity;

    public void setFormResult(ws.solution.fixzy_serviceman.Module.FormResult formResult) {
        this.formResult = formResult;
    }

    public ws.solution.fixzy_serviceman.Module.FormResult getFormResult() {
        return formResult;
    }

    public void setLstEntity(List<CategoryLstEntityItem> lstEntity) {
        this.lstEntity = lstEntity;
    }

    public List<CategoryLstEntityItem> getLstEntity() {
        return lstEntity;
    }

    @Override
    public String toString() {
        return
                "CategoryResponse{" +
                        "formResult = '" + formResult + '\'' +
                        ",lstEntity = '" + lstEntity + '\'' +
                        "}";
    }
}
