// Stand-in for cocos2d-android's CCLabel (the engine is not served here). It draws nothing; it
// keeps its text and colour, and is as large as its text in the given size.
package org.cocos2d.nodes;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private String string;
	private ccColor3B color = new ccColor3B(255, 255, 255);

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		Paint paint = new Paint();
		// fontname is ignored, so widths come from the default typeface; cocos2d-android measures
		// and draws with the named font.
		paint.setTextSize(fontSize);
		label.setContentSize(CGSize.make(paint.measureText(string), fontSize));
		return label;
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}
}
