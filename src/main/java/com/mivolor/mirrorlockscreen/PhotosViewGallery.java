/*
 * Lists the app's pictures directory once at creation and sorts it. Each file then shows in a grid
 * row as a scaled-down image with its file name, and the adapter reads the same sorted array by
 * position.
 */
package com.mivolor.mirrorlockscreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

/**
 * The photos that the lock screen took at unlock, each with its file's name.
 */
public class PhotosViewGallery extends Activity {

	File[] photos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photos);

		photos = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		// listFiles gives null when the directory cannot be listed; an empty array keeps getCount
		// at 0.
		if (photos == null)
			photos = new File[0];
		// Files sort by path, and for the lock screen's yyyyMMdd_HHmmss names that order is oldest
		// first.
		Arrays.sort(photos);

		((GridView) findViewById(R.id.grid_photos)).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return photos.length;
			}

			@Override
			public Object getItem(int position) {
				return photos[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				// Recycled rows keep their views in the tag, so findViewById runs only for new
				// rows.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.row_photo, parent, false);
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.txt_photo_name);
					holder.image = (ImageView) convertView.findViewById(R.id.img_photo);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Scaled down: a row needs far fewer pixels than the camera takes.
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 4 decodes a quarter of each side, a sixteenth of the pixels:
				// 4000×3000 becomes 1000×750.
				options.inSampleSize = 4;
				holder.image.setImageBitmap(BitmapFactory.decodeFile(photos[position].getPath(), options));
				holder.text.setText(photos[position].getName());
				return convertView;
			}
		});
	}
}
