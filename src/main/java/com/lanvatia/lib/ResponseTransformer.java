/*
 * Converts a RawResponse into a StructInputProtocol; Serializable, so implementations can be
 * serialized.
 */
package com.lanvatia.lib;

import java.io.Serializable;

public interface ResponseTransformer extends Serializable {
    public StructInputProtocol transform(RawResponse response);
}
