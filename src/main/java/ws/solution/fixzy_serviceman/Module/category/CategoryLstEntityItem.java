/*
 * Holds one category's id and name, which Gson fills from the JSON keys "id" and "name".
 */
package ws.solution.fixzy_serviceman.Module.category;

import com.google.gson.annotations.SerializedName;

public class CategoryLstEntityItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
