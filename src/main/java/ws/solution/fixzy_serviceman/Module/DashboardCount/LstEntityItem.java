package ws.solution.fixzy_serviceman.Module.DashboardCount;

import com.google.gson.annotations.SerializedName;

/**
 * Counts are primitives, so a missing key reads as 0, the same as a real zero.
 */
public class LstEntityItem{
	
	/**
	 * Despite its name, this field holds the "todaybooking" count, and getNEW and setNEW read and
	 * write it.
	 */
	@SerializedName("todaybooking")
	private int nEW;
	
	@SerializedName("COMPLETED")
	private int cOMPLETED;
	
	@SerializedName("ASSIGNED")
	private int aSSIGNED;
	
	@SerializedName("INPROGRESS")
	private int iNPROGRESS;

	public void setNEW(int nEW){
		this.nEW = nEW;
	}
	
	public int getNEW(){
		return nEW;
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
			"nEW = '" + nEW + '\'' + 
			",cOMPLETED = '" + cOMPLETED + '\'' + 
			",aSSIGNED = '" + aSSIGNED + '\'' + 
			",iNPROGRESS = '" + iNPROGRESS  + '\'' + 
			"}";
		}
}
