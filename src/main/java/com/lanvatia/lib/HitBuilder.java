/*
 * Collects product fields as short parameter codes mapped to string values through chained
 * setters, each returning this builder. Numbers are stored as their decimal strings, so
 * setPrice(2.5) stores "2.5" under "pr". withPrefix copies the map with every key prefixed, and
 * toString renders it through MapFormatter.
 */
package com.lanvatia.lib;

import com.google.android.gms.internal.MapFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HitBuilder {
	Map params = new HashMap();

	private void setParam(String name, String value) {
		// Only the name is checked, and an empty one throws; a null value is still stored, and a
		// repeated name overwrites the earlier value.
		com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name, "Name should be non-null");
		params.put(name, value);
	}

	public final HitBuilder setQuantity(int mQuantity) {
		setParam("qt", Integer.toString(mQuantity));
		return this;
	}

	public final HitBuilder setName(String mName) {
		setParam("nm", mName);
		return this;
	}

	public final HitBuilder setPrice(double mPrice) {
		setParam("pr", Double.toString(mPrice));
		return this;
	}

	public final HitBuilder setPosition(int pos) {
		setParam("ps", Integer.toString(pos));
		return this;
	}

	public final HitBuilder setCustomMetric(int index, int value) {
		setParam(com.google.android.gms.analytics.HitParams.customMetric(index), Integer.toString(value));
		return this;
	}

	public final HitBuilder setCustomDimension(int index, String value) {
		setParam(com.google.android.gms.analytics.HitParams.customDimension(index), value);
		return this;
	}

	public final HitBuilder setId(String mId) {
		setParam("id", mId);
		return this;
	}

	public final HitBuilder setBrand(String mBrand) {
		setParam("br", mBrand);
		return this;
	}

	public final HitBuilder setVariant(String mVariant) {
		setParam("va", mVariant);
		return this;
	}

	public final HitBuilder setCategory(String mCategory) {
		setParam("ca", mCategory);
		return this;
	}

	@Override
	public final String toString() {
		return MapFormatter.format(params);
	}

	public final HitBuilder setCouponCode(String mCouponCode) {
		setParam("cc", mCouponCode);
		return this;
	}

	public final Map withPrefix(String prefix) {
		Map prefixedParams = new HashMap();
		// Builds a new map and leaves params unchanged; with prefix "pr1" the key "nm" becomes
		// "pr1nm", and each value is put in as is.
		for (Map.Entry param : (Set<Map.Entry>) this.params.entrySet()) {
			prefixedParams.put(prefix + param.getKey(), param.getValue());
		}
		return prefixedParams;
	}
}
