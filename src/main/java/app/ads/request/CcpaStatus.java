package app.ads.request;

/**
 * Holds a single CCPA status string set by the constructor.
 */
public final class CcpaStatus
{
	@t8.b_2("status")
	private String status;

	public CcpaStatus(String status)
	{
		this.status = status;
	}
}
