/*
 * Reads the bulletin index and single bulletin files as UTF-8 text. getIndexList yields the
 * bulletin ids in file order, and these match the file names whose contents parseBulletin turns
 * into one Bulletin each.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告文件解析. index_SC: 每行一条 "文件名|标题|时间", 文件名即公告编号;
 * 公告文件: 第一行编号, 第二行标题, 其余为内容 (UTF-8).
 */
public class BulletinHelper {

	public static List<String> getIndexList(InputStream in) throws IOException {
		List<String> indexList = new ArrayList<String>();
		BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = br.readLine()) != null) {
			line = line.trim();
			if (line.length() > 0) {
				int end = line.indexOf('|');
				// Only the text before the first '|' is kept, so the trimmed line "12|Title|time"
				// gives "12". A line without '|' is kept whole, and blank lines are skipped.
				indexList.add(end < 0 ? line : line.substring(0, end));
			}
		}
		return indexList;
	}

	public static Bulletin parseBulletin(InputStream in) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		Bulletin bulletin = new Bulletin();
		// The first line is required. On an empty stream readLine returns null and trim throws a
		// NullPointerException. A missing second line leaves the title null.
		bulletin.setId(br.readLine().trim());
		bulletin.setTitle(br.readLine());
		StringBuilder content = new StringBuilder();
		String line;
		// Remaining lines are joined with '\n' only between them, so no trailing newline is added.
		// Leading blank lines leave the builder empty, so they vanish from the content.
		while ((line = br.readLine()) != null) {
			if (content.length() > 0) {
				content.append('\n');
			}
			content.append(line);
		}
		bulletin.setContent(content.toString());
		return bulletin;
	}

}
