/*
 * Shared screen helpers. A toast helper, and one loading dialog held in a static field that each
 * show replaces and close clears. A price input filter that checks the whole resulting text on
 * each edit. A port list that matches a contract code against the app's port table by prefix, a
 * reader that parses that table from ports.txt, and a lookup of server settings that reloads
 * server.properties on every call.
 */
package com.cyveno.android.ssefc2.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.ui.Port;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 界面公用方法: 提示, 等待框, 价格输入限制, 港口表, 服务器设置 (assets/server.properties).
 */
public class UIHelper {

	/**
	 * Only one loading dialog exists at a time across the app; it is shared by every caller of the
	 * two dialog methods.
	 */
	private static Dialog loadingDialog;

	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLoadingDialog(Context context) {
		// Any dialog still showing is dismissed first, so a second show never leaves an earlier
		// one open with no reference to close it.
		closeLoadingDialog();
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		// The back key cannot dismiss it; only closeLoadingDialog removes it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	public static void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so repeated close calls do nothing.
		loadingDialog = null;
	}

	/**
	 * 限制输入: 最多 point 位小数, 数值不超过 max.
	 */
	public static void setPricePoint(EditText editText, final int point, final double max) {
		editText.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Builds the text as it would read after the edit: dest before dstart, the typed
				// source, dest after dend. With point 2, "12.3" plus a typed "4" gives "12.34" and
				// is kept; a further "5" gives "12.345" and is dropped.
				String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				int dot = text.indexOf('.');
				// A point of 0 refuses any dot; returning "" discards the typed input and leaves
				// the field as it was.
				if (dot >= 0 && (point == 0 || text.length() - dot - 1 > point)) {
					return "";
				}
				try {
					// Empty text and a lone "." pass, so the field can be cleared or begun with a
					// dot. With max 100, "100.5" is refused; text such as "-" fails parsing and is
					// refused too.
					if (text.length() > 0 && !text.equals(".") && Double.parseDouble(text) > max) {
						return "";
					}
				} catch (NumberFormatException e) {
					return "";
				}
				// Null keeps the edit exactly as typed.
				return null;
			}
		} });
	}

	/**
	 * 合约的起运港 (type 1) 或目的港 (type 2), 多个以 "/" 分隔.
	 */
	public static String getport(String contractNo, int type) {
		StringBuilder sb = new StringBuilder();
		for (Port port : getPortData(contractNo, type)) {
			// The slash goes only between names, giving "A/B"; a contract with no match gives "".
			if (sb.length() > 0) {
				sb.append('/');
			}
			sb.append(port.getName());
		}
		return sb.toString();
	}

	public static List<Port> getPortData(String contractNo, int type) {
		List<Port> ports = new ArrayList<Port>();
		List<PortListModel> portList = FQApp.instance.getPortList();
		// A missing table or a null contract gives an empty list rather than failing.
		if (portList == null || contractNo == null) {
			return ports;
		}
		for (PortListModel model : portList) {
			// Each matching entry adds one Port, in table order. A contract "AB2401" matches an
			// entry with prefix "AB" of the asked type.
			if (model.type == type && contractNo.startsWith(model.contract)) {
				Port port = new Port();
				port.setName(model.name);
				ports.add(port);
			}
		}
		return ports;
	}

	/**
	 * 读取 assets/ports.txt, 每行 "合约代码前缀,类型,港口名".
	 */
	public static List<PortListModel> getportList(Context context) {
		List<PortListModel> list = new ArrayList<PortListModel>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("ports.txt"), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				String[] fields = line.split(",");
				// Lines without exactly three comma-separated fields are skipped. A type that is
				// not an integer throws, which ends reading but keeps the rows already added.
				if (fields.length == 3) {
					PortListModel model = new PortListModel();
					model.contract = fields[0].trim();
					model.type = Integer.parseInt(fields[1].trim());
					model.name = fields[2].trim();
					list.add(model);
				}
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String getproperties(String name) {
		Properties properties = new Properties();
		try {
			// The file is opened and parsed again on every call. Any failure leaves the properties
			// empty, so every name then yields "".
			InputStream in = FQApp.instance.getAssets().open("server.properties");
			properties.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return properties.getProperty(name, "");
	}

}
