/*
 * Reusable confirmation dialog whose layout is inflated in the constructor, with the title,
 * content and both button text views exposed as public fields. Callers set texts, visibility and
 * click listeners through the setters before showing it. One vertical divider sits between the
 * buttons and follows whichever button's visibility was set last.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

public class CommonDialog extends Dialog {
	/** 标题 */
	public TextView title;
	/** 内容 */
	public TextView content;
	/** 确定按钮 */
	public TextView sure;
	/** 取消按钮 */
	public TextView cancel;
	/** 按钮间的竖直分隔线 */
	private View line;
	/** 自身 */
	private CommonDialog dialog = this;
	/** 标题容器 */
	public LinearLayout title_layout;

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		// Views are bound here, so every setter below can be called right after construction.
		initDialog();
	}

	/** 初始化对话框 */
	private void initDialog() {
		dialog.setContentView(R.layout.dialog_common_layout);
		line = dialog.findViewById(R.id.dialog_vertical_line);
		content = (TextView) dialog.findViewById(R.id.dialog_content);
		cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
		sure = (TextView) dialog.findViewById(R.id.dialog_sure);
		title = (TextView) dialog.findViewById(R.id.title);
		title_layout = (LinearLayout) dialog.findViewById(R.id.title_layout);
	}

	/** 设置内容 */
	public void setContentMsg(String msg) {
		content.setText(msg);
	}

	/** 设置取消按钮的文本 */
	public void setCancelBtnMsg(String msg) {
		cancel.setText(msg);
	}

	/** 设置确定按钮的文本 */
	public void setSureBtnMsg(String msg) {

		sure.setText(msg);
	}

	/** 设置取消按钮的显示状态 */
	public void setCancelBtnVisible(int visible) {
		// The divider is shared with the sure button, so hiding the cancel button also hides the
		// divider even if the sure button stays visible.
		cancel.setVisibility(visible);
		line.setVisibility(visible);
	}

	/** 取消按钮点击后退出对话框 */
	public void setCancelClickToDismiss() {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/** 设置确定按钮的显示状态 */
	public void setSureBtnVisible(int visible) {
		sure.setVisibility(visible);
		line.setVisibility(visible);
	}

	/** 设置标题 */
	public void setTitleMsg(String msg) {
		title.setText(msg);
		// isShown also reports false while the dialog is not yet on screen, so setting a title
		// before show() always makes the title layout visible.
		if (!title_layout.isShown()) {
			setTitleVisible(View.VISIBLE);
		}
	}

	/** 设置标题可见 */
	public void setTitleVisible(int visible) {
		title_layout.setVisibility(visible);
	}

	/**
	 * Replaces any listener set by setCancelClickToDismiss; the last call decides what the cancel
	 * button does.
	 */
	public void setOnCancelClickListener(android.view.View.OnClickListener listener) {
		cancel.setOnClickListener(listener);
	}

	public void setOnSureClickListener(android.view.View.OnClickListener listener) {
		sure.setOnClickListener(listener);
	}
}
