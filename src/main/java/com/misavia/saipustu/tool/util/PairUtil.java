/*
 * Turns lists of code/name pairs and related server models into the lists that pickers, spinners,
 * flow tags, survey options and selection models use, and marks which entries are selected. Many
 * helpers put a default option with the sentinel code ahead of a list. Several mutate the given
 * list in place and also return it. The rest of the class groups live entries under month headers,
 * builds the per-role home action list, formats and masks text for TextViews, and wraps device IP
 * lookup, share-panel setup and PDF opening.
 */
package com.misavia.saipustu.tool.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.holder.LiveSectionEntity;
import com.misavia.saipustu.model.ctx.ActionMod;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.ctx.MulModel;
import com.misavia.saipustu.model.ctx.PairSpinn;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.model.rsp.EssayAb;
import com.misavia.saipustu.model.rsp.Live;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.SurveyOption;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class PairUtil
{
	/**
	 * Sentinel code for the prepended "all / unlimited / default / please select" option;
	 * isAllOrEmpty treats it the same as a missing code.
	 */
	public static final String ALL_CODE      = "-10";
	public static final String ALL_TEXT      = "全部";
	public static final String SELECT_HINT   = "请选择";
	public static final String UNLIMITED_TEXT= "不限";
	public static final String DEFAULT_TEXT  = "默认";

	/**
	 * True for a missing code or the sentinel, so both mean "no filter chosen" to callers.
	 */
	public static boolean isAllOrEmpty(String code)
	{
		return xStr.isEmpty(code) || ALL_CODE.equals(code);
	}

	/**
	 * Scans for the sentinel code, skipping null entries; false for an empty list.
	 */
	public static boolean containsAllCode(List<Pair> pairs)
	{
		if (xStr.isEmpty(pairs)) return false;
		for (Pair p : pairs)
		{
			if (p == null) continue;
			if (ALL_CODE.equals(p.getCode())) return true;
		}
		return false;
	}

	/**
	 * Same check as containsAllCode, applied to the first pair of each multi-level entry; entries
	 * without a first pair are skipped.
	 */
	public static boolean containsAllCodeMl(List<PairMl> mls)
	{
		if (xStr.isEmpty(mls)) return false;
		for (PairMl mm : mls)
		{
			if (mm == null || mm.getF_pair() == null) continue;
			if (ALL_CODE.equals(mm.getF_pair().getCode())) return true;
		}
		return false;
	}

	/**
	 * Builds new HrefInfo objects holding the five copied fields, so later edits to the result do
	 * not touch the input objects; returns null, not an empty list, for empty input.
	 */
	public static List<HrefInfo> toHrefInfos(List<HrefInfo> nets)
	{
		if (xStr.isEmpty(nets)) return null;
		List<HrefInfo> infos = new ArrayList<>();
		for (HrefInfo n : nets)
		{
			if (n == null) continue;
			HrefInfo info = new HrefInfo();
			info.setCode(n.getCode());
			info.setImg(n.getImg());
			info.setIn_content(n.getIn_content());
			info.setIn_type(n.getIn_type());
			info.setType(n.getType());
			infos.add(info);
		}
		return infos;
	}

	/**
	 * Returns null for empty input; the share flag becomes true only when the server string is
	 * exactly "1".
	 */
	public static List<MulModel> essayAbToModels(List<EssayAb> essayAbs)
	{
		if (xStr.isEmpty(essayAbs)) return null;
		List<MulModel> models = new ArrayList<>();
		for (EssayAb a : essayAbs)
		{
			MulModel model = new MulModel();
			model.setId(a.getId());
			model.setIn_content(a.getIn_content());
			model.setIn_type(a.getIn_type());
			model.setScanCount(a.getScanCount());
			model.setThumbnail(a.getThumbnail());
			model.setTitle(a.getTitle());
			model.setSub_title(a.getSub_title());
			model.setShareAble("1".equals(a.getShareAble()));
			models.add(model);
		}
		return models;
	}

	/**
	 * Copies fewer fields than essayAbToModels: scan count and share flag are not set and keep
	 * MulModel's defaults.
	 */
	public static List<MulModel> abDynToModels(List<EssayAb> abDyns)
	{
		if (xStr.isEmpty(abDyns)) return null;
		List<MulModel> models = new ArrayList<>();
		for (EssayAb a : abDyns)
		{
			MulModel model = new MulModel();
			model.setId(a.getId());
			model.setIn_content(a.getIn_content());
			model.setIn_type(a.getIn_type());
			model.setSub_title(a.getSub_title());
			model.setThumbnail(a.getThumbnail());
			model.setTitle(a.getTitle());
			models.add(model);
		}
		return models;
	}

	/**
	 * Always returns a list, empty for empty input; only null entries are skipped, so an entry
	 * whose first pair is null adds a null.
	 */
	public static List<Pair> extractFirstPairs(List<PairMl> mls)
	{
		List<Pair> pairs = new ArrayList<>();
		if (xStr.isEmpty(mls)) return pairs;
		for (PairMl mm : mls)
		{
			if (mm == null) continue;
			pairs.add(mm.getF_pair());
		}
		return pairs;
	}

	public static Pair toFirstPair(PairMl mm)
	{
		return mm.getF_pair();
	}

	public static Pair flowToPair(Flow flow)
	{
		return new Pair(flow.getCode(), flow.getName(), flow.getAddt());
	}

	/**
	 * Finds the first top-level entry whose code equals current's and returns the first pair of
	 * each of its children; later entries with the same code are ignored, and no match gives an
	 * empty list.
	 */
	public static List<Pair> findSubPairs(List<PairMl> mls, Pair current)
	{
		List<Pair> subs = new ArrayList<>();
		if (current == null) return subs;
		if (xStr.isEmpty(mls)) return subs;
		for (PairMl mm : mls)
		{
			if (mm == null || mm.getF_pair() == null) continue;
			if (current.getCode().equals(mm.getF_pair().getCode()))
			{
				for (PairMl nm : mm.getN_pairs())
				{
					subs.add(nm.getF_pair());
				}
				break;
			}
		}
		return subs;
	}

	/**
	 * Walks rawLives in order and puts a header entry before a live whenever no entry with that
	 * header text is already in baseList or has been added earlier in this call. cpList is a
	 * working copy, so baseList is never changed and result holds only the new entries. Example:
	 * if baseList already has the header of lives A and B, they are added bare; a following live
	 * from another month gets a new header and then itself. Headers are only deduplicated, not
	 * sorted.
	 */
	public static List<LiveSectionEntity> buildLiveSections(List<LiveSectionEntity> baseList, List<Live> rawLives)
	{
		List<LiveSectionEntity> result = new ArrayList<>();
		List<LiveSectionEntity> cpList = new ArrayList<>();
		cpList.addAll(baseList);
		for (Live l : rawLives)
		{
			if (l == null) continue;
			String monthStr = formatLiveMonth(l);
			if (containsHeader(cpList, monthStr))
			{
				// Added to cpList as well, so the working copy matches what the caller will hold
				// once result is appended.
				result.add(new LiveSectionEntity(l));
				cpList.add(new LiveSectionEntity(l));
			}
			else
			{
				// Header goes into both lists so the next live with the same header text is not
				// given a second one.
				result.add(new LiveSectionEntity(true, monthStr));
				cpList.add(new LiveSectionEntity(true, monthStr));
				result.add(new LiveSectionEntity(l));
				cpList.add(new LiveSectionEntity(l));
			}
		}
		return result;
	}

	// Section header for a live: "living" text unless it is not live and has a date
	private static String formatLiveMonth(Live l)
	{
		if (l == null) return null;
		// Formatters are built on each call, so no SimpleDateFormat instance is shared between
		// callers.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
		// parse(String) ignores characters after the pattern, so a value carrying a day or time
		// after year-month still parses.
		SimpleDateFormat srcSdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		String text = "正在直播";
		if (!"1".equals(l.getLiving()))
		{
			String date = l.getL_date();
			if (date != null && !"".equals(date))
			{
				// Placeholder that stays as the header when the date cannot be parsed.
				text = "***";
				try { text = sdf.format(srcSdf.parse(date)); }
				catch (ParseException ignore) {}
			}
		}
		return text;
	}

	/**
	 * Compares only the header field; entries without a header (plain live rows) never match.
	 */
	private static boolean containsHeader(List<LiveSectionEntity> list, String header)
	{
		if (list == null || list.size() == 0) return false;
		for (LiveSectionEntity e : list)
		{
			if (e == null) continue;
			if (e.header != null && e.header.equals(header)) return true;
		}
		return false;
	}

	/**
	 * Returns an empty list for empty input; names keep the order of the pairs.
	 */
	public static ArrayList<String> pairNames(List<Pair> pairs)
	{
		ArrayList<String> names = new ArrayList<>();
		if (xStr.isEmpty(pairs)) return names;
		for (Pair p : pairs) names.add(p.getName());
		return names;
	}

	/**
	 * Exact match against comma-separated tokens without trimming. Example: addt "01,02,10"
	 * matches code "10" but not "1", and " 02" in "01, 02" would not match "02".
	 */
	public static boolean containsCode(String addt, String code)
	{
		if (xStr.isEmpty(addt)) return false;
		if (xStr.isEmpty(code)) return false;
		boolean flag = false;
		for (String s : addt.split(","))
		{
			if (code.equals(s)) { flag = true; break; }
		}
		return flag;
	}

	/**
	 * Returns null, not an empty list, for empty input.
	 */
	public static List<PairSpinn> toSpinnerItems(List<Pair> pairs)
	{
		if (xStr.isEmpty(pairs)) return null;
		List<PairSpinn> items = new ArrayList<>();
		for (Pair p : pairs) items.add(new PairSpinn(p));
		return items;
	}

	/**
	 * Sets the flag on every item: true for the code equal to selCode, false for all others. An
	 * empty selCode leaves existing flags untouched.
	 */
	public static List<PairSpinn> markSpinnerSelected(List<PairSpinn> items, String selCode)
	{
		if (xStr.isEmpty(items) || xStr.isEmpty(selCode)) return items;
		for (PairSpinn ps : items)
		{
			ps.setRet(selCode.equals(ps.getCode()));
		}
		return items;
	}

	/**
	 * Mode 1 labels the option "all", 2 "unlimited", 3 "default", and any other value "please
	 * select". The list is changed in place: the option is inserted at index 0 unless the first
	 * entry already has the sentinel or an empty code. Calling it twice inserts only once.
	 * Example: [01, 02] with mode 1 becomes [-10 all, 01, 02].
	 */
	public static void prependDefaultOption(List<Pair> pairs, int mode)
	{
		if (xStr.isNull(pairs)) pairs = new ArrayList<>();
		String allName = SELECT_HINT;
		switch (mode)
		{
			case 1: allName = ALL_TEXT; break;
			case 2: allName = UNLIMITED_TEXT; break;
			case 3: allName = DEFAULT_TEXT; break;
		}
		Pair allPair = new Pair(ALL_CODE, allName, "");
		if (xStr.isEmpty(pairs))
		{
			pairs.add(0, allPair);
		}
		else
		{
			Pair first = pairs.get(0);
			if (first == null) pairs.add(0, allPair);
			else if (!isAllOrEmpty(first.getCode())) pairs.add(0, allPair);
		}
	}

	/**
	 * Same insertion rules as prependDefaultOption, but returns the list, so a null input yields a
	 * new list holding only the default option.
	 */
	public static List<Pair> withDefaultOption(List<Pair> pairs, int mode)
	{
		if (xStr.isNull(pairs)) pairs = new ArrayList<>();
		String allName = SELECT_HINT;
		switch (mode)
		{
			case 1: allName = ALL_TEXT; break;
			case 2: allName = UNLIMITED_TEXT; break;
			case 3: allName = DEFAULT_TEXT; break;
		}
		Pair allPair = new Pair(ALL_CODE, allName, "");
		if (xStr.isEmpty(pairs))
		{
			pairs.add(0, allPair);
		}
		else
		{
			Pair first = pairs.get(0);
			if (first == null) pairs.add(0, allPair);
			else if (!isAllOrEmpty(first.getCode())) pairs.add(0, allPair);
		}
		return pairs;
	}

	/**
	 * With no pair, returns the children of the first top-level entry, which suits an initial,
	 * not-yet-chosen state. Otherwise it returns the children of the first entry whose code
	 * matches, or an empty list.
	 */
	public static List<PairMl> findChildPairMls(List<PairMl> mls, Pair pair)
	{
		List<PairMl> children = new ArrayList<>();
		if (xStr.isNull(mls)) return children;
		if (pair == null)
		{
			if (!mls.isEmpty() && mls.get(0) != null) children.addAll(mls.get(0).getN_pairs());
			return children;
		}
		for (PairMl mm : mls)
		{
			if (mm == null || mm.getF_pair() == null) continue;
			if (pair.getCode().equals(mm.getF_pair().getCode()))
			{
				children.addAll(mm.getN_pairs());
				break;
			}
		}
		return children;
	}

	/**
	 * Only modes 1 and 2 are mapped here; mode 3 falls back to "please select". Unlike
	 * prependDefaultOption, a null first entry stops without inserting anything.
	 */
	public static void prependDefaultMlOption(List<PairMl> mls, int mode)
	{
		if (xStr.isNull(mls)) mls = new ArrayList<>();
		String allName = SELECT_HINT;
		switch (mode)
		{
			case 1: allName = ALL_TEXT; break;
			case 2: allName = UNLIMITED_TEXT; break;
		}
		Pair allPair = new Pair(ALL_CODE, allName, "");
		if (xStr.isEmpty(mls))
		{
			mls.add(0, new PairMl(allPair));
		}
		else
		{
			PairMl first = mls.get(0);
			if (first == null) return;
			Pair fp = first.getF_pair();
			if (fp == null) mls.add(0, new PairMl(allPair));
			else if (!isAllOrEmpty(fp.getCode())) mls.add(0, new PairMl(allPair));
		}
	}

	/**
	 * Non-numeric or negative input gives "0" after printing the stack trace. Example: "5" gives
	 * "5", "-3" gives "0", "abc" gives "0".
	 */
	public static String nonNegative(String raw)
	{
		if (xStr.isEmpty(raw)) return "0";
		int count = 0;
		try { count = Integer.parseInt(raw); }
		catch (Exception ignore) { ignore.printStackTrace(); }
		if (count <= 0) count = 0;
		return count + "";
	}

	/**
	 * Parse failure leaves index at 0, which is then incremented. Example: "4" gives "5", "abc"
	 * gives "1", "-2" gives "0", and an empty value gives "0".
	 */
	public static String nextIndex(String raw)
	{
		if (xStr.isEmpty(raw)) return "0";
		int index = 0;
		try { index = Integer.parseInt(raw); }
		catch (Exception ignore) { ignore.printStackTrace(); }
		if (index >= 0) index = index + 1;
		else index = 0;
		return index + "";
	}

	/**
	 * Never goes below zero. Example: "4" gives "3", "0" gives "0", and unparsable text gives "0".
	 */
	public static String previousIndex(String raw)
	{
		if (xStr.isEmpty(raw)) return "0";
		int index = 0;
		try { index = Integer.parseInt(raw); }
		catch (Exception ignore) { ignore.printStackTrace(); }
		if (index > 0) index = index - 1;
		else index = 0;
		return index + "";
	}

	/**
	 * Styles everything from offset 5 to the end as an accent-coloured, underlined, clickable link
	 * and leaves the first five characters plain. The text must be at least five characters long,
	 * since setSpan rejects a start past the end. The click span gets the info, the full text and
	 * its length.
	 */
	public static void linkifyText(String text, TextView tv, HrefInfo info)
	{
		if (xStr.isEmpty(text)) return;
		SpannableString ss = new SpannableString(text);
		int length = text.length();
		ss.setSpan(new UnderlineSpan(), 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(x.ctx().getResources().getColor(R.color.colorAccent)), 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new HrefClickSpan(info, text, length), 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Transparent highlight, so a tap on the link shows no selection background.
		tv.setHighlightColor(0);
		// Without LinkMovementMethod the TextView would not send touches to the click span.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setText(ss);
	}

	/**
	 * Puts a background colour on characters 0 and 2 only; the text needs at least three
	 * characters.
	 */
	public static void highlightCharPairs(String text, TextView tv)
	{
		if (xStr.isEmpty(text)) return;
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new BackgroundColorSpan(x.ctx().getResources().getColor(R.color.minimain)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new BackgroundColorSpan(x.ctx().getResources().getColor(R.color.minimain)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
	}

	public static String maskPhone(String phone)
	{
		if (xStr.isEmpty(phone)) return phone;
		// Masks the middle four digits only when the value is 11 characters long and all digits.
		// Example: "12345678901" becomes "123****8901"; other lengths, or strings with non-digits,
		// come back unchanged.
		if (phone.length() == 11) phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		return phone;
	}

	/**
	 * Builds the full catalogue in display order and keeps only the entries whose code is in the
	 * array chosen for the stored user's role. The result follows the catalogue order, not the
	 * order inside the code array. No user, an empty role or an unknown role uses the default set.
	 */
	public static List<ActionMod> buildActionList()
	{
		List<ActionMod> actions = new ArrayList<>();
		List<ActionMod> allMods = new ArrayList<>();
		allMods.add(new ActionMod("01", "关于星禾", R.mipmap.ic_gyspac));
		allMods.add(new ActionMod("05", "报名咨询", R.mipmap.ic_zixun));
		allMods.add(new ActionMod("02", "星禾动态", R.mipmap.ic_saipudongtai));
		allMods.add(new ActionMod("06", "在校咨询", R.mipmap.ic_zixun));
		allMods.add(new ActionMod("03", "星禾活动", R.mipmap.ic_saipuhuodong));
		allMods.add(new ActionMod("07", "就业咨询", R.mipmap.ic_zixun));
		allMods.add(new ActionMod("04", "星禾讲堂", R.mipmap.ic_saipujiangtang));
		allMods.add(new ActionMod("08", "就业合作", R.mipmap.ic_jiuyehezuo));
		allMods.add(new ActionMod("17", "我的考试", R.mipmap.ic_kaoshi));
		allMods.add(new ActionMod("18", "申请证书", R.mipmap.ic_apley));
		allMods.add(new ActionMod("15", "预订视频", R.mipmap.ic_yudingshipin));
		allMods.add(new ActionMod("13", "课程表", R.mipmap.ic_kechengbiao));
		allMods.add(new ActionMod("10", "证件查询", R.mipmap.ic_zhengjianchaxun));
		allMods.add(new ActionMod("14", "星禾评价", R.mipmap.ic_pingjia));
		allMods.add(new ActionMod("11", "投诉意见", R.mipmap.ic_tousuyijian));
		UserInfo ui = LocalStore.getUserInfo();
		// Code "09" enters the catalogue only when the user's transfer flag is "1", so even role
		// arrays that list "09" omit it otherwise.
		if (ui != null && "1".equals(ui.getCanTurn())) allMods.add(new ActionMod("09", "转介绍", R.mipmap.ic_tuijianxueyuan));
		allMods.add(new ActionMod("12", "食堂菜谱", R.mipmap.ic_shitangcaipu));
		allMods.add(new ActionMod("16", "紧急联络", R.mipmap.ic_shenghuoguanli));
		allMods.add(new ActionMod("19", "请假管理", R.mipmap.ic_qingjiashenqing));
		allMods.add(new ActionMod("20", "申请重修", R.mipmap.ic_relearn));
		allMods.add(new ActionMod("21", "申请补考", R.mipmap.ic_retest));

		String[] codes = DEFAULT_ACTION_CODES;
		if (ui != null)
		{
			String role = ui.getU_Role();
			if (!xStr.isEmpty(role))
			{
				switch (role)
				{
					case "01": codes = ROLE_01_CODES; break;
					case "02": codes = ROLE_02_CODES; break;
					case "03": codes = ROLE_03_CODES; break;
					case "04": codes = ROLE_04_CODES; break;
					case "20": codes = ROLE_20_CODES; break;
					default: codes = DEFAULT_ACTION_CODES;
				}
			}
		}
		for (ActionMod mm : allMods)
		{
			if (mm == null) continue;
			if (Arrays.asList(codes).contains(mm.getCode())) actions.add(mm);
		}
		return actions;
	}

	/**
	 * A null list gives -1 and an empty code gives 0; a code that is not found also gives 0, the
	 * same as a match at the first position.
	 */
	public static int indexOfCode(List<Pair> pairs, String currentCode)
	{
		if (pairs == null) return -1;
		if (xStr.isEmpty(currentCode)) return 0;
		int index = 0;
		for (int i = 0, len = pairs.size(); i < len; i++)
		{
			Pair mm = pairs.get(i);
			if (mm == null) continue;
			if (currentCode.equals(mm.getCode()))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * ctx is cast to Activity, so it must be one. An empty target URL is replaced by the app's
	 * download page. The thumbnail path goes through ApiConfig.resolveUrl before the share panel
	 * opens with five platforms.
	 */
	public static void shareWebLink(String thumbUrl, String title, String targetUrl, String content, Context ctx)
	{
		if (xStr.isEmpty(targetUrl))
			targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.misavia.saipustu";
		UMImage umImage = new UMImage(ctx, ApiConfig.resolveUrl(thumbUrl));
		UMWeb web = new UMWeb(targetUrl);
		web.setTitle(title);
		web.setThumb(umImage);
		web.setDescription(content);
		new ShareAction((Activity) ctx)
			.withMedia(web)
			.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA)
			.setCallback(new ShareCallback())
			.open();
	}

	/**
	 * Always returns a list; null pairs are skipped.
	 */
	public static List<Flow> toFlows(List<Pair> pairs)
	{
		List<Flow> results = new ArrayList<>();
		if (!xStr.isEmpty(pairs))
		{
			for (Pair p : pairs)
			{
				if (p != null) results.add(pairToFlow(p));
			}
		}
		return results;
	}

	/**
	 * The pair's addition field becomes the flow's third value, the reverse of flowToPair.
	 */
	public static Flow pairToFlow(Pair pair)
	{
		return new Flow(pair.getCode(), pair.getName(), pair.getAddition());
	}

	/**
	 * Returns null for an empty list, "" when nothing is selected, and otherwise the selected
	 * codes joined by commas. Example: selected 01 and 03 build "01,03," and the trailing comma is
	 * cut to "01,03". This output can be passed back to markSelectedFlows.
	 */
	public static String joinSelectedCodes(List<Flow> flows)
	{
		if (xStr.isEmpty(flows)) return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0, len = flows.size(); i < len; i++)
		{
			Flow f = flows.get(i);
			if (f == null) continue;
			if (f.isSelect()) sb.append(f.getCode() + ",");
		}
		String raw = sb.toString();
		if (xStr.isEmpty(raw)) return "";
		return raw.substring(0, raw.length() - 1);
	}

	/**
	 * Each flow is reset, then selected if its code is a token in selectedCodes, per containsCode.
	 * An empty selection returns the flows with their flags unchanged.
	 */
	public static List<Flow> markSelectedFlows(List<Flow> flows, String selectedCodes)
	{
		if (xStr.isEmpty(flows)) return flows;
		if (xStr.isEmpty(selectedCodes)) return flows;
		for (Flow f : flows)
		{
			if (f == null) continue;
			f.setSelect(false);
			if (containsCode(selectedCodes, f.getCode())) f.setSelect(true);
		}
		return flows;
	}

	/**
	 * Entries without a first pair are skipped; empty input gives a new empty list.
	 */
	public static List<Flow> pairMlToFlows(List<PairMl> mls)
	{
		if (xStr.isEmpty(mls)) return new ArrayList<>();
		List<Flow> flows = new ArrayList<>();
		for (PairMl mm : mls)
		{
			Pair p = mm.getF_pair();
			if (p == null) continue;
			flows.add(new Flow(p));
		}
		return flows;
	}

	/**
	 * Single-choice behaviour: every option is set to "0" first and only the one with the same
	 * option number to "1". A null selection clears all options.
	 */
	public static List<SurveyOption> selectOnlyOption(List<SurveyOption> options, SurveyOption selected)
	{
		for (SurveyOption o : options)
		{
			if (o == null) continue;
			o.setIsChecked("0");
			if (selected == null) continue;
			if (o.getOptionNo().equals(selected.getOptionNo())) o.setIsChecked("1");
		}
		return options;
	}

	/**
	 * Multi-choice toggle: only options with the selected option number change, to "1" or "0"; the
	 * others keep their state.
	 */
	public static List<SurveyOption> setOptionChecked(List<SurveyOption> options, SurveyOption selected, boolean checked)
	{
		for (SurveyOption o : options)
		{
			if (o == null) continue;
			if (selected == null) continue;
			if (!o.getOptionNo().equals(selected.getOptionNo())) continue;
			o.setIsChecked(checked ? "1" : "0");
		}
		return options;
	}

	/**
	 * Single choice over CRModel: the matching code becomes true and all others false. Unlike
	 * selectOnlyOption, a null selection leaves every flag as it was.
	 */
	public static List<CRModel> markSingleRetd(List<CRModel> models, CRModel selected)
	{
		for (CRModel m : models)
		{
			if (m == null) continue;
			if (selected == null) continue;
			m.setRetd(m.getCode().equals(selected.getCode()));
		}
		return models;
	}

	/**
	 * A model is flagged when any selected entry has the same code and unflagged otherwise. Empty
	 * models or an empty selection leave the flags unchanged.
	 */
	public static List<CRModel> markRetdByList(List<CRModel> models, List<CRModel> selected)
	{
		if (xStr.isEmpty(models)) return models;
		if (xStr.isEmpty(selected)) return models;
		for (int i = 0, len = models.size(); i < len; i++)
		{
			CRModel src = models.get(i);
			if (src == null) continue;
			boolean find = false;
			for (CRModel sel : selected)
			{
				if (sel.getCode().equals(src.getCode())) { find = true; break; }
			}
			src.setRetd(find);
			models.set(i, src);
		}
		return models;
	}

	/**
	 * Sets the flag to checked only on models whose code equals the target's; the others are
	 * untouched.
	 */
	public static List<CRModel> setRetdForCode(List<CRModel> models, CRModel target, boolean checked)
	{
		for (CRModel m : models)
		{
			if (m == null) continue;
			if (target == null) continue;
			if (m.getCode().equals(target.getCode())) m.setRetd(checked);
		}
		return models;
	}

	/**
	 * Runs the same per-code assignment as setRetdForCode, so passing false clears the matching
	 * models.
	 */
	public static List<CRModel> clearRetdForCode(List<CRModel> models, CRModel target, boolean checked)
	{
		for (CRModel m : models)
		{
			if (m == null) continue;
			if (target == null) continue;
			if (m.getCode().equals(target.getCode())) m.setRetd(checked);
		}
		return models;
	}

	/**
	 * On mobile data it returns the first non-loopback IPv4 address found across all interfaces;
	 * on Wi-Fi it converts the address reported by WifiManager. Returns null when not connected,
	 * for other network types, or when no interface yields an address.
	 */
	public static String getLocalIpAddress(Context ctx)
	{
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected())
		{
			if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				try
				{
					Enumeration<NetworkInterface> enNis = java.net.NetworkInterface.getNetworkInterfaces();
					while (enNis.hasMoreElements())
					{
						Enumeration<InetAddress> enAddrs = enNis.nextElement().getInetAddresses();
						while (enAddrs.hasMoreElements())
						{
							InetAddress address = enAddrs.nextElement();
							if (!address.isLoopbackAddress() && address instanceof Inet4Address)
								return address.getHostAddress();
						}
					}
				}
				catch (SocketException ex) { ex.printStackTrace(); }
			}
			else if (ni.getType() == ConnectivityManager.TYPE_WIFI)
			{
				WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
				return intToIp(wm.getConnectionInfo().getIpAddress());
			}
		}
		return null;
	}

	public static String intToIp(int ipInt)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	/**
	 * Leaves the modl field unset, unlike pairToCModel.
	 */
	public static CRModel pairToCrModel(Pair pair)
	{
		if (pair == null) return null;
		CRModel model = new CRModel();
		model.setRetd(false);
		model.setCode(pair.getCode());
		model.setName(pair.getName());
		return model;
	}

	/**
	 * Same as pairToCrModel except modl is set to "C".
	 */
	public static CRModel pairToCModel(Pair pair)
	{
		if (pair == null) return null;
		CRModel model = new CRModel();
		model.setRetd(false);
		model.setModl("C");
		model.setCode(pair.getCode());
		model.setName(pair.getName());
		return model;
	}

	/**
	 * Returns null for a null or empty list; a null pair adds a null entry.
	 */
	public static List<CRModel> toCModels(List<Pair> pairs)
	{
		if (pairs == null || pairs.isEmpty()) return null;
		List<CRModel> models = new ArrayList<>();
		for (Pair p : pairs)
		{
			CRModel m = pairToCModel(p);
			models.add(m);
		}
		return models;
	}

	/**
	 * Same as toCModels but through pairToCrModel, so modl stays unset.
	 */
	public static List<CRModel> toCrModels(List<Pair> pairs)
	{
		if (pairs == null || pairs.isEmpty()) return null;
		List<CRModel> models = new ArrayList<>();
		for (Pair p : pairs)
		{
			CRModel m = pairToCrModel(p);
			models.add(m);
		}
		return models;
	}

	/**
	 * Only builds the path under external storage and the package name; the directory is not
	 * created here.
	 */
	public static String getDownloadDir()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + x.ctx().getPackageName() + "/downfile";
	}

	/**
	 * Does nothing if the file is missing, and shows a toast when no app can view PDFs.
	 */
	public static void openPdf(Context context, String pdfPath)
	{
		File pdfFile = new File(pdfPath);
		if (pdfFile.exists())
		{
			Uri path = Uri.fromFile(pdfFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try
			{
				context.startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				xToa.show("找不到打开文件的程序");
			}
		}
	}

	/**
	 * A null pair gives 0, and a code that is not found also gives 0.
	 */
	public static int indexOfPair(Pair pair, List<Pair> pairs)
	{
		if (pair == null) return 0;
		int index = 0;
		for (int i = 0; i < pairs.size(); i++)
		{
			if (pair.getCode().equals(pairs.get(i).getCode()))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Codes for users without a recognised role. In these arrays only membership matters, since
	 * buildActionList keeps the catalogue's own order.
	 */
	private static final String[] DEFAULT_ACTION_CODES = new String[]{"01", "05", "02", "03", "04", "10", "12", "16"};
	private static final String[] ROLE_01_CODES        = new String[]{"01", "05", "02", "03", "04", "09", "10", "14", "11", "12", "16"};
	private static final String[] ROLE_02_CODES        = new String[]{"01", "05", "02", "03", "04", "09", "10", "14", "11", "12", "16"};
	private static final String[] ROLE_20_CODES        = new String[]{"01", "05", "02", "03", "04", "15", "10", "14", "11", "09", "12", "16"};
	private static final String[] ROLE_03_CODES        = new String[]{"01", "02", "06", "03", "04", "08", "09", "13", "10", "14", "11", "12", "17", "18", "19", "16", "20", "21"};
	private static final String[] ROLE_04_CODES        = new String[]{"01", "02", "03", "07", "04", "08", "09", "10", "14", "11", "12", "17", "20", "21", "18"};
}
