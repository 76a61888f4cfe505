/*
 * Unit tests for StringUtils' phone, email, masking, status, number and version helpers,
 * MyTokenInterceptor's expiry check and failed retry, and RequestUrl's server switch, none needing
 * a server. Each test feeds fixed inputs and pins the exact output, including the empty or zero
 * results for bad input.
 */
package com.velsavex.bussiness;

import com.velsavex.bussiness.interceptor.MyTokenInterceptor;
import com.velsavex.bussiness.statics.RequestUrl;
import com.velsavex.bussiness.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's own rules that need no server: StringUtils, the expired-token check and the server choice. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneAndEmailPatterns() {
        // Eleven digits starting 13 or 19 pass, and so do the two longer prefixed forms; 12 at the
        // start, ten or twelve digits, a plus sign or a letter fail.
        assertTrue(StringUtils.isMobile("13912345678"));
        assertTrue(StringUtils.isMobile("19912345678"));
        assertTrue(StringUtils.isMobile("8613912345678"));
        assertTrue(StringUtils.isMobile("1795113912345678"));
        assertFalse(StringUtils.isMobile("12912345678"));
        assertFalse(StringUtils.isMobile("1391234567"));
        assertFalse(StringUtils.isMobile("139123456789"));
        assertFalse(StringUtils.isMobile("+8613912345678"));
        assertFalse(StringUtils.isMobile("1391234567a"));

        // Dots and hyphens are accepted inside parts, but not a dot ending the local part, two
        // dots in a row, a hyphen at either end of a domain label, a one-letter top level, no top
        // level or a doubled at sign.
        assertTrue(StringUtils.isEmail("li.na-01@mail.velsavex.com"));
        assertTrue(StringUtils.isEmail("ab@b-c.cn"));
        assertFalse(StringUtils.isEmail("li.na.@velsavex.com"));
        assertFalse(StringUtils.isEmail("li..na@velsavex.com"));
        assertFalse(StringUtils.isEmail("li@-velsavex.com"));
        assertFalse(StringUtils.isEmail("li@velsavex-.com"));
        assertFalse(StringUtils.isEmail("li@velsavex.c"));
        assertFalse(StringUtils.isEmail("li@velsavex"));
        assertFalse(StringUtils.isEmail("li@@velsavex.com"));
    }

    @Test
    public void hideString() {
        // Eleven characters keep the first three and last three with six stars between; for "abcd"
        // the result is "abc", six stars and "bcd".
        assertEquals("138******678", StringUtils.hideString("13812345678"));
        assertEquals("abc******bcd", StringUtils.hideString("abcd"));
        // With a count, "abcdefgh" and 4 give "a", five stars and "gh"; when the count exceeds the
        // length, as with "abc" and 10, every character becomes a star.
        assertEquals("a*****gh", StringUtils.hideString("abcdefgh", 4));
        assertEquals("***", StringUtils.hideString("abc", 10));
    }

    @Test
    public void orderStatusText() {
        // Each lower-case state maps to its label; anything else gives an empty string, and "PAID"
        // shows the match is case-sensitive.
        assertEquals("待发货", StringUtils.getStatus("paid"));
        assertEquals("已发货", StringUtils.getStatus("delivered"));
        assertEquals("已完成", StringUtils.getStatus("finished"));
        assertEquals("退款中", StringUtils.getStatus("refunding"));
        assertEquals("已售后", StringUtils.getStatus("refunded"));
        assertEquals("", StringUtils.getStatus("PAID"));
    }

    @Test
    public void twoDecimalNumbers() {
        // Two decimals with halves rounded up, e.g. 0.125 gives "0.13" as a float and as a string;
        // a string that is not a number, or null, gives an empty string.
        assertEquals("2.50", StringUtils.getFormatNum(2.5f));
        assertEquals("0.13", StringUtils.getFormatNum(0.125f));
        assertEquals("-3.00", StringUtils.getFormatNum(-3f));
        assertEquals("128.00", StringUtils.getFormatNum("128"));
        assertEquals("322.90", StringUtils.getFormatNum("322.9"));
        assertEquals("0.13", StringUtils.getFormatNum("0.125"));
        // Floats near 131072 are spaced 1/64 apart, so keeping ".01" exact shows the string form
        // does not pass through a float.
        assertEquals("131072.01", StringUtils.getFormatNum("131072.01"));
        assertEquals("", StringUtils.getFormatNum("12元"));
        assertEquals("", StringUtils.getFormatNum((String) null));
    }

    @Test
    public void versionNamesAsNumbers() {
        // Each part takes three decimal places: "1.2.3" is 1×1000000 + 2×1000 + 3 = 1002003; a
        // missing third part counts as 0, so 1.10 beats 1.9, and a part that is not a number, or
        // null, gives 0.
        assertEquals(1002003, StringUtils.parseVersionName("1.2.3"));
        assertEquals(StringUtils.parseVersionName("1.2"), StringUtils.parseVersionName("1.2.0"));
        assertTrue(StringUtils.parseVersionName("1.10.0") > StringUtils.parseVersionName("1.9.0"));
        assertTrue(StringUtils.parseVersionName("2.0") > StringUtils.parseVersionName("1.10.0"));
        assertEquals(0, StringUtils.parseVersionName("1.1.0-beta"));
        assertEquals(0, StringUtils.parseVersionName(null));
    }

    /**
     * A minimal response where only the code varies; the body text is passed to the check
     * separately.
     */
    private static Response reply(int code) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("").build();
    }

    @Test
    public void expiredTokenIsA401OrStatus127() {
        MyTokenInterceptor check = new MyTokenInterceptor();
        // Status "127" counts as expired even with code 200, and its message becomes the error
        // body.
        String top = "{\"status\":\"127\",\"message\":\"当前token已过期，请重新获取\"}";
        assertTrue(check.isResponseExpired(reply(200), top));
        assertEquals("当前token已过期，请重新获取", check.getErrorBody());

        // A 401 counts as expired whatever the body; with "{}" the error body is empty.
        assertTrue(check.isResponseExpired(reply(401), "{}"));
        assertEquals("", check.getErrorBody());

        // A message object's resultMessage becomes the error text; a body that is not JSON is kept
        // whole.
        String nested = "{\"status\":\"1\",\"message\":{\"resultMessage\":\"密码错误\"}}";
        assertFalse(check.isResponseExpired(reply(400), nested));
        assertEquals("密码错误", check.getErrorBody());

        String page = "<html>502 Bad Gateway</html>";
        assertFalse(check.isResponseExpired(reply(502), page));
        assertEquals(page, check.getErrorBody());

        String other = "{\"status\":\"124\",\"message\":\"用户名或密码错误\"}";
        assertFalse(check.isResponseExpired(reply(400), other));
        // Without a message, the whole body becomes the error text.
        String statusOnly = "{\"status\":\"127\"}";
        assertTrue(check.isResponseExpired(reply(200), statusOnly));
        assertEquals(statusOnly, check.getErrorBody());
    }

    @Test
    public void anExpiredReplyWhoseRetryFailsIsAFailedReply() throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1/").build();
        // The proxy returns the request and throws IOException for every other call, so any retry
        // over the chain fails.
        Interceptor.Chain offline = (Interceptor.Chain) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Interceptor.Chain.class}, (proxy, method, args) -> {
                    if (method.getName().equals("request")) {
                        return request;
                    }
                    throw new IOException("no network");
                });
        String expired = "{\"status\":\"127\"}";
        // When the retry fails, the interceptor answers 401 with the expired body unchanged.
        Response reply = new MyTokenInterceptor().responseExpired(offline, expired);
        assertEquals(401, reply.code());
        assertEquals(expired, reply.body().string());
    }

    @Test
    public void choosingTheReleaseServerKeepsEachEndpointsPath() {
        // Switching to the release server must leave this endpoint's path string equal to what it
        // was before.
        String pictures = RequestUrl.PRODUCT_PIC;
        RequestUrl.setCheckServer(true);
        assertEquals(pictures, RequestUrl.PRODUCT_PIC);
    }
}
