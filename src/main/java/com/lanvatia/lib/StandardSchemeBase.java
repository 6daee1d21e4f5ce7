package com.lanvatia.lib;

/**
 * Base of the schemes that write each field behind a FieldHeader and end with a stop marker.
 */
abstract class StandardSchemeBase<T extends StructBase> implements Provider {
}
