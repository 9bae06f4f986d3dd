/*
 * Carries a message text and a numeric code, which stays 0 unless withCode sets it. withCode
 * changes and returns the same builder, and build returns it unchanged.
 */
package BelroRel;

public class MessageBuilder {

	final String text;
	int code;

	private MessageBuilder(String text) {
		this.text = text;
	}

	public static MessageBuilder of(String text) {
		return new MessageBuilder(text);
	}

	public static MessageBuilder format(String pattern, Object[] args) {
		return new MessageBuilder(Messages.format(pattern, args));
	}

	public MessageBuilder withCode(int code) {
		this.code = code;
		return this;
	}

	public MessageBuilder build() {
		return this;
	}
}
