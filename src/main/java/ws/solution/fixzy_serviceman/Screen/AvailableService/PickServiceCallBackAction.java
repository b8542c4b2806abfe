/*
 * Callback that AvailableServiceActivity implements to receive the service item the serviceman
 * chose to pick.
 */
package ws.solution.fixzy_serviceman.Screen.AvailableService;

import ws.solution.fixzy_serviceman.Module.AvailableService.AvailableServiceLstEntityItem;

public interface PickServiceCallBackAction {
    void pickServiceCallBack(AvailableServiceLstEntityItem item);
}
