/* Small replacement for an outside codec: URL-safe Base64 text, by Apache Commons Codec. */
package com.common.codec.text;

import org.apache.commons.codec.binary.Base64;

public final class ByteEncoder {
	public static String encode(byte[] bytes) {
		return Base64.encodeBase64URLSafeString(bytes);
	}
}
