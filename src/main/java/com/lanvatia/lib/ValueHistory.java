/*
 * Tracks one keyed value over time, with subclasses supplying fetchValue. load restores the stored
 * record and past changes for this key. update compares a freshly fetched value with the stored
 * one; when they differ, it records a ValueChange and increments the count. Adding a change keeps
 * the history at 10 entries, and isUnderThreshold reports whether the change count is still at
 * most 20. Calling load before update makes the comparison use persisted state.
 */
package com.lanvatia.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ValueHistory {
    private final int countThreshold;
    private final int historyLimit;
    private final String key;
    private SessionInfo currentRecord;
    private List<ValueChange> history;

    public ValueHistory(String key) {
        this.historyLimit = 10;
        this.countThreshold = 20;
        this.key = key;
    }

    public final List<ValueChange> getHistory() {
        return this.history;
    }

    public final void clearHistory() {
        // Sets the history to null rather than emptying it, so getHistory returns null until the
        // next change or load.
        this.history = null;
    }

    public abstract String fetchValue();

    public final void load(PersistedState persistedData) {
        this.currentRecord = (SessionInfo) persistedData.getRecords().get(this.key);
        List<ValueChange> records = persistedData.getChanges();
        // Entries for other keys are skipped. load appends without trimming to historyLimit, so
        // calling it twice adds the same entries again.
        if (records != null && records.size() > 0) {
            if (this.history == null) {
                this.history = new ArrayList<>();
            }
            for (ValueChange record : records) {
                if (this.key.equals(record.key)) {
                    this.history.add(record);
                }
            }
        }
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean update() {
        String currentVal = this.currentRecord == null ? null : this.currentRecord.getValue();
        int count = this.currentRecord == null ? 0 : this.currentRecord.getCount();
        String latestVal = fetchValue();
        if (latestVal != null) {
            latestVal = latestVal.trim();
            // Blank input, "0" and "unknown" in any case all count as no value; e.g. " Unknown "
            // trims and lowercases to "unknown" and is dropped.
            if (latestVal.length() == 0 || "0".equals(latestVal) || "unknown".equals(latestVal.toLowerCase(Locale.US))) {
                latestVal = null;
            }
        }
        boolean changed = false;
        // A null latest value never changes state, so update cannot clear a value once it is set.
        if (!(latestVal == null || latestVal.equals(currentVal))) {
            changed = true;
            SessionInfo info = this.currentRecord == null ? new SessionInfo() : this.currentRecord;
            info.setValue(latestVal);
            info.setUpdateTime(System.currentTimeMillis());
            info.setCount(count + 1);
            ValueChange entry = new ValueChange();
            entry.setKey(this.key);
            entry.setNewValue(latestVal);
            entry.setOldValue(currentVal);
            entry.setUpdateTime(info.getUpdateTime());
            if (this.history == null) {
                this.history = new ArrayList(2);
            }
            this.history.add(entry);
            // The oldest entry is dropped on the 11th add, keeping the newest 10; only one entry
            // is removed per call.
            if (this.history.size() > this.historyLimit) {
                this.history.remove(0);
            }
            this.currentRecord = info;
            changed = true;
        }
        return changed;
    }

    public final boolean isUnderThreshold() {
        // A missing record counts as under the threshold; e.g. a count of 20 is under and 21 is
        // not.
        return this.currentRecord == null || this.currentRecord.getCount() <= this.countThreshold;
    }

    public final SessionInfo getRecord() {
        return this.currentRecord;
    }
}
