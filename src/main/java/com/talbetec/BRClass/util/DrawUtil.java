/*
 * Builds drawables for view backgrounds: three from GradientDrawable, and one from a private
 * Drawable subclass that paints a fill and then border strips on chosen sides. Each call returns a
 * new instance.
 */
package com.talbetec.BRClass.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builders of plain shape drawables.
 */
public class DrawUtil
{
	/**
	 * Bit values of the side mask; each is a distinct power of two, so any set of sides adds up
	 * without overlap.
	 */
	private static final int SIDE_LEFT = 1;
	private static final int SIDE_TOP = 2;
	private static final int SIDE_RIGHT = 4;
	private static final int SIDE_BOTTOM = 8;

	/**
	 * A filled rectangle with border lines on the sides in the mask _nSides: left 1, top 2,
	 * right 4, bottom 8, added up (8 a bottom line, 15 a box).
	 */
	public static Drawable getRectBorder(int fillColor, int borderColor, int borderWidth, int _nSides)
	{
		return new RectBorderDrawable(fillColor, borderColor, borderWidth, _nSides);
	}

	/** _radii holds an x and a y radius for each corner, from the top left on clockwise. */
	public static Drawable getGradientRoundRectBorder(float[] _radii, int[] gradientColors, int borderColor, int borderWidth)
	{
		// The gradient runs from the first colour at the top to the last at the bottom.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		drawable.setCornerRadii(_radii);
		drawable.setStroke(borderWidth, borderColor);
		return drawable;
	}

	public static Drawable getRoundRectFill(int radius, int color)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		return drawable;
	}

	public static Drawable getCircleBorder(int fillColor, int borderColor, int borderWidth)
	{
		GradientDrawable drawable = new GradientDrawable();
		// An oval filling the bounds, so square bounds give a circle.
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setColor(fillColor);
		drawable.setStroke(borderWidth, borderColor);
		return drawable;
	}

	/**
	 * Paints the fill over the whole bounds, then each selected border as a strip of the border
	 * width lying inside the bounds, so borders never grow the drawable.
	 */
	private static class RectBorderDrawable extends Drawable
	{
		private final Paint	m_paint = new Paint();
		private final int	m_nFillColor;
		private final int	m_nBorderColor;
		private final int	m_nBorderWidth;
		private final int	m_nSides;
		/**
		 * Overall alpha from setAlpha, 255 meaning no change; it scales each colour's own alpha.
		 */
		private int			m_nAlpha = 255;

		RectBorderDrawable(int fillColor, int borderColor, int borderWidth, int sides)
		{
			m_nFillColor = fillColor;
			m_nBorderColor = borderColor;
			m_nBorderWidth = borderWidth;
			m_nSides = sides;
		}

		@Override
		public void draw(Canvas canvas)
		{
			Rect b = getBounds();
			int w = m_nBorderWidth;

			setPaintColor(m_nFillColor);
			canvas.drawRect(b, m_paint);

			setPaintColor(m_nBorderColor);
			if ((m_nSides & SIDE_LEFT) != 0)
				canvas.drawRect(b.left, b.top, b.left + w, b.bottom, m_paint);
			if ((m_nSides & SIDE_TOP) != 0)
				canvas.drawRect(b.left, b.top, b.right, b.top + w, m_paint);
			if ((m_nSides & SIDE_RIGHT) != 0)
				canvas.drawRect(b.right - w, b.top, b.right, b.bottom, m_paint);
			if ((m_nSides & SIDE_BOTTOM) != 0)
				canvas.drawRect(b.left, b.bottom - w, b.right, b.bottom, m_paint);
		}

		private void setPaintColor(int color)
		{
			m_paint.setColor(color);
			// Combines both alphas: a colour of alpha 128 under setAlpha(128) paints at
			// 128*128/255 = 64.
			m_paint.setAlpha(Color.alpha(color) * m_nAlpha / 255);
		}

		@Override
		public void setAlpha(int alpha)
		{
			m_nAlpha = alpha;
			invalidateSelf();
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter)
		{
			m_paint.setColorFilter(colorFilter);
			invalidateSelf();
		}

		@Override
		public int getOpacity()
		{
			// Reported as translucent since the colours and alpha can let what lies beneath show
			// through.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
