package com.lanvatia.lib;

import android.content.Context;

/**
 * Holds what decides when the kept events are reported (the online config, the override switch,
 * the interval setting, the policy source) and reports them through EventReporter when the
 * condition that ConditionChooser picks says so.
 */
public final class ReportController implements SessionListener {
	/**
	 * Static, so the last controller built sets it for all; sendIfDue reports through it.
	 */
	static Context appContext;
	final Session session;
	RemoteConfig config;
	final OverrideSwitch overrideSwitch = new OverrideSwitch();
	final IntervalSetting intervalSetting = new IntervalSetting();
	final PolicySource policySource = new PolicySource();
	final ConditionChooser chooser;
	/** The fixed interval last put in effect. */
	private int interval;

	public ReportController(Context context) {
		appContext = context.getApplicationContext();
		session = Session.getInstance(context);
		ConfigStore store = ConfigStore.getInstance(context);
		config = store.getConfig();
		chooser = new ConditionChooser(this);
		// applyConfig uses the chooser, so the listener is added only after chooser is set.
		store.addListener(this);
	}

	/**
	 * Sets the private interval from outside the class.
	 */
	static void setInterval(ReportController owner, int value) {
		owner.interval = value;
	}

	/** A new online config brings its debug switch, interval and policy. */
	@Override
	public void applyConfig(RemoteConfig config) {
		this.config = config;
		chooser.applyPolicy(config);
	}

	/** Reports the kept events when the chosen condition says so; true when it did. */
	public boolean sendIfDue(boolean launch) {
		// The condition is picked for this call; the events are flushed only when it accepts.
		if (!chooser.selectCondition(launch).accept(launch)) {
			return false;
		}
		EventReporter.getInstance(appContext).flush(true, true);
		return true;
	}

	/** When on, its interval decides before every other source. */
	static final class OverrideSwitch {
		private boolean on;
		private long interval;

		boolean isOn() {
			return on;
		}

		long getInterval() {
			return interval;
		}

		void set(boolean on, long interval) {
			this.on = on;
			this.interval = interval;
		}
	}

	/** A fixed report interval in ms; set when positive. */
	static final class IntervalSetting {
		private long value;

		boolean isSet() {
			// Zero or negative counts as unset.
			return value > 0;
		}

		long getValue() {
			return value;
		}

		void set(long value) {
			this.value = value;
		}
	}

	/** A report policy given with the name of where it came from; ready once given. */
	static final class PolicySource {
		private boolean ready;
		private String origin;
		private int policy;

		boolean isReady() {
			return ready;
		}

		String getOrigin() {
			return origin;
		}

		int getPolicy() {
			return policy;
		}

		void set(String origin, int policy) {
			this.origin = origin;
			this.policy = policy;
			// Once set, it stays ready; nothing clears it.
			this.ready = true;
		}
	}
}
