/*
 * Holds only the serviceman's user id. LoginActivity fills it with setUserid after a successful
 * sign-in.
 */
package ws.solution.fixzy_serviceman.Module.userProfile.registeruserProfile;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in serviceman as stored under ConstantUtils.USER_PROFILE.
 */
public class RegisterUserLstResponse {

    /**
     * Gson reads and writes this field under the "userid" key.
     */
    @SerializedName("userid")
    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
