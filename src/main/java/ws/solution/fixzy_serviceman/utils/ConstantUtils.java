package ws.solution.fixzy_serviceman.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Preference keys, intent extra keys and the date formats shared by the screens.
 */
public class ConstantUtils {

    // Preference keys
    public static final String TOKEN = "token";
    public static final String USER_PROFILE = "user_profile";
    public static final String IS_SERVICE_PICKD = "is_service_picked";
    public static final String PICK_SERVICE_ID = "pick_service_id";
    public static final String PICK_SERVICE_ASSIGN_ID = "pick_service_assign_id";
    public static final String TRACKING_LAT = "tracking_lat";
    public static final String TRACKING_LONG = "tracking_long";
    public static final String CONTACT_US_DETAILS = "contact_us_details";
    public static final String TERMS_AND_CONDITIONS_DETAILS = "terms_and_conditions_details";
    public static final String PRIVACY_POLICY_DETAILS = "privacy_policy_details";

    // Intent extra keys
    public static final String BOOKING_ID = "booking_id";
    public static final String SERVICE_NAME = "service_name";
    public static final String SERVICE_USER_ID = "service_user_id";
    public static final String SERVICE_BOOKING_ID = "service_booking_id";
    public static final String SERVICE_IMAGE_URL = "service_image_url";

    /**
     * Set by the messaging service when a new push token arrives.
     */
    public static String FCM_TOKEN = "";

    /**
     * Server date times, e.g. "2026-12-01T10:30:00" once the fraction after the dot is cut off.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
    public static final SimpleDateFormat MonthDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
}
