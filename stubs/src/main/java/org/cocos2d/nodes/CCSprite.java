// Stand-in for cocos2d-android's CCSprite (the engine is not served here). It draws nothing; its
// content size is its image's, read from the app's assets.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	public static CCSprite sprite(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + file, e);
		}
		CCSprite sprite = new CCSprite();
		sprite.setContentSize(CGSize.make(options.outWidth, options.outHeight));
		return sprite;
	}
}
