/*
 * Gathers device state for a request: battery saver, language, time zone, volume level and
 * advertising ID, plus two DeviceIds entries and a DeviceCapabilities extension. Every field is a
 * reference type set once by the constructor, so any of them may be null.
 */
package app.ads.request;

public final class DeviceInfo
{
	@t8.b_2("battery_saver_enabled")
	private Boolean batterySaverEnabled;
	
	@t8.b_2("language")
	private String language;
	
	@t8.b_2("time_zone")
	private String timeZone;
	
	@t8.b_2("volume_level")
	private Double volumeLevel;
	
	@t8.b_2("ifa")
	private String advertisingId;
	
	@t8.b_2("amazon")
	private DeviceIds amazonIds;
	
	@t8.b_2("android")
	private DeviceIds androidIds;
	
	@t8.b_2("extension")
	private DeviceCapabilities capabilities;

	public DeviceInfo(Boolean batterySaverEnabled, String language, String timeZone, Double volumeLevel, String advertisingId, DeviceIds amazonIds, DeviceIds androidIds, DeviceCapabilities capabilities)
	{
		this.batterySaverEnabled = batterySaverEnabled;
		this.language = language;
		this.timeZone = timeZone;
		this.volumeLevel = volumeLevel;
		this.advertisingId = advertisingId;
		this.amazonIds = amazonIds;
		this.androidIds = androidIds;
		this.capabilities = capabilities;
	}
}
