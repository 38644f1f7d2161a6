/*
 * Stand-in for the AmbilWarna colour picker library, which no registry here serves: a small dialog
 * built in code with hue, saturation and value bars (and alpha when supported) over a swatch.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Holds the colour as hue, saturation, value and alpha in one array; each seek bar writes its
 * progress divided by its scale into one slot (saturation 50 becomes 0.5) and repaints the swatch,
 * and OK hands the rebuilt ARGB colour to the listener.
 */
public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	// Hue in degrees, saturation and value from 0 to 1, then alpha from 0 to 255.
	private final float[] hsva = new float[4];
	private final View swatch;
	private final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsva);
		hsva[3] = supportsAlpha ? Color.alpha(color) : 255;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		float[] scales = { 1, 100, 100, 1 };
		int[] maxima = { 360, 100, 100, 255 };
		for (int i = 0; i < (supportsAlpha ? 4 : 3); i++)
			layout.addView(bar(context, i, scales[i], maxima[i]));
		updateSwatch();
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, getColor());
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	private SeekBar bar(Context context, final int index, final float scale, int max) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress(Math.round(hsva[index] * scale));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				hsva[index] = progress / scale;
				updateSwatch();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return bar;
	}

	private int getColor() {
		return Color.HSVToColor(Math.round(hsva[3]), hsva);
	}

	private void updateSwatch() {
		swatch.setBackgroundColor(getColor());
	}

	public void show() {
		dialog.show();
	}
}
