/*
 * Subscription record inside a profile reply, filled by Gson from lowercase JSON keys. Every field
 * but status is a string, so dates and remaningservice arrive unparsed, and any date comparison or
 * arithmetic must parse them first. A missing key leaves a string field null and leaves status at
 * 0, so an absent status and a real 0 look the same.
 */
package ws.solution.fixzy_serviceman.Module.userProfile;

import com.google.gson.annotations.SerializedName;

public class EntSubscription {

    /**
     * The key keeps the spelling remaningservice. The value is text, so numeric use needs parsing,
     * for example Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text.
     */
    @SerializedName("remaningservice")
    private String remaningservice;

    @SerializedName("subscribedate")
    private String subscribedate;

    @SerializedName("packageid")
    private String packageid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("subscriptionid")
    private String subscriptionid;

    /**
     * The start, end, subscribe and approval dates all stay in whatever text format the reply
     * uses, and nothing here checks their order.
     */
    @SerializedName("subscriptionenddate")
    private String subscriptionenddate;

    @SerializedName("approvaldatetime")
    private String approvaldatetime;

    /**
     * Held as text, so matching it against another user id is a string comparison with equals.
     */
    @SerializedName("userid")
    private String userid;

    @SerializedName("subscriptionstartdate")
    private String subscriptionstartdate;

    /**
     * The only numeric field here. Gson fails the whole parse with an exception if the reply sends
     * a value here that is not a number.
     */
    @SerializedName("status")
    private int status;

    public void setRemaningservice(String remaningservice) {
        this.remaningservice = remaningservice;
    }

    public String getRemaningservice() {
        return remaningservice;
    }

    public void setSubscribedate(String subscribedate) {
        this.subscribedate = subscribedate;
    }

    public String getSubscribedate() {
        return subscribedate;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSubscriptionid(String subscriptionid) {
        this.subscriptionid = subscriptionid;
    }

    public String getSubscriptionid() {
        return subscriptionid;
    }

    public void setSubscriptionenddate(String subscriptionenddate) {
        this.subscriptionenddate = subscriptionenddate;
    }

    public String getSubscriptionenddate() {
        return subscriptionenddate;
    }

    public void setApprovaldatetime(String approvaldatetime) {
        this.approvaldatetime = approvaldatetime;
    }

    public String getApprovaldatetime() {
        return approvaldatetime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setSubscriptionstartdate(String subscriptionstartdate) {
        this.subscriptionstartdate = subscriptionstartdate;
    }

    public String getSubscriptionstartdate() {
        return subscriptionstartdate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status is quoted like the rest, so an absent status key prints as status = '0'.
     */
    @Override
    public String toString() {
        return
                "EntSubscription{" +
                        "remaningservice = '" + remaningservice + '\'' +
                        ",subscribedate = '" + subscribedate + '\'' +
                        ",packageid = '" + packageid + '\'' +
                        ",name = '" + name + '\'' +
                        ",description = '" + description + '\'' +
                        ",subscriptionid = '" + subscriptionid + '\'' +
                        ",subscriptionenddate = '" + subscriptionenddate + '\'' +
                        ",approvaldatetime = '" + approvaldatetime + '\'' +
                        ",userid = '" + userid + '\'' +
                        ",subscriptionstartdate = '" + subscriptionstartdate + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
