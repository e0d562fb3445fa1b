/*
 * Checks that parsing a frame moves its first eleven "><"-separated fields into the passed header
 * object and returns everything after them, unchanged, as the body.
 */
package com.cyveno.android.ssefc2.trade.agent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutureMessageParserTest {

	@Test
	public void headerIsElevenFieldsAndTheBodyTheRest() throws Exception {
		FutureMessageHeader h = new FutureMessageHeader();
		String body = FutureMessageParser.parseMsg("20250101093000_00007><sys><login><0><操作成功><1><1><1><test01><><093000><"
				+ "5f3a><0><test01><0><C000001><", h);
		// The trailing "><" stays in the body, because only the header's separators are consumed.
		assertEquals("5f3a><0><test01><0><C000001><", body);
		assertEquals("login", h.getRequestType());
		assertEquals("操作成功", h.getReturnDesc());
		assertEquals(1, h.getListNum());
		assertEquals("test01", h.getEmp_acct());
		assertEquals("093000", h.getTime());

		// the key frame: empty trailing header fields, the key as the whole body
		assertEquals("QWERTYUI", FutureMessageParser.parseMsg("T><pub><connect_init><0><><1><1><1><><><><QWERTYUI", h));
		assertEquals("connect_init", h.getRequestType());
		assertEquals("", h.getReturnDesc());

		// counts are read in order until one is not a number
		FutureMessageParser.parseMsg("9><pub><fund><-1><密码错误><3><x><2><><><><", h);
		assertEquals(3, h.getListNum());
		assertEquals(0, h.getChild_index());
		// The return code is kept as text, so its sign survives as written.
		assertEquals("-1", h.getReturnCode());
	}
}
