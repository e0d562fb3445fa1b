/*
 * Single-method callback by which an implementer is handed the Bitmap passed to onUpload.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.graphics.Bitmap;

public interface IImageUploadListener {
	
	/**
	 * 图片上传回调
	 * @param bitmap
	 */
	public void onUpload(Bitmap bitmap);

}
