package com.lanvatia.lib;

/**
 * A struct that the schemes read and write.
 */
public interface StructBase {
}
