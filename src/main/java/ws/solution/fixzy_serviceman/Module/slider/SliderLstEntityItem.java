/*
 * One slider entry with a name, an id and an image value. All three are strings that Gson fills
 * from lowercase keys, and a missing key leaves its field null.
 */
package ws.solution.fixzy_serviceman.Module.slider;

import com.google.gson.annotations.SerializedName;

public class SliderLstEntityItem {

    @SerializedName("slidername")
    private String slidername;

    @SerializedName("id")
    private String id;

    /**
     * Stored as the raw string from the reply; nothing here checks or resolves it.
     */
    @SerializedName("sliderimage")
    private String sliderimage;

    public void setSlidername(String slidername) {
        this.slidername = slidername;
    }

    public String getSlidername() {
        return slidername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSliderimage(String sliderimage) {
        this.sliderimage = sliderimage;
    }

    public String getSliderimage() {
        return sliderimage;
    }

    /**
     * Prints every field in quotes, showing 'null' for absent ones.
     */
    @Override
    public String toString() {
        return
                "SliderLstEntityItem{" +
                        "slidername = '" + slidername + '\'' +
                        ",id = '" + id + '\'' +
                        ",sliderimage = '" + sliderimage + '\'' +
                        "}";
    }
}
