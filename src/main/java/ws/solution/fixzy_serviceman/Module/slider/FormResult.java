/*
 * Status block of the slider reply, holding a message string, a message list, a returned id and
 * two flags that Gson sets from the annotated keys. A missing flag key leaves a primitive false,
 * which is indistinguishable from one the server sent.
 */
package ws.solution.fixzy_serviceman.Module.slider;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormResult {

    @SerializedName("Messages")
    private String messages;

    @SerializedName("Message")
    private List<String> message;

    @SerializedName("ReturnID")
    private String returnID;

    /**
     * The annotation has to match the server's key spelling isExecption. Only the annotation binds
     * the JSON, so the field name itself can change.
     */
    @SerializedName("isExecption")
    private boolean isExecption;

    @SerializedName("EntryStatus")
    private boolean entryStatus;

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setReturnID(String returnID) {
        this.returnID = returnID;
    }

    public String getReturnID() {
        return returnID;
    }

    public void setIsExecption(boolean isExecption) {
        this.isExecption = isExecption;
    }

    /**
     * Only Java code sees this getter name; Gson binds the field, not the accessor.
     */
    public boolean isIsExecption() {
        return isExecption;
    }

    public void setEntryStatus(boolean entryStatus) {
        this.entryStatus = entryStatus;
    }

    public boolean isEntryStatus() {
        return entryStatus;
    }

    @Override
    public String toString() {
        return
                "FormResult{" +
                        "messages = '" + messages + '\'' +
                        ",message = '" + message + '\'' +
                        ",returnID = '" + returnID + '\'' +
                        ",isExecption = '" + isExecption + '\'' +
                        ",entryStatus = '" + entryStatus + '\'' +
                        "}";
    }
}
