/*
 * Holds the status block of a forgot-password reply, with the same JSON keys as FormResult but as
 * its own type.
 */
package ws.solution.fixzy_serviceman.Module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForgotPassResult{

	@SerializedName("EntryStatus")
	private boolean entryStatus;

	/**
	 * Spelled isExecption to match the JSON. Both booleans are primitives, so a missing key reads
	 * as false.
	 */
	@SerializedName("isExecption")
	private boolean isExecption;

	/**
	 * Message is a JSON array and Messages a single string; they are distinct keys that differ by
	 * one letter, and either may be null.
	 */
	@SerializedName("Message")
	private List<String> message;

	@SerializedName("Messages")
	private String messages;

	@SerializedName("ReturnID")
	private String returnID;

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

	/**
	 * Every value, booleans and the list included, is wrapped in single quotes, and the list
	 * prints through List.toString, e.g. [a, b].
	 */
	@Override
 	public String toString(){
		return 
			"ForgotPassResult{" + 
			"messages = '" + messages + '\'' + 
			",message = '" + message + '\'' + 
			",returnID = '" + returnID + '\'' + 
			",isExecption = '" + isExecption + '\'' + 
			",entryStatus = '" + entryStatus + '\'' + 
			"}";
		}
}
