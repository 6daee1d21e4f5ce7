/*
 * Factory whose create returns a new ItemStandardScheme on each call; the constructor's byte
 * argument is ignored.
 */
package com.lanvatia.lib;

final class PrimaryFactory implements Factory {
    private PrimaryFactory() {
    }

    PrimaryFactory(byte bit0) {
        this();
    }

    @Override
    public final Provider create() {
        return new ItemStandardScheme((byte) 0);
    }
}
