/*
 * decodeString must reverse MIME Base64 of UTF-8 text. encodeString must produce the Base64 of the
 * hex MD5 string, not of the raw digest bytes.
 */
package com.jalnefen.pms.codec;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64StringsTest {

	@Test
	public void decodeStringGivesBackAnArticleBody() {
		String body = "<p>第一节比赛结束，主队以 28:24 领先。</p><p>第二节客队连得 10 分，反超比分。</p>";
		// Over 57 input bytes, MIME encoding inserts line breaks, so decodeString must accept
		// them.
		String sent = java.util.Base64.getMimeEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
		assertEquals(body, Base64Strings.decodeString(sent));
	}

	@Test
	public void encodeStringSendsTheBase64OfThePasswordsMd5() {
		// MD5 of "123456"
		String md5 = "e10adc3949ba59abbe56e057f20f883e";
		assertEquals(java.util.Base64.getEncoder().encodeToString(md5.getBytes()), Base64Strings.encodeString("123456"));
	}
}
