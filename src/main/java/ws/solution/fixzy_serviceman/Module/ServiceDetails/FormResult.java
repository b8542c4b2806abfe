/*
 * Mirrors the LocationManager FormResult key for key but is a separate type, the one
 * ServiceDetailsResponse uses. Gson fills Messages as one string, Message as a list, ReturnID, and
 * the two flags by reflection.
 */
package ws.solution.fixzy_serviceman.Module.ServiceDetails;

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
	 * These flags are primitives, so an absent key leaves them false, which reads the same as an
	 * explicit false in the reply.
	 */
	@SerializedName("isExecption")
	private boolean isExecption;

	@SerializedName("EntryStatus")
	private boolean entryStatus;

	public void setMessages(String messages){
		this.messages = messages;
	}

	public String getMessages(){
		return messages;
	}

	public void setMessage(List<String> message){
		this.message = message;
	}

	public List<String> getMessage(){
		return message;
	}

	public void setReturnID(String returnID){
		this.returnID = returnID;
	}

	public String getReturnID(){
		return returnID;
	}

	public void setIsExecption(boolean isExecption){
		this.isExecption = isExecption;
	}

	public boolean isIsExecption(){
		return isExecption;
	}

	public void setEntryStatus(boolean entryStatus){
		this.entryStatus = entryStatus;
	}

	public boolean isEntryStatus(){
		return entryStatus;
	}
}
