/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * both folder sizes and formats the total, and clearCache deletes the contents of both.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 查询和清理应用缓存（内部缓存目录和外部缓存目录）
 */
public class CacheQueryCleanManager {

	/** 缓存总大小，如 "0K"、"12.5KB"、"1.2MB" */
	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		// getExternalCacheDir can return null when external storage is unavailable; getFolderSize
		// then counts it as 0.
		size += getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	/** 清空缓存目录里的文件 */
	public static void clearCache(Context context) {
		deleteDir(context.getCacheDir());
		deleteDir(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] files = file.listFiles();
		if (files == null) {
			// listFiles returns null for a plain file, so a file passed in directly counts as its
			// own length.
			return file.length();
		}
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/**
	 * Deletes everything below dir, depth first so each subdirectory is already empty when it is
	 * deleted; dir itself is kept.
	 */
	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteDir(f);
			}
			f.delete();
		}
	}

	/**
	 * Divides by 1024 at each step and rounds half up to two places: 1536 bytes is 1.5 KB and
	 * prints "1.50KB". Anything under 1024 bytes prints "0K".
	 */
	private static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
