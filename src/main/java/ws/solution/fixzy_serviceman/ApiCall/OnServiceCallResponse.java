/*
 * Callback receiving either a success payload object or a failure message string.
 */
package ws.solution.fixzy_serviceman.ApiCall;

public interface OnServiceCallResponse {

    void onResponseSuccess(Object response);
    void onResponseFail(String msg);
}
