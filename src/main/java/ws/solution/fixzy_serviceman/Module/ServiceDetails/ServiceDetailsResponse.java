/*
 * Reads a service-details reply into three parts: this package's FormResult, lstEntity as
 * ServiceLstEntityItem records, and lstBookingImages as ServiceLstImagesItem records. Gson builds
 * one item per array element, and a missing key leaves its list null.
 */
package ws.solution.fixzy_serviceman.Module.ServiceDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceDetailsResponse{

	@SerializedName("FormResult")
	private FormResult formResult;

	@SerializedName("lstEntity")
	private List<ServiceLstEntityItem> lstEntity;

	/**
	 * The Java name differs from the JSON key lstBookingImages. The annotation, not the field
	 * name, decides which key fills the field, so renaming the field is harmless but changing the
	 * annotation is not.
	 */
	@SerializedName("lstBookingImages")
	private List<ServiceLstImagesItem> serviceLstImagesItems;

	public List<ServiceLstImagesItem> getServiceLstImagesItems() {
		return serviceLstImagesItems;
	}

	public void setServiceLstImagesItems(List<ServiceLstImagesItem> serviceLstImagesItems) {
		this.serviceLstImagesItems = serviceLstImagesItems;
	}

	public void setFormResult(FormResult formResult){
		this.formResult = formResult;
	}

	public FormResult getFormResult(){
		return formResult;
	}

	public void setLstEntity(List<ServiceLstEntityItem> lstEntity){
		this.lstEntity = lstEntity;
	}

	public List<ServiceLstEntityItem> getLstEntity(){
		return lstEntity;
	}
}
