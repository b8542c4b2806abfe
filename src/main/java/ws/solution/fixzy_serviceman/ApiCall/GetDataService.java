/*
 * Declares the HTTP API as a Retrofit interface: every method issues a POST and returns an
 * unexecuted Call, which the caller runs with execute or enqueue. The response body is converted
 * to the declared type. Fixed paths are relative and resolve against the Retrofit base URL.
 * Protected endpoints take the whole Authorization header value as a String.
 */
package ws.solution.fixzy_serviceman.ApiCall;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import ws.solution.fixzy_serviceman.Module.AssignServiceStart.ServiceStartResponse;
import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServicesResponse;
import ws.solution.fixzy_serviceman.Module.AvailableService.AvailableServiceResponse;
import ws.solution.fixzy_serviceman.Module.DashboardCount.DashboardCountResponse;
import ws.solution.fixzy_serviceman.Module.ForgotPassResponse;
import ws.solution.fixzy_serviceman.Module.JobHistory.JobHistoryResponse;
import ws.solution.fixzy_serviceman.Module.LocationManager.SaveTrackingResponse;
import ws.solution.fixzy_serviceman.Module.LoginResponse;
import ws.solution.fixzy_serviceman.Module.PickService.PickServiceResponse;
import ws.solution.fixzy_serviceman.Module.ServiceDetails.ServiceDetailsResponse;
import ws.solution.fixzy_serviceman.Module.aboutUs.AboutUsResponse;
import ws.solution.fixzy_serviceman.Module.category.CategoryResponse;
import ws.solution.fixzy_serviceman.Module.slider.SliderResponse;
import ws.solution.fixzy_serviceman.Module.userProfile.UserProfileResponse;

public interface GetDataService {

    @FormUrlEncoded
    @POST("token")
    Call<LoginResponse> login(@FieldMap Map<String, String> fields);

    /**
     * A RequestBody parameter is written unchanged, bypassing the converter, so the caller chooses
     * both the content and the media type.
     */
    @POST("Slider/GetSlider")
    Call<SliderResponse> GetSlider(@Body RequestBody param);

    @POST("Category/GetCategory")
    Call<CategoryResponse> GetCategory(@Body RequestBody param);

    @POST("Servicemen/GetAllServicesByServicemen")
    Call<GetAllServicesResponse> GetAllServicesByServicemen(@Header("Authorization") String header, @Body RequestBody body);

    @POST("Servicemen/GetBookedServiceDetailForServicemen")
    Call<ServiceDetailsResponse> GetBookedServiceDetailForServicemen(@Header("Authorization") String header, @Body RequestBody body);

    @POST("User/GetProfile")
    Call<UserProfileResponse> GetProfile(@Header("Authorization") String header, @Body RequestBody body);

    @POST("User/ForgotPassword")
    Call<ForgotPassResponse> ForgotPassword(@Body RequestBody body);

    @POST("Dashboard/GetDashboardCount")
    Call<DashboardCountResponse> GetDashboardCount(@Header("Authorization") String header);

    @POST("Servicemen/ChangeAssignToInprogress")
    Call<ServiceStartResponse> ChangeAssignToInprogress(@Header("Authorization") String header, @Body RequestBody body);

    /**
     * Shares ServiceStartResponse with ChangeAssignToInprogress, so both replies are parsed into
     * the same shape.
     */
    @POST("Service/ServiceComplete")
    Call<ServiceStartResponse> ServiceComplete(@Header("Authorization") String header, @Body RequestBody body);

    @POST("User/GetContantManagement")
    Call<AboutUsResponse> GetContantManagement(@Body RequestBody param);

    @POST("LocationTracker/SaveTracking")
    Call<SaveTrackingResponse> SaveTracking(@Header("Authorization") String header, @Body RequestBody param);

    @POST("Servicemen/GetCompletedJobHistory")
    Call<JobHistoryResponse> GetCompletedJobHistory(@Header("Authorization") String header, @Body RequestBody body);

    @POST("Servicemen/GetAvailableServices")
    Call<AvailableServiceResponse> GetAvailableServices(@Header("Authorization") String header);

    /**
     * The method name differs from its path: it posts to Servicemen/RequestServiceAssign.
     */
    @POST("Servicemen/RequestServiceAssign")
    Call<PickServiceResponse> GetPickService(@Header("Authorization") String header, @Body RequestBody body);

    @POST
    Call<Object> CallSimplePostServiceCall(@Url String url, @Body RequestBody body);

    @POST
    Call<Object> CallHeaderPostServiceCall(@Url String url, @Header("Authorization") String header, @Body RequestBody body);

    /**
     * Same form encoding as login, but at a URL chosen when called.
     */
    @FormUrlEncoded
    @POST
    Call<Object> CallPostTokenServiceCall(@Url String url, @FieldMap Map<String, String> fields);

}
