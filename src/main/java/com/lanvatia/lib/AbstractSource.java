package com.lanvatia.lib;

/**
 * Base of the compact schemes: fields in a fixed order, the optional ones announced by a bit set,
 * over a BinaryProtocolReader.
 */
abstract class AbstractSource implements Provider {
}
