/*
 * A condition that leaves the decision unchanged: accept returns the previous result it is given.
 */
package com.lanvatia.lib;

public final class PassThroughCondition extends ExpiryCondition2 {
    @Override
    public final boolean accept(boolean previous) {
        return previous;
    }
}
