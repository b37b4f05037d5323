/*
 * Holds a GDPR consent record of status, source, message version and timestamp, fixed at
 * construction. equals compares all four fields by value and requires exactly the same class.
 */
package app.ads.request;

public final class ConsentMessage
{
	@t8.b_2("status")
	private String status;
	
	@t8.b_2("source")
	private String source;
	@t8.b_2("message_version")
	private String messageVersion;
	@t8.b_2("timestamp")
	private Long timestamp;

	public ConsentMessage(String status, String source, String messageVersion, Long timestamp)
	{
		this.status = status;
		this.source = source;
		this.messageVersion = messageVersion;
		this.timestamp = timestamp;
	}

	@Override
	public final boolean equals(Object other)
	{
		if(this == other)
		{
			return true;
		}

		if(other != null && ConsentMessage.class == other.getClass())
		{
			ConsentMessage message = (ConsentMessage)other;
			// Each field of this object must be non-null here, or equals throws
			// NullPointerException.
			return (this.status.equals(message.status)) && (this.source.equals(message.source)) && (this.messageVersion.equals(message.messageVersion)) && (this.timestamp.equals(message.timestamp));
		}

		return false;
	}
}
