package com.lanvatia.lib;

/**
 * The bytes of a response, before a ResponseTransformer reads them.
 */
public class RawResponse {
	public final byte[] body;

	public RawResponse(byte[] body) {
		// Kept as given; the array is not copied.
		this.body = body;
	}
}
