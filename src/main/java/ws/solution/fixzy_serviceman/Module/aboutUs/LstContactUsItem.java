/*
 * One entry of the contact list, which Gson maps from the keys ContantId, ContantKey and Contant.
 * All three are strings, and a key absent from the reply stays null.
 */
package ws.solution.fixzy_serviceman.Module.aboutUs;

import com.google.gson.annotations.SerializedName;

public class LstContactUsItem {

    /**
     * The id arrives as text, so compare ids with equals rather than ==.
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
     * Fields absent from the reply print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return
                "LstContactUsItem{" +
                        "contantId = '" + contantId + '\'' +
                        ",contantKey = '" + contantKey + '\'' +
                        ",contant = '" + contant + '\'' +
                        "}";
    }
}
