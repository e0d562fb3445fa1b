/*
 * Holds one exchange bulletin as plain strings. BulletinHelper.parseBulletin fills the id, title
 * and content from a bulletin file, and every field stays null until its setter runs.
 */
package com.cyveno.android.ssefc2.quotes.model;

/**
 * 交易所公告: id (数字编号), 标题, 内容, 日期.
 */
public class Bulletin {

	private String id;
	private String title;
	private String content;
	private String date;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
