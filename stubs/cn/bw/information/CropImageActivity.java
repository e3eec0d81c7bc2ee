/* Stand-in for the image crop library's screen: shows the centre square of the image at extra "path"; a tap saves it and returns its path in "path". */
package cn.bw.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity implements View.OnClickListener {
	private Bitmap cropped;

	/** True when the directory exists or can be made, and can be written. */
	public static boolean isDirectAvailable(Context context, File dir) {
		return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (image == null) {
			finish();
			return;
		}
		int side = Math.min(image.getWidth(), image.getHeight());
		cropped = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
		ImageView view = new ImageView(this);
		view.setImageBitmap(cropped);
		view.setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		finish();
	}
}
