/*
 * Makes image captchas through one shared instance. createBitmap picks a new random code, keeps it
 * for getCode, and returns the code drawn in random dark colors with three random lines over it.
 */
package com.quatenex.longeapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：生成随机验证码及其图片
 */
public class ImageCodeUtil {
	/**
	 * There are 32 symbols, so a 4-symbol code has 32^4 = 1,048,576 possible values.
	 */
	private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int CODE_LENGTH = 4;
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;
	private static final int LINE_COUNT = 3;

	private static ImageCodeUtil imageCodeUtil;
	private final Random random = new Random();
	/**
	 * Null until the first createBitmap call, then replaced by each call.
	 */
	private String code;

	public static ImageCodeUtil getInstance() {
		if (imageCodeUtil == null) {
			imageCodeUtil = new ImageCodeUtil();
		}
		return imageCodeUtil;
	}

	/**
	 * 生成新的验证码，并画成图片
	 */
	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = sb.toString();

		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 2 / 3);
		paint.setFakeBoldText(true);
		// step is 120/5 = 24, so symbol i starts at 12 + 24i plus up to 7 px of jitter, on a
		// baseline from 32 to 43; the last symbol starts no later than x = 91.
		int step = WIDTH / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomColor());
			canvas.drawText(String.valueOf(code.charAt(i)), step / 2 + i * step + random.nextInt(step / 3),
					HEIGHT * 2 / 3 + random.nextInt(HEIGHT / 4), paint);
		}
		for (int i = 0; i < LINE_COUNT; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * 最近一次生成的验证码
	 */
	public String getCode() {
		return code;
	}

	private int randomColor() {
		// Each channel stays below 160, so every color is clearly darker than the white
		// background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
