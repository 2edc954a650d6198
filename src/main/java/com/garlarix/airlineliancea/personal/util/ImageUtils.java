/*
 * Static, independent bitmap helpers for profile and upload images: download from a URL, crop to a
 * circle in an ImageView, read a content Uri, encode as Base64 JPEG, and read and apply a photo's
 * EXIF rotation.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片工具：下载头像、圆形显示、转成上传用的字符串、按拍照角度旋转
 */
public class ImageUtils {

	/**
	 * 下载图片并返回。调用者在自己的子线程里把返回值存进字段，再在 Handler 的 0 号消息里显示它，
	 * 所以 0 号消息等调用线程结束（字段已赋值）后才发。
	 */
	public static Bitmap getOrderBitmap(String url, final Handler handler) throws IOException {
		// Downloads and decodes on the calling thread and closes the stream even if decoding
		// throws; data that does not decode as an image gives a null bitmap.
		InputStream is = new URL(url).openStream();
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
		final Thread caller = Thread.currentThread();
		// On the main thread, message 0 goes out at once. From any other thread, a helper thread
		// waits for the caller's thread to finish and only then sends 0.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			handler.sendEmptyMessage(0);
		} else {
			new Thread() {
				public void run() {
					try {
						caller.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(0);
				}
			}.start();
		}
		return bitmap;
	}

	/** 把图片裁成圆形放进 ImageView；图片为 null 时不做任何事 */
	public static void toRoundBitmap(ImageView imageView, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		// Crops the centred square: a 200×100 image gives size 100, left 50, top 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// After the circle is drawn, SRC_IN keeps bitmap pixels only where the circle is opaque,
		// so the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		imageView.setImageBitmap(output);
	}

	/** 读取 Uri 指向的图片，读不到时返回 null */
	public static Bitmap getBitapFromUri(Context context, Uri uri) {
		try {
			InputStream is = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 图片压成 JPEG 后的 Base64 字符串，上传服务器用 */
	public static String getBitmapBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// NO_WRAP leaves out line breaks, so the whole image fits into a single request parameter.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** 照片拍摄时的旋转角度 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				// Other orientations, including the mirrored ones, give 0, as does a file whose
				// EXIF cannot be read.
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 旋转图片 */
	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Rotates with filtering; createBitmap sizes the result to hold the rotated image, so 90
		// or 270 swaps width and height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
