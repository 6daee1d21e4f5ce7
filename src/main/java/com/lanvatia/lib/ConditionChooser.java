/*
 * Picks and caches the ExpiryCondition2 that a ReportController uses. selectCondition checks its
 * sources in a fixed order: the override switch, a cached fixed interval, a stored interval
 * setting, debug mode, a remote policy, and finally the local primary or fallback policy. A cached
 * instance of the matching class is returned again where allowed, so per-instance state survives
 * across calls. The primary policy pair comes from the controller's config at construction and
 * from applyPolicy. The fallback pair keeps its initial -1 values within this class.
 */
package com.lanvatia.lib;

public final class ConditionChooser {
    final ReportController owner;
    /**
     * The last condition returned. Both createCondition and selectCondition reuse it when its
     * class matches the one they need.
     */
    private ExpiryCondition2 cachedCondition;
    private int primaryPolicy;
    private int primaryInterval;
    private int fallbackPolicy;
    private int fallbackInterval;

    public ConditionChooser(ReportController controller) {
        // All four start at -1, meaning unset; the primary pair is then overwritten from the
        // config.
        this.primaryPolicy = -1;
        this.primaryInterval = -1;
        this.fallbackPolicy = -1;
        this.fallbackInterval = -1;
        this.owner = controller;
        // The report policy is read as a pair: index 0 is the policy type and index 1 is its
        // interval.
        int[] policy = controller.config.getReportPolicy();
        this.primaryPolicy = policy[0];
        this.primaryInterval = policy[1];
    }

    /**
     * Maps a type to a condition: 0 basic, 1 pass-through, 4 expiry, 5 network, 6 idle timeout
     * with the given value, 8 tracked, and any other type, including -1, pass-through. Only type 6
     * uses value. The result is not stored here; the caller assigns it to cachedCondition.
     */
    private ExpiryCondition2 createCondition(int type, int value) {
        ExpiryCondition2 result;
        switch (type) {
            case 0:
                result = cachedCondition instanceof BasicCondition ? cachedCondition : new BasicCondition();
                break;
            case 1:
                result = cachedCondition instanceof PassThroughCondition ? cachedCondition : new PassThroughCondition();
                break;
            case 4:
                result = cachedCondition instanceof ExpiryCondition ? cachedCondition : new ExpiryCondition(owner.session);
                break;
            case 5:
                result = cachedCondition instanceof NetworkCondition ? cachedCondition : new NetworkCondition(ReportController.appContext);
                break;
            case 6:
                // An existing timeout is reused and only gets the new value
                if (cachedCondition instanceof IdleTimeout) {
                    IdleTimeout existing = (IdleTimeout) cachedCondition;
                    existing.setTimeout(value);
                    result = existing;
                    break;
                }
                result = new IdleTimeout(owner.session, value);
                break;
            case 8:
                result = cachedCondition instanceof TrackedCondition ? cachedCondition : new TrackedCondition(owner.session);
                break;
            default:
                result = cachedCondition instanceof PassThroughCondition ? cachedCondition : new PassThroughCondition();
                break;
        }
        return result;
    }

    public final ExpiryCondition2 selectCondition(boolean useFallback) {
        if (owner.overrideSwitch.isOn()) {
            // With the override switch on, a valid cached OverrideCondition is kept; otherwise a
            // new one is built from the session and the switch.
            boolean reuseCurrent = cachedCondition instanceof OverrideCondition && cachedCondition.isValid();
            cachedCondition = reuseCurrent ? cachedCondition : new OverrideCondition(owner.session, owner.overrideSwitch);
        } else {
            // Only a valid FixedIntervalCondition is kept outright. Any other cached condition
            // goes through a fresh choice on each call, though createCondition may still hand back
            // the same instance.
            boolean reuseCurrent = cachedCondition instanceof FixedIntervalCondition && cachedCondition.isValid();
            if (!reuseCurrent) {
                if (useFallback && owner.intervalSetting.isSet()) {
                    cachedCondition = new FixedIntervalCondition((int) owner.intervalSetting.getValue());
                    // The same stored value goes to both the new condition and the controller's
                    // interval, e.g. 60000 to each.
                    ReportController.setInterval(owner, (int) owner.intervalSetting.getValue());
                } else if (SdkLog.enabled && owner.config.isDebugEnabled()) {
                    cachedCondition = new TimeoutCondition(owner.session);
                } else if (owner.policySource.isReady() && "RPT".equals(owner.policySource.getOrigin())) {
                    int interval = 0;
                    // Only policy 6 gets an interval: the config interval if present, otherwise the
                    // primary interval, or the fallback interval when primary is not positive.
                    if (owner.policySource.getPolicy() == 6) {
                        if (owner.config.hasInterval()) {
                            interval = owner.config.getInterval(90000);
                        } else {
                            // For example, with no config interval, primaryInterval 0 and
                            // fallbackInterval -1, the interval becomes -1.
                            interval = primaryInterval > 0 ? primaryInterval : fallbackInterval;
                        }
                    }
                    cachedCondition = createCondition(owner.policySource.getPolicy(), interval);
                } else {
                    // The primary pair replaces the fallback pair only when the primary policy
                    // is set (not -1).
                    int policy = fallbackPolicy;
                    int interval = fallbackInterval;
                    if (primaryPolicy != -1) {
                        policy = primaryPolicy;
                        interval = primaryInterval;
                    }
                    cachedCondition = createCondition(policy, interval);
                }
            }
        }
        return cachedCondition;
    }

    /**
     * Replaces the primary policy and interval from a new config; the cached condition is kept until the next
     * selection.
     */
    public final void applyPolicy(RemoteConfig config) {
        int[] policy = config.getReportPolicy();
        primaryPolicy = policy[0];
        primaryInterval = policy[1];
    }
}
