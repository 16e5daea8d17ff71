/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters.
 */
package core.local.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Helper {
	/**
	 * Returns the MD5 hex digest of the string.
	 */
	public static final String md5(final String s) {
		String result = "";
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest
					.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII text is hashed in that
			// encoding.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (int i = 0, len = messageDigest.length; i < len; i++) {
				String hex = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads single-digit values: byte 0x0a gives "a", which becomes "0a", keeping two
				// characters per byte.
				if (hex.length() == 1)
					hexString.append('0');
				hexString.append(hex);
			}
			result = hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Stays "" if the MD5 algorithm is unavailable.
		return result;
	}
}
