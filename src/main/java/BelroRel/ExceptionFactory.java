/*
 * Turns a MessageBuilder's code and text into a ServiceException.
 */
package BelroRel;

public class ExceptionFactory {

	public static ServiceException create(MessageBuilder message) {
		return new ServiceException(message.code, message.text);
	}
}
