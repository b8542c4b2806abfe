/*
 * One terms and conditions entry, which Gson fills from the keys ContantId, ContantKey and
 * Contant. Every field is a string, and a key the reply omits leaves its field null.
 */
package ws.solution.fixzy_serviceman.Module.aboutUs;

import com.google.gson.annotations.SerializedName;

public class LstTermsConditionItem {

    /**
     * The id stays a string, so any id match has to use equals rather than ==.
     */
    @SerializedName("ContantId")
    private String contantId;

    @SerializedName("ContantKey")
    private String contantKey;

    @SerializedName("Contant")
    private String contant;

    public void setContantId(String contantId) {
        this.contantId = contantId;
    }

    public String getContantId() {
        return contantId;
    }

    public void setContantKey(String contantKey) {
        this.contantKey = contantKey;
    }

    public String getContantKey() {
        return contantKey;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    public String getContant() {
        return contant;
    }

    /**
     * A field that was absent in the reply prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return
                "LstTermsConditionItem{" +
                        "contantId = '" + contantId + '\'' +
                        ",contantKey = '" + contantKey + '\'' +
                        ",contant = '" + contant + '\'' +
                        "}";
    }
}
