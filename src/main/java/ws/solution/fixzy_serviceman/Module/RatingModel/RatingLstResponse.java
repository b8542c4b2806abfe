/*
 * Describes one rating entry from a list reply: names, category, feedback, booking number and
 * date, and two integer ratings, each tied to its JSON key by an annotation. toString lists every
 * field on one line.
 */
package ws.solution.fixzy_serviceman.Module.RatingModel;

import com.google.gson.annotations.SerializedName;

public class RatingLstResponse {

public String getServiceMenName() {
	return ServiceMenName;
}

public void setServiceMenName(String serviceMenName) {
	ServiceMenName = serviceMenName;
}

/**
 * The JSON key and the field are both capitalised ServiceMenName, while toString labels it
 * serviceMenName. Gson matches on the annotation, so only that key spelling fills the field.
 */
@SerializedName("ServiceMenName")
private String ServiceMenName;

public String getCategory() {
	return category;
}

public void setCategory(String category) {
	this.category = category;
}

public Object getCategorygroup() {
	return categorygroup;
}

public void setCategorygroup(Object categorygroup) {
	this.categorygroup = categorygroup;
}

@SerializedName("category")
	private String category;

	/**
	 * Typed as Object, so Gson picks the Java type from the JSON value: an object becomes a map,
	 * an array becomes a list, and a number becomes a Double.
	 */
	@SerializedName("categorygroup")
	private Object categorygroup;

	@SerializedName("feedback")
	private String feedback;

	@SerializedName("username")
	private String username;

	@SerializedName("bookingnumber")
	private String bookingnumber;

	/**
	 * Also typed as Object, so the date arrives as whatever the JSON holds; a JSON string stays a
	 * String, and nothing here parses it.
	 */
	@SerializedName("BookingDate")
	private Object bookingDate;

	/**
	 * Boxed Integer rather than int, so a missing or null key leaves null, and callers must check
	 * for null before unboxing to avoid a NullPointerException.
	 */
	@SerializedName("rating")
	private Integer rating;

	@SerializedName("servicemanrating")
	private Integer servicemanrating;

	public void setFeedback(String feedback){
		this.feedback = feedback;
	}

	public String getFeedback(){
		return feedback;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public void setBookingnumber(String bookingnumber){
		this.bookingnumber = bookingnumber;
	}

	public String getBookingnumber(){
		return bookingnumber;
	}

	public void setBookingDate(Object bookingDate){
		this.bookingDate = bookingDate;
	}

	public Object getBookingDate(){
		return bookingDate;
	}

	public void setRating(Integer rating){
		this.rating = rating;
	}

	public Integer getRating(){
		return rating;
	}

	public void setServicemanrating(Integer servicemanrating){
		this.servicemanrating = servicemanrating;
	}

	public Integer getServicemanrating(){
		return servicemanrating;
	}

	@Override
	public String toString() {
		return "RatingLstResponse{" +
				"serviceMenName='" + ServiceMenName + '\'' +
				", category='" + category + '\'' +
				", categorygroup=" + categorygroup +
				", feedback='" + feedback + '\'' +
				", username='" + username + '\'' +
				", bookingnumber='" + bookingnumber + '\'' +
				", bookingDate=" + bookingDate +
				", rating=" + rating +
				", servicemanrating=" + servicemanrating +
				'}';
	}
}
