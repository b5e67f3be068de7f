package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's text: a shape as large as its text measured with its font.
 */
public class Text extends RectangularShape {
	private final CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont.getTextWidth(pText.toString()), pFont.getLineHeight());
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}
}
