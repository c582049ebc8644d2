package wlxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hessian.bean.Header;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import wlxy.exp.WLXYError;

/**
 * Paging, pinyin, and the date and number helpers.
 */
public class HelpersTest {

	@Test
	public void pageListFromRequestStrings() throws Exception {
		// 45 rows in pages of 20 give 3 pages, and page 3 starts at row (3 - 1) * 20 = 40.
		PageList page = new PageList("3", "20", 45);
		assertEquals(3, (int) page.getPageCount());
		assertEquals(40, (int) page.getStart());
		// An empty page and a null size fall back to page 1 with 20 rows per page.
		page = new PageList("", null, 5);
		assertEquals(1, (int) page.getPageCur());
		assertEquals(20, (int) page.getPageSize());
		assertEquals(1, (int) page.getPageCount());
		// No rows give zero pages, not one empty page.
		assertEquals(0, (int) new PageList("1", "20", 0).getPageCount());
		try {
			new PageList("x", "20", 5);
			fail("a page that is no number");
		} catch (WLXYError e) {
			// The error names the text that failed to parse.
			assertTrue(e.getMessage().contains("x"));
		}
	}

	@Test
	public void pinyin() throws Exception {
		assertEquals("ZS", JPinYin.getFirstPinYin("张三"));
		// A Latin letter is kept, upper-cased like the pinyin initials.
		assertEquals("AZ", JPinYin.getFirstPinYin("a张"));
		assertEquals("zhangsan", JPinYin.getPinYin("张三"));
		assertEquals("ab-zhang", JPinYin.getPinYin("ab-张"));
		// a symbol that has no reading is copied
		assertEquals("zhangsan，lisi", JPinYin.getPinYin("张三，李四"));
		// The second argument goes between syllables only.
		assertEquals("zhang san", JPinYin.getPinYin("张三", " "));
	}

	@Test
	public void chineseNumbers() {
		assertEquals("二百三十一", Pub.getChinaNumber(231));
		assertEquals("零", Pub.getChinaNumber(0));
		// 15 reads 十五, with no leading 一.
		assertEquals("十五", Pub.getChinaNumber(15));
		// A run of zeros inside the number reads as a single 零.
		assertEquals("一千零一", Pub.getChinaNumber(1001));
		assertEquals("一万零一十", Pub.getChinaNumber(10010));
		assertEquals("十万", Pub.getChinaNumber(100000));
		assertEquals("一百万零一百", Pub.getChinaNumber(1000100));
		// 2147483647 checks the 亿 group and the top of the int range.
		assertEquals("二十一亿四千七百四十八万三千六百四十七", Pub.getChinaNumber(Integer.MAX_VALUE));
		assertEquals("负五", Pub.getChinaNumber(-5));
	}

	@Test
	public void stringAndJsonHelpers() throws Exception {
		assertTrue(Pub.isEmpty(" "));
		assertTrue(Pub.isEmpty(Collections.emptyMap()));
		assertFalse(Pub.isEmpty(Collections.singletonMap("a", "b")));
		assertFalse(Pub.notEmpty(null));
		assertEquals(12, Pub.getInteger(" 12 "));
		assertEquals(7, Pub.getInteger((Object) 7));
		assertArrayEquals(new String[] { "a:1", "b:2" }, Pub.tokenToStringArray("a:1, b:2,", ','));
		Header header = new Header();
		header.setFormsize(2);
		assertEquals("\"header\":{\"formsize\":2}", Pub.getJsonStringAndName("header", header));
	}

	@Test
	public void dates() {
		assertEquals(10, DateUtil.getDiffDay("2014-03-11", "2014-03-1"));
		assertEquals(-365, DateUtil.getDiffDay("2013-03-01", "2014-03-01"));
		assertEquals(DateUtil.format(new Date()), DateUtil.format(DateUtil.getCurrentDate()));
		assertTrue(DateUtil.date2StringOperate(new Date()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		// The argument counts seconds: 100 is 1 minute 40 seconds.
		assertEquals("10秒", DateUtil.formatDate(10L));
		assertEquals("1分40秒", DateUtil.formatDate(100L));
		assertEquals("1小时1分40秒", DateUtil.formatDate(3700L));
		// Units that come out zero are left out, so 25 hours gives no minutes or seconds.
		assertEquals("1天1小时", DateUtil.formatDate(25 * 60 * 60L));
		assertEquals("0秒", DateUtil.formatDate(0L));
		// The second argument separates the units.
		assertEquals("4天/4小时", DateUtil.formatDate(100 * 60 * 60L, "/"));
	}
}
