// Stand-in for AndEngine GLES1 (not the real engine): reads a TexturePacker XML asset (<texture> with <textureregion> children) into a TexturePack.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.util.StreamUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {
	private final String mAssetBasePath;

	/** pContext is accepted for the engine's signature; loadFromAsset uses the context passed to it. */
	public TexturePackLoader(final Context pContext, final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final Context pContext, final String pAssetPath) throws TexturePackParseException {
		final String xmlPath = this.mAssetBasePath + pAssetPath;
		InputStream in = null;
		try {
			in = pContext.getAssets().open(xmlPath);
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if(event != XmlPullParser.START_TAG) {
					continue;
				}
				if("texture".equals(parser.getName())) {
					// Opening the texture file beside the XML fails when it is missing.
					StreamUtils.close(pContext.getAssets().open(this.mAssetBasePath + attribute(parser, "file")));
					// The filtering is always BILINEAR_PREMULTIPLYALPHA and no pixels are loaded
					// in this stub, unlike AndEngine's loader, which takes the options from the
					// element's attributes and loads the image into the texture.
					texture = new BitmapTextureAtlas(intAttribute(parser, "width"), intAttribute(parser, "height"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				} else if("textureregion".equals(parser.getName())) {
					library.put(intAttribute(parser, "id"), new TexturePackTextureRegion(texture, intAttribute(parser, "x"), intAttribute(parser, "y"), intAttribute(parser, "width"), intAttribute(parser, "height")));
				}
			}
			if(texture == null) {
				throw new TexturePackParseException("No <texture> element in " + xmlPath);
			}
			return new TexturePack(texture, library);
		} catch (final IOException | XmlPullParserException | NumberFormatException e) {
			throw new TexturePackParseException("Could not read texture pack " + xmlPath, e);
		} finally {
			StreamUtils.close(in);
		}
	}

	private static String attribute(final XmlPullParser pParser, final String pName) throws TexturePackParseException {
		final String value = pParser.getAttributeValue(null, pName);
		if(value == null) {
			throw new TexturePackParseException("Missing attribute '" + pName + "' on <" + pParser.getName() + ">");
		}
		return value;
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) throws TexturePackParseException {
		return Integer.parseInt(attribute(pParser, pName));
	}
}
