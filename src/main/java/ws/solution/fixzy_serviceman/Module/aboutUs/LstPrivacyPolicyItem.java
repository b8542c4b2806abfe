/*
 * One privacy policy entry, which Gson maps from the keys ContantId, ContantKey and Contant. All
 * three are plain strings, and a key the reply leaves out stays null.
 */
package ws.solution.fixzy_serviceman.Module.aboutUs;

import com.google.gson.annotations.SerializedName;

public class LstPrivacyPolicyItem {

    /**
     * The id is held as text, so ids are compared with equals, not ==.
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
     * An absent field prints as 'null' between the quotes.
     */
    @Override
    public String toString() {
        return
                "LstPrivacyPolicyItem{" +
                        "contantId = '" + contantId + '\'' +
                        ",contantKey = '" + contantKey + '\'' +
                        ",contant = '" + contant + '\'' +
                        "}";
    }
}
