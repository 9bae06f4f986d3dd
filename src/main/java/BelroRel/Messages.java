package BelroRel;

public class Messages {

	// Puts each argument in place of {0}, {1}, ...; quotes are left as they are
	public static String format(String pattern, Object[] args) {
		for (int i = 0; i < args.length; i++)
			pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
		return pattern;
	}
}
