package app.ads.request;

/**
 * Holds three flags about the device: sideloading, SD card availability and sound. Each is set
 * once by the constructor and may be null.
 */
public final class DeviceCapabilities
{
	@t8.b_2("is_sideload_enabled")
	private Boolean sideloadEnabled;
	
	@t8.b_2("sd_card_available")
	private Boolean sdCardAvailable;
	
	@t8.b_2("sound_enabled")
	private Boolean soundEnabled;

	public DeviceCapabilities(Boolean sideloadEnabled, Boolean sdCardAvailable, Boolean soundEnabled)
	{
		this.sideloadEnabled = sideloadEnabled;
		this.sdCardAvailable = sdCardAvailable;
		this.soundEnabled = soundEnabled;
	}
}
