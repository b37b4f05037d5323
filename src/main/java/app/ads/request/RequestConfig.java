package app.ads.request;

import java.util.List;

/**
 * Holds per-request settings: a config extension string, an ordinal view number, a list of
 * precached tokens and the SDK user agent.
 */
public final class RequestConfig
{
	@t8.b_2("config_extension")
	private String configExtension;
	
	@t8.b_2("ordinal_view")
	private Integer ordinalView;
	
	@t8.b_2("precached_tokens")
	private List<String> precachedTokens;
	
	@t8.b_2("sdk_user_agent")
	private String sdkUserAgent;

	public RequestConfig(String configExtension, Integer ordinalView, List<String> precachedTokens, String sdkUserAgent)
	{
		this.configExtension = configExtension;
		this.ordinalView = ordinalView;
		// The list is stored by reference, so later changes by the caller show up here.
		this.precachedTokens = precachedTokens;
		this.sdkUserAgent = sdkUserAgent;
	}
}
