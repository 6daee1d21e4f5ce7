/*
 * Factory whose create returns a new SecondaryProvider each time; the byte argument of its
 * constructor is unused.
 */
package com.lanvatia.lib;

final class SecondaryFactory implements Factory {
    private SecondaryFactory() {
    }

    SecondaryFactory(byte bit0) {
        this();
    }

    @Override
    public final Provider create() {
        return new SecondaryProvider((byte) 0);
    }
}
