package ws.solution.fixzy_serviceman.Module.userProfile;

import com.google.gson.annotations.SerializedName;

/**
 * One serviceman's profile. Stored as it is under ConstantUtils.USER_PROFILE, where the screens
 * read it back as a RegisterUserLstResponse: the "userid" key is what they share.
 */
public class ProfileLstEntityItem {

    @SerializedName("userid")
    private String userid;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("useremail")
    private String useremail;

    @SerializedName("usercontact")
    private String usercontact;

    @SerializedName("categoryname")
    private String categoryname;

    public String getUserid() {
        return userid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getUsercontact() {
        return usercontact;
    }

    public String getCategoryname() {
        return categoryname;
    }
}
