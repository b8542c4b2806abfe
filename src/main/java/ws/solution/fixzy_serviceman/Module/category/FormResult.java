/*
 * Status block with a message string, a message list, a returned id and two flags, filled by Gson
 * from the annotated keys. The flags are primitive booleans, so when their keys are missing they
 * read as false, the same as a real false.
 */
package ws.solution.fixzy_serviceman.Module.category;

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
     * The JSON key really is isExecption; the annotation must keep that exact spelling. The Java
     * field can be renamed freely, since Gson maps through the annotation.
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
     * Gson works on fields and ignores getter names, so the doubled prefix here affects only Java
     * callers.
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
