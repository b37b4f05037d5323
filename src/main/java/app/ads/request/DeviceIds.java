package app.ads.request;

/**
 * Two public ID strings assigned directly by callers; DeviceInfo holds one for amazon and one for
 * android.
 */
public final class DeviceIds
{
	@t8.b_2("android_id")
	public String androidId;
	
	@t8.b_2("app_set_id")
	public String appSetId;
}
