/*
 * Keeps decoded images for Volley's ImageLoader in an LRU map whose 10 MiB capacity is counted in
 * bitmap bytes, evicting the least recently used entries when full.
 */
package com.quatenex.longeapp.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader的图片内存缓存，按图片字节数计算大小
 */
public class BitmapCache implements ImageLoader.ImageCache {
	private static final int MAX_SIZE = 10 * 1024 * 1024;
	private LruCache<String, Bitmap> cache;

	public BitmapCache() {
		cache = new LruCache<String, Bitmap>(MAX_SIZE) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// A 100x100 ARGB_8888 bitmap has 400-byte rows, so it counts as 40,000 bytes.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
