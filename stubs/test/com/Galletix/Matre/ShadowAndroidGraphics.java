/*
 * Stand-in for the device's OpenGL ES 2.0 under Robolectric, which has no EGL: libGDX's check for
 * GL ES 2.0 answers yes. Tests name it in @Config(shadows = ..., instrumentedPackages =
 * "com.badlogic.gdx.backends.android").
 */
package com.Galletix.Matre;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
