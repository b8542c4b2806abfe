/*
 * Holds one booking record decoded from JSON by Gson. Gson matches each @SerializedName key to the
 * field below it and fills that field directly, so the setters are not on the parsing path.
 * Instances arrive in the lstEntity list of AvailableServiceResponse, one per element of the reply
 * array. Every field is an object type, so a field whose key is absent from the JSON stays null.
 * The getters and setters only read and write their matching field, and toString renders all
 * fifteen values in one string.
 */
package ws.solution.fixzy_serviceman.Module.AvailableService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, Integer or Float, and each of those is
 * itself serializable; a field of a non-serializable type would make Java serialization of an item
 * throw NotSerializableException.
 */
public class AvailableServiceLstEntityItem implements Serializable {

    @SerializedName("bookingid")
    private String bookingid;

    @SerializedName("userid")
    private String userid;

    @SerializedName("bookcategoryid")
    private String bookcategoryid;

    @SerializedName("addressid")
    private String addressid;

    @SerializedName("subscriptionid")
    private String subscriptionid;

    @SerializedName("bookingdate")
    private String bookingdate;

    @SerializedName("bookingtime")
    private String bookingtime;

    @SerializedName("extradetail")
    private String extradetail;

    /**
     * This is a boxed Integer rather than an int, so a missing or JSON null extracharge stays null
     * instead of becoming 0, and callers that unbox it must check for null first. It holds whole
     * numbers only, unlike totalcharge.
     */
    @SerializedName("extracharge")
    private Integer extracharge;

    /**
     * Float keeps fractional amounts such as 149.5. Like extracharge, it is null when the key is
     * absent, so unboxing it without a check throws NullPointerException.
     */
    @SerializedName("totalcharge")
    private Float totalcharge;

    @SerializedName("bookingdatetext")
    private String bookingdatetext;

    @SerializedName("username")
    private String username;

    @SerializedName("usercontact")
    private String usercontact;

    @SerializedName("useraddress")
    private String useraddress;

    @SerializedName("landmark")
    private String landmark;


    /**
     * Gson uses this public no-argument constructor to create the instance before it assigns the
     * fields; the constructor sets nothing, so every field starts null.
     */
    public AvailableServiceLstEntityItem() {
    }

    public String getBookingid() {
        return bookingid;
    }

    public void setBookingid(String bookingid) {
        this.bookingid = bookingid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBookcategoryid() {
        return bookcategoryid;
    }

    public void setBookcategoryid(String bookcategoryid) {
        this.bookcategoryid = bookcategoryid;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getSubscriptionid() {
        return subscriptionid;
    }

    public void setSubscriptionid(String subscriptionid) {
        this.subscriptionid = subscriptionid;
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

    public String getExtradetail() {
        return extradetail;
    }

    public void setExtradetail(String extradetail) {
        this.extradetail = extradetail;
    }

    public Integer getExtracharge() {
        return extracharge;
    }

    public void setExtracharge(Integer extracharge) {
        this.extracharge = extracharge;
    }

    public Float getTotalcharge() {
        return totalcharge;
    }

    public void setTotalcharge(Float totalcharge) {
        this.totalcharge = totalcharge;
    }

    public String getBookingdatetext() {
        return bookingdatetext;
    }

    public void setBookingdatetext(String bookingdatetext) {
        this.bookingdatetext = bookingdatetext;
    }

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

    public String getUseraddress() {
        return useraddress;
    }

    public void setUseraddress(String useraddress) {
        this.useraddress = useraddress;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * String fields are wrapped in single quotes and the two numeric fields are not, so a null
     * String prints as 'null' while a null number prints as a bare null.
     */
    @Override
    public String toString() {
        return "AvailableServiceLstEntityItem{" +
                "bookingid='" + bookingid + '\'' +
                ", userid='" + userid + '\'' +
                ", bookcategoryid='" + bookcategoryid + '\'' +
                ", addressid='" + addressid + '\'' +
                ", subscriptionid='" + subscriptionid + '\'' +
                ", bookingdate='" + bookingdate + '\'' +
                ", bookingtime='" + bookingtime + '\'' +
                ", extradetail='" + extradetail + '\'' +
                ", extracharge=" + extracharge +
                ", totalcharge=" + totalcharge +
                ", bookingdatetext='" + bookingdatetext + '\'' +
                ", username='" + username + '\'' +
                ", usercontact='" + usercontact + '\'' +
                ", useraddress='" + useraddress + '\'' +
                ", landmark='" + landmark + '\'' +
                '}';
    }
}
