package app.ads.request;

/**
 * Holds one boolean COPPA flag set at construction.
 */
public final class CoppaFlag
{
	@t8.b_2("is_coppa")
	private boolean coppa;

	public CoppaFlag(boolean coppa)
	{
		this.coppa = coppa;
	}
}
