package com.lanvatia.lib;

public final class ConditionChooser {
    final ReportController owner;
    private ExpiryCondition2 cachedCondition;
    private int primaryWidth;
    private int primaryHeight;
    private int fallbackWidth;
    private int fallbackHeight;

    public ConditionChooser(ReportController source) {
        // All sizes start at -1, meaning unset; the primary pair is then overwritten from the
        // config.
        this.primaryWidth = -1;
        this.primaryHeight = -1;
        this.fallbackWidth = -1;
        this.fallbackHeight = -1;
        this.owner = source;
        int[] sizes = source.config.getReportPolicy();
        this.primaryWidth = sizes[0];
        this.primaryHeight = sizes[1];
    }

    /**
     * Maps a policy type to a condition, reusing the cached one when it already has the matching
     * class. Unknown types fall back to pass-through.
     */
    private ExpiryCondition2 createCondition(int type, int value) {
        ExpiryCondition2 result;
        switch (type) {
            case 0:
                // Only case 6 uses the value argument; other types ignore it.
                result = cachedCondition instanceof BasicCondition ? cachedCondition : new BasicCondition();
                break;
            case 1:
                result = cachedCondition instanceof PassThroughCondition ? cachedCondition : new PassThroughCondition();
                break;
            case 4:
                result = cachedCondition instanceof ExpiryCondition ? cachedCondition : new ExpiryCondition(owner.state);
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
                result = new IdleTimeout(owner.state, value);
                break;
            case 8:
                result = cachedCondition instanceof TrackedCondition ? cachedCondition : new TrackedCondition(owner.state);
                break;
            default:
                result = cachedCondition instanceof PassThroughCondition ? cachedCondition : new PassThroughCondition();
                break;
        }
        return result;
    }

    public final ExpiryCondition2 selectCondition(boolean useFallback) {
        // The override switch takes priority over every other source and its condition is kept
        // only while still valid.
        if (owner.overrideSwitch.isOn()) {
            boolean reuseCurrent = cachedCondition instanceof OverrideCondition && cachedCondition.isValid();
            cachedCondition = reuseCurrent ? cachedCondition : new OverrideCondition(owner.state, owner.overrideSwitch);
        } else {
            // A still-valid fixed interval condition is returned as is, so none of the branches
            // below run.
            boolean reuseCurrent = cachedCondition instanceof FixedIntervalCondition && cachedCondition.isValid();
            if (!reuseCurrent) {
                // The interval setting is used only when the caller asks for the fallback and the
                // setting exists.
                if (useFallback && owner.intervalSetting.isSet()) {
                    cachedCondition = new FixedIntervalCondition((int) owner.intervalSetting.getValue());
                    ReportController.updateWidth(owner, (int) owner.intervalSetting.getValue());
                } else if (SdkLog.enabled && owner.config.isDebugEnabled()) {
                    cachedCondition = new TimeoutCondition(owner.state);
                } else if (owner.policySource.isReady() && "RPT".equals(owner.policySource.getOrigin())) {
                    int size = 0;
                    // Only policy 6 gets a size: the config interval if present, otherwise the
                    // primary height, or the fallback height when primary is not positive.
                    if (owner.policySource.getPolicy() == 6) {
                        if (owner.config.hasInterval()) {
                            size = owner.config.getInterval(90000);
                        } else {
                            size = primaryHeight > 0 ? primaryHeight : fallbackHeight;
                        }
                    }
                    cachedCondition = createCondition(owner.policySource.getPolicy(), size);
                } else {
                    // Primary sizes replace the fallback pair only when primary width is set (not
                    // -1); the width is passed as the type and the height as the value.
                    int width = fallbackWidth;
                    int height = fallbackHeight;
                    if (primaryWidth != -1) {
                        width = primaryWidth;
                        height = primaryHeight;
                    }
                    cachedCondition = createCondition(width, height);
                }
            }
        }
        return cachedCondition;
    }

    /**
     * Replaces the primary sizes from a new config; the cached condition is kept until the next
     * selection.
     */
    public final void applySizes(RemoteConfig config) {
        int[] sizes = config.getReportPolicy();
        primaryWidth = sizes[0];
        primaryHeight = sizes[1];
    }
}
