/* Stand-in for the Cocos2d-x engine's host activity: a plain Activity; no engine runs here. */
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {}
