/*
 * Parsed profile reply combining the shared Module FormResult, a subscription record, a list of
 * profile entries and a subscription flag. Gson sets each from its annotated key. A missing object
 * or list stays null, and a missing flag reads as false.
 */
package ws.solution.fixzy_serviceman.Module.userProfile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.FormResult;

public class UserProfileResponse {

    @SerializedName("FormResult")
    private FormResult formResult;

    /**
     * This field is null when the reply omits it, so check it before reading its fields, whatever
     * value issubscription holds.
     */
    @SerializedName("entSubscription")
    private EntSubscription entSubscription;

    @SerializedName("lstEntity")
    private List<ProfileLstEntityItem> lstEntity;

    /**
     * A primitive boolean, so an absent key and false look the same. Nothing in this class ties it
     * to whether entSubscription is present.
     */
    @SerializedName("issubscription")
    private boolean issubscription;

    public void setFormResult(FormResult formResult) {
        this.formResult = formResult;
    }

    public FormResult getFormResult() {
        return formResult;
    }

    public void setEntSubscription(EntSubscription entSubscription) {
        this.entSubscription = entSubscription;
    }

    public EntSubscription getEntSubscription() {
        return entSubscription;
    }

    public void setLstEntity(List<ProfileLstEntityItem> lstEntity) {
        this.lstEntity = lstEntity;
    }

    public List<ProfileLstEntityItem> getLstEntity() {
        return lstEntity;
    }

    public void setIssubscription(boolean issubscription) {
        this.issubscription = issubscription;
    }

    public boolean isIssubscription() {
        return issubscription;
    }

    @Override
    public String toString() {
        return
                "UserProfileResponse{" +
                        "formResult = '" + formResult + '\'' +
                        ",entSubscription = '" + entSubscription + '\'' +
                        ",lstEntity = '" + lstEntity + '\'' +
                        ",issubscription = '" + issubscription + '\'' +
                        "}";
    }
}
