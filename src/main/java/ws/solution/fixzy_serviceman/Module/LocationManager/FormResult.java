/*
 * Holds the status block that the server returns under the JSON key FormResult. Gson fills the
 * five fields by reflection from the keys named in the annotations, and callers read them through
 * the getters. Messages (one string) and Message (a list of strings) are separate keys with
 * separate fields.
 */
package ws.solution.fixzy_serviceman.Module.LocationManager;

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
	 * These flags are primitives, so a reply without the key leaves them false, the same as an
	 * explicit false.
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
