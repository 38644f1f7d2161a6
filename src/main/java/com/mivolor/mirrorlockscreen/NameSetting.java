/*
 * Settings screen for a name: whether it is shown, its text and its color, all read from and
 * written to the shared Settings instance. onCreate copies the stored values into the views, and
 * onClick sends each tap to the enable toggle, the name popup or the color picker. Each change is
 * written to Settings as soon as it is toggled, saved or confirmed, so the screen has no separate
 * save step.
 */
package com.mivolor.mirrorlockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Constant;
import com.mivolor.util.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class NameSetting extends Activity implements View.OnClickListener {

	/**
	 * Working copy of the name color, taken from Settings in onCreate and replaced on each
	 * confirmed pick, so the next picker opens on the latest choice.
	 */
	int color;
	Settings settings;
 	TextView txt_name;
 	EditText etext_name;
 	ImageView img_name_color_box, btn_name_enable;

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_name);
		
		settings = Settings.getInstance(NameSetting.this);
		findViewById(R.id.rl_enable_name).setOnClickListener(this);
		findViewById(R.id.rl_set_name).setOnClickListener(this);
		findViewById(R.id.rl_set_name_color).setOnClickListener(this);
		
		etext_name = (EditText) findViewById(R.id.etext_enter_name);
		btn_name_enable = (ImageView) findViewById(R.id.btn_name_enable);
		txt_name = (TextView) findViewById(R.id.txt_name);
		img_name_color_box = (ImageView) findViewById(R.id.img_name_color_box);
		
 		findViewById(R.id.btn_cancel_name).setOnClickListener(this);
		findViewById(R.id.btn_save_name).setOnClickListener(this);

		// An empty stored name leaves both views as the layout defines them rather than filling
		// them with a blank string.
		if (!settings.getName().equals("")) 
		{
			etext_name.setText(settings.getName());
			txt_name.setText(settings.getName()); 
		}
		
		color = settings.getNameColor();
		img_name_color_box.setBackgroundColor(color);
		
		if (settings.getIsName()) {
			btn_name_enable.setImageResource(R.drawable.enable);
		} else {
			btn_name_enable.setImageResource(R.drawable.disable);
		}
		
		loadBannerAd();
	}

	public void loadBannerAd() {
		// Store builds request a banner, and other builds hide the ad view with GONE so it takes
		// no space in the layout.
		if (Constant.isStoreVersion(NameSetting.this)) {
		
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			this.findViewById(R.id.adView).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_enable_name:
			// Flips the stored flag and swaps the icon to match the new value, so the icon always
			// shows what Settings holds.
			if (settings.getIsName()) {
				settings.setIsName(false);
				btn_name_enable.setImageResource(R.drawable.disable);
			} else {
				settings.setIsName(true);
				btn_name_enable.setImageResource(R.drawable.enable);
			}
			break;
		case R.id.rl_set_name:
			findViewById(R.id.popup_name).setVisibility(View.VISIBLE);
			break;
		case R.id.rl_set_name_color:
			openDialog(false);
			break;
		case R.id.btn_save_name:
			// The raw field text is saved even when empty, and the label is then refreshed from
			// Settings rather than from the field.
			String name = etext_name.getText().toString();
			settings.setName(name);
			// Clearing the field after saving means the popup opens empty the next time it is
			// shown.
			etext_name.setText("");
			findViewById(R.id.popup_name).setVisibility(View.GONE);
			txt_name.setText(settings.getName());
			break;
		case R.id.btn_cancel_name:
			etext_name.setText("");
			findViewById(R.id.popup_name).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * The picker starts from the color field: the stored color, then the last one confirmed here.
	 */
	void openDialog(boolean supportsAlpha) {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(NameSetting.this, color,
				supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						// The listener parameter shadows the field, so the qualified name is
						// needed to update the working copy.
						NameSetting.this.color = color;
						settings.setNameColor(color);
						img_name_color_box.setBackgroundColor(color);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();
	}
}
