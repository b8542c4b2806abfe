/*
 * Holds one set of dashboard counters decoded by Gson, which maps the lowercase todaybooking key
 * and the three uppercase keys to int fields with plain getters and setters.
 */
package ws.solution.fixzy_serviceman.Module.DashboardCount;

import com.google.gson.annotations.SerializedName;

public class LstEntityItem{
	
	@SerializedName("todaybooking")
	private int todaybooking;
	
	@SerializedName("COMPLETED")
	private int cOMPLETED;
	
	@SerializedName("ASSIGNED")
	private int aSSIGNED;
	
	@SerializedName("INPROGRESS")
	private int iNPROGRESS;

	public void setTodaybooking(int todaybooking){
		this.todaybooking = todaybooking;
	}
	
	public int getTodaybooking(){
		return todaybooking;
	}

	public void setCOMPLETED(int cOMPLETED){
		this.cOMPLETED = cOMPLETED;
	}

	public int getCOMPLETED(){
		return cOMPLETED;
	}

	public void setASSIGNED(int aSSIGNED){
		this.aSSIGNED = aSSIGNED;
	}

	public int getASSIGNED(){
		return aSSIGNED;
	}

	public void setINPROGRESS(int iNPROGRESS){
		this.iNPROGRESS = iNPROGRESS;
	}

	public int getINPROGRESS(){
		return iNPROGRESS;
	}

	@Override
 	public String toString(){
		return 
			"JobHistoryLstEntityItem{" + 
			"todaybooking = '" + todaybooking + '\'' + 
			",cOMPLETED = '" + cOMPLETED + '\'' + 
			",aSSIGNED = '" + aSSIGNED + '\'' + 
			",iNPROGRESS = '" + iNPROGRESS  + '\'' + 
			"}";
		}
}
