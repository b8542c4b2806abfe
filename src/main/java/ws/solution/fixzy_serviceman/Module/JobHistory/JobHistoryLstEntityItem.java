/*
 * Holds one booking from the job history reply, which Gson decodes into the fields below by their
 * @SerializedName keys and collects in the lstEntity list of JobHistoryResponse. Besides the
 * booking identity and schedule, it carries customer contact details, a service description and
 * image reference, a numeric status beside its text form, and two charge amounts. Gson writes the
 * fields directly, so the setters matter only to code that builds or edits an item by hand. When a
 * key is missing, primitive fields fall back to false or 0 and object fields fall back to null.
 */
package ws.solution.fixzy_serviceman.Module.JobHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a primitive, a String or a Float, so Java serialization of an item needs nothing
 * extra.
 */
public class JobHistoryLstEntityItem implements Serializable {

    /**
     * This is a primitive boolean, so an absent isondemand key reads as false and cannot be told
     * apart from an explicit false.
     */
    @SerializedName("isondemand")
    private boolean isondemand;

    @SerializedName("shortdescription")
    private String shortdescription;

    @SerializedName("statustext")
    private String statustext;

    @SerializedName("userid")
    private String userid;

    @SerializedName("bookingid")
    private String bookingid;

    /**
     * This is stored as the raw String from the reply, and nothing in this class checks or
     * resolves it.
     */
    @SerializedName("mainimage")
    private String mainimage;

    @SerializedName("servicedetail")
    private String servicedetail;

    @SerializedName("assignuserid")
    private String assignuserid;

    @SerializedName("name")
    private String name;

    @SerializedName("bookingnumber")
    private String bookingnumber;

    /**
     * This is kept as the raw text from the reply, like bookingdate and bookingtime, and no date
     * parsing happens in this class.
     */
    @SerializedName("updateddatetime")
    private String updateddatetime;

    @SerializedName("serviceid")
    private String serviceid;

    @SerializedName("username")
    private String username;

    /**
     * status is a plain int, so a missing key yields 0. statustext is a separate String that Gson
     * fills independently, and nothing here keeps the two in step.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("bookingdate")
    private String bookingdate;

    @SerializedName("bookingtime")
    private String bookingtime;

    @SerializedName("bookingdatetext")
    private String bookingdatetext;

    /**
     * This is a boxed Float, so an absent charge stays null rather than 0.0. gstcharge below
     * follows the same rule, and unboxing either one without a null check throws
     * NullPointerException.
     */
    @SerializedName("totalcharge")
    private Float totalcharge;

    @SerializedName("gstcharge")
    private Float gstcharge;

    @SerializedName("landmark")
    private String landmark;

    @SerializedName("useraddress")
    private String useraddress;

    @SerializedName("usercontact")
    private String usercontact;

    /**
     * Gson calls this no-argument constructor before it assigns the fields, so each field starts
     * at its Java default.
     */
    public JobHistoryLstEntityItem() {
    }

    public String getMainimage() {
        return mainimage;
    }

    public void setMainimage(String mainimage) {
        this.mainimage = mainimage;
    }

    public void setIsondemand(boolean isondemand){
        this.isondemand = isondemand;
    }

    /**
     * The name uses the is prefix that JavaBeans give boolean getters, which yields isIsondemand
     * because the property name already begins with is.
     */
    public boolean isIsondemand(){
        return isondemand;
    }

    public void setShortdescription(String shortdescription){
        this.shortdescription = shortdescription;
    }

    public String getShortdescription(){
        return shortdescription;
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

    public void setServicedetail(String servicedetail){
        this.servicedetail = servicedetail;
    }

    public String getServicedetail(){
        return servicedetail;
    }

    public void setAssignuserid(String assignuserid){
        this.assignuserid = assignuserid;
    }

    public String getAssignuserid(){
        return assignuserid;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setBookingnumber(String bookingnumber){
        this.bookingnumber = bookingnumber;
    }

    public String getBookingnumber(){
        return bookingnumber;
    }

    public void setUpdateddatetime(String updateddatetime){
        this.updateddatetime = updateddatetime;
    }

    public String getUpdateddatetime(){
        return updateddatetime;
    }

    public void setServiceid(String serviceid){
        this.serviceid = serviceid;
    }

    public String getServiceid(){
        return serviceid;
    }

    public void setUsername(String username){
        this.username = username;
    }

    public String getUsername(){
        return username;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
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

    public Float getTotalcharge() {
        return totalcharge;
    }

    public void setTotalcharge(Float totalcharge) {
        this.totalcharge = totalcharge;
    }

    public Float getGstcharge() {
        return gstcharge;
    }

    public void setGstcharge(Float gstcharge) {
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

    public String getUsercontact() {
        return usercontact;
    }

    public void setUsercontact(String usercontact) {
        this.usercontact = usercontact;
    }

    /**
     * The boolean, the status int and both Float charges print without quotes, and String fields
     * print inside single quotes, so a null String shows as 'null'.
     */
    @Override
    public String toString() {
        return "JobHistoryLstEntityItem{" +
                "isondemand=" + isondemand +
                ", shortdescription='" + shortdescription + '\'' +
                ", statustext='" + statustext + '\'' +
                ", userid='" + userid + '\'' +
                ", bookingid='" + bookingid + '\'' +
                ", mainimage='" + mainimage + '\'' +
                ", servicedetail='" + servicedetail + '\'' +
                ", assignuserid='" + assignuserid + '\'' +
                ", name='" + name + '\'' +
                ", bookingnumber='" + bookingnumber + '\'' +
                ", updateddatetime='" + updateddatetime + '\'' +
                ", serviceid='" + serviceid + '\'' +
                ", username='" + username + '\'' +
                ", status=" + status +
                ", bookingdate='" + bookingdate + '\'' +
                ", bookingtime='" + bookingtime + '\'' +
                ", bookingdatetext='" + bookingdatetext + '\'' +
                ", totalcharge=" + totalcharge +
                ", gstcharge=" + gstcharge +
                ", landmark='" + landmark + '\'' +
                ", useraddress='" + useraddress + '\'' +
                ", usercontact='" + usercontact + '\'' +
                '}';
    }
}
