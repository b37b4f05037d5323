package app.ads.request;

/**
 * Groups the CCPA, GDPR and COPPA records into one object, each set by the constructor and each
 * possibly null.
 */
public final class PrivacyRegulations
{
	@t8.b_2("ccpa")
	private CcpaStatus ccpa;
	
	@t8.b_2("gdpr")
	private ConsentMessage gdpr;
	
	@t8.b_2("coppa")
	private CoppaFlag coppa;

	public PrivacyRegulations(CcpaStatus ccpa, ConsentMessage gdpr, CoppaFlag coppa)
	{
		this.ccpa = ccpa;
		this.gdpr = gdpr;
		this.coppa = coppa;
	}
}
