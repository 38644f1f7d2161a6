/*
 * Holds one text view and one image view for reuse.
 */
package com.mivolor.mirrorlockscreen;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView text;
	ImageView image;
}
