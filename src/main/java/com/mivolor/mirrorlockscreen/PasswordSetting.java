/*
 * Settings screen where the lock password is set through a popup with an entry field and a
 * confirmation field. Tapping the setting row clears both fields and shows the popup. Save checks
 * the length and checks that both entries match before writing to Settings, and cancel only hides
 * the popup.
 */
package com.mivolor.mirrorlockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.mivolor.util.Constant;
import com.mivolor.util.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PasswordSetting extends Activity implements View.OnClickListener {
	
	EditText etxt_password ,etxt_conf_pwd;
 	Settings settings;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_password);
		
		settings = Settings.getInstance(PasswordSetting.this);
 
		etxt_password = (EditText) findViewById(R.id.etext_password);
		etxt_conf_pwd = (EditText) findViewById(R.id.etext_conf_pwd);
		
 		findViewById(R.id.rl_password_setting).setOnClickListener(this);
  		findViewById(R.id.btn_cancel_pwd).setOnClickListener(this);
		findViewById(R.id.btn_save_pwd).setOnClickListener(this); 
		
		loadBannerAd();
	}
	
	public void loadBannerAd() {
		// Store builds load a banner, and other builds hide the ad view with GONE.
		if (Constant.isStoreVersion(PasswordSetting.this)) {
		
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
		
 	     	case R.id.rl_password_setting: 
	     		// Both fields are cleared each time the popup opens, so an earlier attempt is
	     		// never shown.
	     		etxt_password.setText("");
				etxt_conf_pwd.setText("");
				findViewById(R.id.popup_password).setVisibility(View.VISIBLE);
				etxt_password.requestFocus();
				break; 
			case R.id.btn_save_pwd:
				String strpass1 = etxt_password.getText().toString();
				String strpass2 = etxt_conf_pwd.getText().toString();
				// The length check runs before the match check, so a short entry never reaches it.
				// Example: "123" gets the length error, "1234" with confirmation "1235" gets the
				// mismatch error, and "1234" twice is saved and closes the popup.
				if (TextUtils.isEmpty(strpass1) || strpass1.length() < 4) {
					etxt_password.setError("You must have 4 characters in your password");
					etxt_password.requestFocus();
				} else if (strpass1.equals(strpass2)) {
					settings.setPassword(strpass2);
					findViewById(R.id.popup_password).setVisibility(View.GONE);
				} else {
					etxt_conf_pwd.setError("plz enter same password");
					etxt_conf_pwd.requestFocus();
				}
				break;
			case R.id.btn_cancel_pwd:
				findViewById(R.id.popup_password).setVisibility(View.GONE);
				break; 
			default:
			break;
		}
	}
}
