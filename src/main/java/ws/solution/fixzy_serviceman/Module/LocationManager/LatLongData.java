/*
 * Carries one position fix with its record id, serviceman id, save and sync timestamps, a result
 * string and a sync flag. It has no Gson annotations, so nothing here ties it to a JSON key
 * layout.
 */
package ws.solution.fixzy_serviceman.Module.LocationManager;

/**
 * No no-arg constructor is declared, so every instance starts from the eight-argument constructor
 * and can then be changed through the setters.
 */
public class LatLongData {
    /**
     * Read through isSync() and written through setSync(boolean), the bean-style names for a
     * primitive boolean property.
     */
    private boolean isSync;
    private String latLongId;
    private String servicemanId;
    /**
     * Coordinates and both timestamps are kept as text, so no parsing or range check happens here,
     * and a malformed value passes through unchanged.
     */
    private String latitude;
    private String longitude;
    private String saveDateTime;
    private String syncDateTime;
    private String result;

    public LatLongData(boolean isSync, String latLongId, String servicemanId, String latitude, String longitude, String saveDateTime, String syncDateTime, String result) {
        this.isSync = isSync;
        this.latLongId = latLongId;
        this.servicemanId = servicemanId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.saveDateTime = saveDateTime;
        this.syncDateTime = syncDateTime;
        this.result = result;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getLatLongId() {
        return latLongId;
    }

    public void setLatLongId(String latLongId) {
        this.latLongId = latLongId;
    }

    public String getServicemanId() {
        return servicemanId;
    }

    public void setServicemanId(String servicemanId) {
        this.servicemanId = servicemanId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSaveDateTime() {
        return saveDateTime;
    }

    public void setSaveDateTime(String saveDateTime) {
        this.saveDateTime = saveDateTime;
    }

    public String getSyncDateTime() {
        return syncDateTime;
    }

    public void setSyncDateTime(String syncDateTime) {
        this.syncDateTime = syncDateTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
