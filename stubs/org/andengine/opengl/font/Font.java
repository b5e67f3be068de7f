package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for AndEngine's font: a typeface at a size, which measures text.
 */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/** Nothing to upload: there is no GL here. */
	public void load() {
	}

	public float getTextWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
