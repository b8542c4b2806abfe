/*
 * Holds one parsed reply made of a form result and three lists of content entries: contact,
 * privacy policy and terms. Gson fills each field from the JSON key in its annotation, so the key
 * strings must match the server's reply, not the Java names. A key missing from the reply leaves
 * its field null.
 */
package ws.solution.fixzy_serviceman.Module.aboutUs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsResponse {

    /**
     * Uses the FormResult declared in this same aboutUs package, not the one in the parent Module
     * package.
     */
    @SerializedName("FormResult")
    private FormResult formResult;

    @SerializedName("lstContactUs")
    private List<LstContactUsItem> lstContactUs;

    @SerializedName("lstPrivacyPolicy")
    private List<LstPrivacyPolicyItem> lstPrivacyPolicy;

    @SerializedName("lstTermsCondition")
    private List<LstTermsConditionItem> lstTermsCondition;

    public void setFormResult(FormResult formResult) {
        this.formResult = formResult;
    }

    public FormResult getFormResult() {
        return formResult;
    }

    public void setLstContactUs(List<LstContactUsItem> lstContactUs) {
        this.lstContactUs = lstContactUs;
    }

    public List<LstContactUsItem> getLstContactUs() {
        return lstContactUs;
    }

    public void setLstPrivacyPolicy(List<LstPrivacyPolicyItem> lstPrivacyPolicy) {
        this.lstPrivacyPolicy = lstPrivacyPolicy;
    }

    public List<LstPrivacyPolicyItem> getLstPrivacyPolicy() {
        return lstPrivacyPolicy;
    }

    public void setLstTermsCondition(List<LstTermsConditionItem> lstTermsCondition) {
        this.lstTermsCondition = lstTermsCondition;
    }

    public List<LstTermsConditionItem> getLstTermsCondition() {
        return lstTermsCondition;
    }

    /**
     * Wraps every value in quotes, so an absent list prints as 'null' and a present list prints
     * through each item's own toString.
     */
    @Override
    public String toString() {
        return
                "AboutUsResponse{" +
                        "formResult = '" + formResult + '\'' +
                        ",lstContactUs = '" + lstContactUs + '\'' +
                        ",lstPrivacyPolicy = '" + lstPrivacyPolicy + '\'' +
                        ",lstTermsCondition = '" + lstTermsCondition + '\'' +
                        "}";
    }
}
