/*
 * Describes one booking as the service-details reply sends it: customer, address and position,
 * service, booking and assignment ids, status, charges, dates in several forms and a main image.
 * Gson fills each field from the key in its annotation and matches keys case-sensitively. The
 * getters and setters only read and write the fields.
 */
package ws.solution.fixzy_serviceman.Module.ServiceDetails;

import com.google.gson.annotations.SerializedName;

public class ServiceLstEntityItem{

	/**
	 * Position arrives as text, not numbers, so callers that need a coordinate must parse it and
	 * handle a blank or malformed value themselves.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("usercontact")
	private String usercontact;

	/**
	 * A primitive int, so an absent status reads as 0 and cannot be told apart from a real 0.
	 * statustext carries a separate text form, and nothing here keeps the two in step.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("longitude")
	private String longitude;

	/**
	 * Boxed Double, so a missing charge is null rather than 0.0. Unboxing it directly, as in
	 * arithmetic, throws a NullPointerException.
	 */
	@SerializedName("gstcharge")
	private Double gstcharge;

	@SerializedName("totalcharge")
	private Double totalcharge;

	@SerializedName("statustext")
	private String statustext;

	@SerializedName("userid")
	private String userid;

	@SerializedName("servicedetail")
	private String servicedetail;

	@SerializedName("addressid")
	private String addressid;

	@SerializedName("serviceid")
	private String serviceid;

	/**
	 * Gson matches keys case-sensitively, so bookingdatetime here and BookingDateTime further down
	 * are two separate keys filling two fields. If both annotations were spelt the same, Gson
	 * would reject the class with an IllegalArgumentException.
	 */
	@SerializedName("bookingdatetime")
	private String bookingdatetime;

	@SerializedName("username")
	private String username;

	/**
	 * The same split applies here: assigndatetime and AssignDateTime are distinct keys, read by
	 * getAssigndatetime() and getAssignDateTime() respectively. Picking the wrong getter returns
	 * the other key's value, or null.
	 */
	@SerializedName("assigndatetime")
	private String assigndatetime;

	@SerializedName("bookingdatetext")
	private String bookingdatetext;

	/**
	 * assignuserid, bookinguserid and userid are three keys, each with its own field and
	 * accessors.
	 */
	@SerializedName("assignuserid")
	private String assignuserid;

	@SerializedName("bookingnumber")
	private String bookingnumber;

	/**
	 * bookingdate, bookingtime, bookingdatetext and bookingdatetime are four independent strings.
	 * None is derived from another, so updating one leaves the rest unchanged.
	 */
	@SerializedName("bookingdate")
	private String bookingdate;

	@SerializedName("servicename")
	private String servicename;

	@SerializedName("bookingtime")
	private String bookingtime;

	@SerializedName("useraddress")
	private String useraddress;

	@SerializedName("bookinguserid")
	private String bookinguserid;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("bookingid")
	private String bookingid;

	/**
	 * Stored as received; no URL check or loading happens here.
	 */
	@SerializedName("mainimage")
	private String mainimage;


	/**
	 * These capitalised field names mirror their JSON keys. setBookingDateTime and
	 * setAssignDateTime assign them without this., which works because the parameters start with a
	 * lowercase letter.
	 */
	@SerializedName("AssignDateTime")
	private String AssignDateTime;

	@SerializedName("BookingDateTime")
	private String BookingDateTime;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsercontact() {
		return usercontact;
	}

	public void setUsercontact(String usercontact) {
		this.usercontact = usercontact;
	}

	public String getServicedetail() {
		return servicedetail;
	}

	public void setServicedetail(String servicedetail) {
		this.servicedetail = servicedetail;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setUseraddress(String useraddress){
		this.useraddress = useraddress;
	}

	public String getUseraddress(){
		return useraddress;
	}

	public void setStatustext(String statustext){
		this.statustext = statustext;
	}

	public String getStatustext(){
		return statustext;
	}

	public void setUserid(String userid){
		this.userid = userid;
	}

	public String getUserid(){
		return userid;
	}

	public void setBookingid(String bookingid){
		this.bookingid = bookingid;
	}

	public String getBookingid(){
		return bookingid;
	}

	public void setAddressid(String addressid){
		this.addressid = addressid;
	}

	public String getAddressid(){
		return addressid;
	}

	public void setBookingdatetime(String bookingdatetime){
		this.bookingdatetime = bookingdatetime;
	}

	public String getBookingdatetime(){
		return bookingdatetime;
	}

	public void setAssigndatetime(String assigndatetime){
		this.assigndatetime = assigndatetime;
	}

	public String getAssigndatetime(){
		return assigndatetime;
	}

	public void setAssignuserid(String assignuserid){
		this.assignuserid = assignuserid;
	}

	public String getAssignuserid(){
		return assignuserid;
	}

	public void setServicename(String servicename){
		this.servicename = servicename;
	}

	public String getServicename(){
		return servicename;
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

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public String getLongitude(){
		return longitude;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public String getMainimage() {
		return mainimage;
	}

	public void setMainimage(String mainimage) {
		this.mainimage = mainimage;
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

	public String getBookinguserid() {
		return bookinguserid;
	}

	public void setBookinguserid(String bookinguserid) {
		this.bookinguserid = bookinguserid;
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

}
