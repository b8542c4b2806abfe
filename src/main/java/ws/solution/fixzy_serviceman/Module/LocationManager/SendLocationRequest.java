/*
 * Models one location report with position, tracked time and assignment id, mapped to lowercase
 * JSON keys through the annotations. The constructor fills those four, and id and staffid stay
 * null until they are set.
 */
package ws.solution.fixzy_serviceman.Module.LocationManager;

import com.google.gson.annotations.SerializedName;

public class SendLocationRequest {


	public String getAssignmentid() {
		return assignmentid;
	}

	public void setAssignmentid(String assignmentid) {
		this.assignmentid = assignmentid;
	}

	/**
	 * Gson by default leaves null fields out when it writes JSON, so id and staffid are omitted
	 * from the body unless their setters ran first.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("staffid")
	private String staffid;

	@SerializedName("assignmentid")
	private String assignmentid;

	@SerializedName("latitude")
	private String latitude;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("trackedtime")
	private String trackedtime;

    /**
     * The argument order is latitude, longitude, trackedtime, assignmentid. All four are strings,
     * so swapping two of them still compiles without complaint.
     */
    public SendLocationRequest(String latitude, String longitude, String trackedtime,String assignmentid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.trackedtime = trackedtime;
        this.assignmentid = assignmentid;
    }

	public void setTrackedtime(String trackedtime){
		this.trackedtime = trackedtime;
	}

	public String getTrackedtime(){
		return trackedtime;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setStaffid(String staffid){
		this.staffid = staffid;
	}

	public String getStaffid(){
		return staffid;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public String getLongitude(){
		return longitude;
	}

	
}
