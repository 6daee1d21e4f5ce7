/*
 * Public mutable holder of layout measurements tied to one MetricsHost. Only the owner reference
 * is final, and the numeric fields start at zero.
 */
package com.lanvatia.lib;

public final class ViewMetrics {
	final MetricsHost owner;

	public float left;
	public float right;
	public float top;
	public float bottom;
	public float width;
	public float height;
	public float density;
	public int rows;
	public int columns;
	public float scale;
	public float alpha;

	public ViewMetrics(MetricsHost owner) {
		super();
		this.owner = owner;
	}
}
