/*
 * Holds one assigned-service entry that Gson reads from each element of the lstEntity array in
 * GetAllServicesResponse. Its booking, customer, address, charge and time fields are matched to
 * JSON keys through @SerializedName. It implements Serializable, and every field is a String,
 * Double or int, so a whole entry can go through Java serialization.
 */
package ws.solution.fixzy_serviceman.Module.AssignedServices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAllServiceLst implements Serializable{

	/**
	 * Most keys are lowercase, but AssignDateTime and BookingDateTime are capitalised. Gson
	 * compares keys exactly, so changing an annotation's case breaks the match.
	 */
	@SerializedName("name")
	private String name;

	@SerializedName("assignuserid")
	private String assignuserid;

	@SerializedName("bookingnumber")
	private String bookingnumber;

	@SerializedName("serviceid")
	private String serviceid;

	@SerializedName("assignid")
	private String assignid;

	@SerializedName("bookingid")
	private String bookingid;

	/**
	 * A primitive int, so a missing or null status key leaves 0, which cannot be told apart from a
	 * 0 that was sent.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("username")
	private String username;

	@SerializedName("usercontact")
	private String usercontact;

	/**
	 * Dates, times and their text form are kept as the strings received; nothing here parses them.
	 */
	@SerializedName("bookingdate")
	private String bookingdate;

	@SerializedName("bookingtime")
	private String bookingtime;

	@SerializedName("bookingdatetext")
	private String bookingdatetext;

	/**
	 * A boxed Double, so an absent charge stays null and needs a check before unboxing; gstcharge
	 * works the same way.
	 */
	@SerializedName("totalcharge")
	private Double totalcharge;

	@SerializedName("gstcharge")
	private Double gstcharge;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("useraddress")
	private String useraddress;

	@SerializedName("mainimage")
	private String mainimage;

	/**
	 * These field names start with a capital, so their setters assign them without this, since the
	 * parameters differ from the fields in case.
	 */
	@SerializedName("AssignDateTime")
	private String AssignDateTime;

	@SerializedName("BookingDateTime")
	private String BookingDateTime;

	@SerializedName("bookinguserid")
	private String bookinguserid;

	/**
	 * The accessors only read and write fields, with no validation or conversion.
	 */
	public String getBookinguserid() {
		return bookinguserid;
	}

	public void setBookinguserid(String bookinguserid) {
		this.bookinguserid = bookinguserid;
	}

	public String getBookingDateTime() {
		return BookingDateTime;
	}

	public void setBookingDateTime(String bookingDateTime) {
		BookingDateTime = bookingDateTime;
	}

	public String getAssignDateTime() {
		return AssignDateTime;
	}

	public void setAssignDateTime(String assignDateTime) {
		AssignDateTime = assignDateTime;
	}

	public String getMainimage() {
		return mainimage;
	}

	public void setMainimage(String mainimage) {
		this.mainimage = mainimage;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setAssignuserid(String assignuserid){
		this.assignuserid = assignuserid;
	}

	public String getAssignuserid(){
		return assignuserid;
	}

	public void setBookingnumber(String bookingnumber){
		this.bookingnumber = bookingnumber;
	}

	public String getBookingnumber(){
		return bookingnumber;
	}

	public void setServiceid(String serviceid){
		this.serviceid = serviceid;
	}

	public String getServiceid(){
		return serviceid;
	}

	public void setAssignid(String assignid){
		this.assignid = assignid;
	}

	public String getAssignid(){
		return assignid;
	}

	public void setBookingid(String bookingid){
		this.bookingid = bookingid;
	}

	public String getBookingid(){
		return bookingid;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public String getUsercontact() {
		return usercontact;
	}

	public void setUsercontact(String usercontact) {
		this.usercontact = usercontact;
	}

	public String getBookingdate() {
		return bookingdate;
	}

	public void setBookingdate(String bookingdate) {
		this.bookingdate = bookingdate;
	}

	public String getBookingtime() {
		return bookingtime;
	}

	public void setBookingtime(String bookingtime) {
		this.bookingtime = bookingtime;
	}

	public String getBookingdatetext() {
		return bookingdatetext;
	}

	public void setBookingdatetext(String bookingdatetext) {
		this.bookingdatetext = bookingdatetext;
	}

	public Double getTotalcharge() {
		return totalcharge;
	}

	public void setTotalcharge(Double totalcharge) {
		this.totalcharge = totalcharge;
	}

	public Double getGstcharge() {
		return gstcharge;
	}

	public void setGstcharge(Double gstcharge) {
		this.gstcharge = gstcharge;
	}

	public String getLandmark() {
		return landmark;
	}

	public void setLandmark(String landmark) {
		this.landmark = landmark;
	}

	public String getUseraddress() {
		return useraddress;
	}

	public void setUseraddress(String useraddress) {
		this.useraddress = useraddress;
	}
}
