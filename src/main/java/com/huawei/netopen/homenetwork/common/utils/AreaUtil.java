/*
 * Resolves phone area codes, country names and backend server regions from shared-preference
 * values (area_id, phone_area_id, SERVERIP, LanguageType), string-array resources and telephony
 * data. Server base URLs are read from config when the class loads and are keyed by numeric area
 * ids in areaUrlMap, and getRegionName, getServerType and the isChina checks compare the stored
 * SERVERIP against them. Phone-number handling centres on splitAreaAndNumber, which getAreaCode,
 * getNumber, normalizePhoneNumber and isValidPhoneNumber build on. It matches against the '+'
 * codes from getAreaCodes, or falls back to the stored area_id and then "+86". detectCountryIso
 * picks a country by counting votes from the SIM, the network or CDMA property, and the
 * configuration locale.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.homenetwork.common.application.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jordan.umniah.uconnect.R;

import org.json.JSONObject;

/**
 * Every method is static. The URL fields come from the config seen through the SDK cache's context
 * at the moment the class is first initialized, and they are not re-read afterwards, so a later
 * change to SERVERIP candidates needs a new process.
 */
public class AreaUtil {
    /**
     * 地区运营商
     */
    public static final String regionalOperatorUrl = RootUtil.readConfigProperty(MobileSDKInitalCache.getInstance().getCtx(),"SHANDONG_UNICOM_URL");


    /**
     * 中国内地
     */
    public static final String chinaUrl = RootUtil.readConfigProperty(MobileSDKInitalCache.getInstance().getCtx(),"CHINA_URL");

    /**
     * 南太平洋
     */
    private static final String southPacificUrl = RootUtil.readConfigProperty(MobileSDKInitalCache.getInstance().getCtx(),"SOUTH_PACIFIC_URL");

    /**
     * 中东
     */
    private static final String middleEastUrl = RootUtil.readConfigProperty(MobileSDKInitalCache.getInstance().getCtx(),"MIDDLE_EAST");


    /**
     * 拉丁美洲
     */
    private static final String latinAmericaUrl = RootUtil.readConfigProperty(MobileSDKInitalCache.getInstance().getCtx(),"LATIN_AMERICA");
    /**
     * 南美洲
     */
    private static final String southAmericaUrl =RootUtil.readConfigProperty(MobileSDKInitalCache.getInstance().getCtx(),"SOUTH_AMERICA");


    /**
     * Maps area id strings to server base URLs. The keys are compile-time constant strings
     * declared further down; Java inlines those, so using them here before their declaration is
     * legal. The regional operator URL is not in this map, so getServerType never reports it as
     * regional.
     */
    public static final HashMap<String, String> areaUrlMap = new HashMap<String, String>() {{
        put(CHINA_AREA_ID, chinaUrl);

        put(SOUTH_PACIFIC_AREA_ID, southPacificUrl);

        put(MIDDLE_EAST_AREA_ID, middleEastUrl);

        put(LATIN_AMERICA_AREA_ID, latinAmericaUrl);

        put(SOUTH_AMERICA_AREA_ID, southAmericaUrl);
    }};

    /**
     * Uses the same area ids as areaUrlMap but maps them to the short country codes that
     * getCountryName switches on.
     */
    public static final HashMap<String, String> areaCountryCodeMap = new HashMap<String, String>() {{
        put(CHINA_AREA_ID, CHINA_COUNTRY_CODE);

        put(SOUTH_PACIFIC_AREA_ID, SOUTH_PACIFIC_COUNTRY_CODE);

        put(MIDDLE_EAST_AREA_ID, MIDDLE_EAST_COUNTRY_CODE);

        put(LATIN_AMERICA_AREA_ID, LATIN_AMERICA_COUNTRY_CODE);

        put(SOUTH_AMERICA_AREA_ID, SOUTH_AMERICA_COUNTRY_CODE);
    }};

    private static final String TAG = AreaUtil.class.getName();

    private static final String CHINA_AREA_ID = "1";

    private static final String SOUTH_PACIFIC_AREA_ID = "3";

    private static final String MIDDLE_EAST_AREA_ID = "4";

    private static final String LATIN_AMERICA_AREA_ID = "6";

    private static final String SOUTH_AMERICA_AREA_ID = "7";

    private static final String CHINA_COUNTRY_CODE = "CH";

    private static final String SOUTH_PACIFIC_COUNTRY_CODE = "SP";

    private static final String MIDDLE_EAST_COUNTRY_CODE = "SA";

    private static final String LATIN_AMERICA_COUNTRY_CODE = "ME";

    private static final String SOUTH_AMERICA_COUNTRY_CODE = "LSA";

    /**
     * Return values of getServerType: "0" for the mainland URL, "1" for any other URL in
     * areaUrlMap, "2" for anything else.
     */
    private static final String SERVER_TYPE_CHINA = "0";

    private static final String SERVER_TYPE_REGIONAL = "1";

    private static final String SERVER_TYPE_OTHER = "2";

    private static final int CHINA_INDEX = 0;

    private static final int MIDDLE_EAST_INDEX = 1;

    private static final int LATIN_AMERICA_INDEX = 3;

    private static final int SOUTH_AMERICA_INDEX = 4;

    /**
     * Process-wide flag that this class only stores and returns; nothing here reads it to change
     * behaviour.
     */
    private static boolean enabled = true;

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private AreaUtil() {
    }

    /**
     * Maps one of the five short country codes to a localized display string. A Java string switch
     * throws NullPointerException on null, so countryCode must not be null.
     */
    public static String getCountryName(Activity activity, String countryCode) {
        switch (countryCode) {
            case CHINA_COUNTRY_CODE:
                return activity.getString(R.string.chinese_mainland);
            case SOUTH_PACIFIC_COUNTRY_CODE:
                return activity.getString(R.string.singapore);
            case MIDDLE_EAST_COUNTRY_CODE:
                return activity.getString(R.string.country_united_arab_emirates);
            case LATIN_AMERICA_COUNTRY_CODE:
                return activity.getString(R.string.mexico);
            case SOUTH_AMERICA_COUNTRY_CODE:
                return activity.getString(R.string.brazil);
            default:
                // Unknown codes give an empty string rather than null.
                return "";
        }
    }

    /**
     * Finds the display name of the current region by matching both the stored area_id and the
     * stored server URL against region_array entries of the form name/prefix/…/areaKey.
     */
    public static String getRegionName(Context context) {
        String areaId = BaseSharedPreferences.getString("area_id");
        String url = BaseSharedPreferences.getString("SERVERIP");
        if (!TextUtils.isEmpty(areaId) && !TextUtils.isEmpty(url)) {
            // Stored ids carry a leading '+' but the resource prefix does not, so "+962" is
            // compared as "962".
            String phonePrefix = areaId.replace("+", "");
            String[] regionItems = context.getResources().getStringArray(R.array.region_array);
            for (String regionItem : regionItems) {
                String[] regionArray = regionItem.split("/");
                // An entry needs at least four '/'-separated parts. Part 1 must equal the bare
                // prefix, and part 3 is used as an areaUrlMap key whose URL must equal SERVERIP.
                // The first entry that passes wins, so array order settles ties.
                if (regionArray.length >= 4 && phonePrefix.equals(regionArray[1]) && url.equals(areaUrlMap.get(regionArray[3]))) {
                    return regionArray[0];
                }
            }
        } else {
            // Missing area id or server URL is reported the same way as no matching entry.
            return context.getString(R.string.str_unknown);
        }
        return context.getString(R.string.str_unknown);
    }

    /**
     * Rewrites a phone number into "area number" form with a single space. Empty or null input
     * gives "".
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String plus = String.valueOf('+');

        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        // A number that already has both '+' and a space is taken as already normalized and
        // returned unchanged, even if its area part is not a known code.
        if (phoneNumber.contains(plus)) {
            if (phoneNumber.contains(" ")) {
                return phoneNumber;
            }
        } else {
            // Without a '+', spaces are only digit grouping and are removed, so the split below
            // treats the whole string as a local number. For example, "138 1234" becomes
            // "1381234", which joins to "<area_id or +86> 1381234".
            if (phoneNumber.contains(" ")) {
                phoneNumber = phoneNumber.replaceAll(" ", "");
            }
        }
        // If a '+' number matches no known code, the split returns null. The area then falls back
        // to the stored area_id or "+86", and the whole input, '+' included, is used as the
        // number.
        String areaCode = getAreaCode(phoneNumber);
        String number = getNumber(phoneNumber);
        return joinAreaAndNumber(areaCode, number);
    }

    /**
     * Joins area and number with one space. An empty areaCode is replaced by the stored area_id at
     * the time of the call.
     */
    public static String joinAreaAndNumber(String areaCode, String phoneNumber) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(areaCode)) {
            buffer.append(areaCode + " ");
        } else {
            String defAreaCode = BaseSharedPreferences.getString("area_id");
            buffer.append(defAreaCode + " ");
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            buffer.append(phoneNumber);
        }

        // The buffer always holds at least the area part and its space, so an empty number yields
        // a trailing space, e.g. "+86 ".
        return buffer.length() > 0 ? buffer.toString() : "";
    }

    /**
     * Sets the shared enabled flag read back by getEnabled.
     */
    public static void setEnabled(boolean isEnabled) {
        AreaUtil.enabled = isEnabled;
    }

    /**
     * Prefers the vote from detectCountryIso and falls back to the JVM default locale's country.
     * That fallback is returned in Locale's own case, while detectCountryIso lowercases the
     * configuration value, so callers comparing results should ignore case.
     */
    public static String getCountryCode(Context context) {
        String country;
        country = detectCountryIso(context);
        if (TextUtils.isEmpty(country)) {
            // 系统无法判断国家时，使用默认Locale的国家
            country = Locale.getDefault().getCountry();
        }
        // May still be empty when the default locale has no country.
        return country;
    }

    /**
     * 根据区号获取国家名称
     */
    public static String getCountryByAreaId(String areaId) {
        // Returns "" when no entry of country_array ends with areaId.
        String areaCode = "";
        Logger.debug(TAG, "getAreaEntity->areaId=" + areaId);
        Resources resources = BaseApplication.getInstance().getResources();
        String[] countryList = resources.getStringArray(R.array.country_array);
        for (String area : countryList) {
            // Matching is by suffix and the first entry in array order wins. A short id such as
            // "1" also matches any entry whose code merely ends in 1, and an empty id matches the
            // first entry. A null id throws.
            if (area.endsWith(areaId)) {
                // Keeps everything before the first '+', so an entry like "Name+962" gives "Name".
                // A matched entry without '+' would make indexOf return -1 and substring throw.
                areaCode = area.substring(0, area.indexOf('+'));
                Logger.debug(TAG, "getAreaEntity->area=" + area);
                break;
            }
        }
        return areaCode;
    }

    /**
     * 获取国别ISO：统计SIM卡、网络（CDMA时读取系统属性）及系统配置给出的结果，取出现次数最多者
     */

    public static String detectCountryIso(Context context) {
        // Collects one vote per source into a map from ISO code to count. The SIM and network or
        // CDMA sources are only consulted when the telephony service exists.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Map<String, Integer> map = new HashMap<>();
        String countryIso;
        if (manager != null) {
            countryIso = manager.getSimCountryIso();
            boolean isRoaming = manager.isNetworkRoaming();
            //isRoaming用于判断是否在漫游状态
            Logger.debug(TAG, "isRoaming ="+isRoaming );
            //判断运营商所属国别ISO
            if (!TextUtils.isEmpty(countryIso) && countryIso.length() == 2) {
                Logger.debug(TAG, "getSimCountryIso:result=" + countryIso);
                // The SIM value counts only when it is exactly two characters, and it is used in
                // whatever case the platform returns.
                Integer count = map.get(countryIso);
                map.put(countryIso, count == null ? 1 : count + 1);
            }
            // CDMA phones take the network vote from the home-operator system property instead of
            // getNetworkCountryIso, so each device contributes at most one network-side vote.
            if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                countryIso = getCdmaCountryIso();
                Logger.debug(TAG, "getCDMACountryIso:result=" + countryIso);
                if (!TextUtils.isEmpty(countryIso)) {
                    Integer count = map.get(countryIso);
                    map.put(countryIso, count == null ? 1 : count + 1);
                }
            } else {
                //网络获取国别ISO
                countryIso = manager.getNetworkCountryIso();
                Logger.debug(TAG, "getNetworkCountryIso:result=" + countryIso);
                if (!TextUtils.isEmpty(countryIso)) {
                    Integer count = map.get(countryIso);
                    map.put(countryIso, count == null ? 1 : count + 1);
                }
            }
        }
        // The configuration's primary locale supplies the last vote. From API 24 it comes from the
        // locale list, and on older releases from the single locale field.
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryIso = configuration.getLocales().get(0).getCountry();
        } else {
            countryIso = configuration.locale.getCountry();
        }
        Logger.debug(TAG, "getConfiguration:result=" + countryIso);
        if (!TextUtils.isEmpty(countryIso)) {
            // Lowercased so it can share a key with the lowercase telephony codes. For example,
            // "JO" from the locale and "jo" from the SIM count as two votes for "jo".
            countryIso = countryIso.toLowerCase(Locale.ROOT);
            Integer count = map.get(countryIso);
            map.put(countryIso, count == null ? 1 : count + 1);
        }
        // No usable source at all gives an empty string, which getCountryCode treats as the signal
        // to fall back.
        if (map.isEmpty()) {
            return "";
        }
        Set<Map.Entry<String, Integer>> entries = map.entrySet();
        List<Map.Entry<String, Integer>> list = new ArrayList<>(entries);
        // Sorts by descending count. With at most three votes no subtraction overflow is possible.
        // Ties keep the HashMap's iteration order, not source priority, so {sim: "jo", net: "sa",
        // locale: "us"} picks whichever key the map happens to list first.
        Collections.sort(list, (o1, o2) -> o2.getValue() - o1.getValue());
        // The JSON form of the vote map is built only for the debug log.
        String result = new JSONObject(map).toString();
        Logger.debug(TAG, "all result=" + result);
        // The winner is the key with the highest count, e.g. {"jo": 2, "us": 1} gives "jo".
        countryIso = list.get(0).getKey();
        Logger.debug(TAG, "ISO=" + countryIso);
        return countryIso;
    }

    /**
     * Returns the area part from splitAreaAndNumber. The stored area_id, or "+86", is used only
     * when the split gives null, which happens for empty input or a '+' number matching no known
     * code.
     */
    public static String getAreaCode(String phoneNumber) {
        String defAreaCode = BaseSharedPreferences.getString("area_id");
        if (TextUtils.isEmpty(defAreaCode)) {
            defAreaCode = "+86";
        }

        // For '+'-free input the split itself already supplies the stored or "+86" area, so the
        // local default here matters only for the null cases.
        String[] result = splitAreaAndNumber(phoneNumber);
        if (result != null && result.length > 0) {
            return result[0];
        }
        return defAreaCode;
    }

    /**
     * Null or empty input becomes "" so the method never returns null.
     */
    public static String getNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        // The number part is returned only when the split has two elements. An input like "+86 "
        // splits to one element, so the whole original string is returned.
        String[] result = splitAreaAndNumber(phoneNumber);
        if (result != null && result.length > 1) {
            return result[1];
        }
        return phoneNumber;
    }

    /**
     * Builds the list of known dialing codes from country_array, re-reading the resources on each
     * call.
     */
    public static List<String> getAreaCodes() {
        List<String> areaCodes = new ArrayList<>();
        Resources resources = BaseApplication.getInstance().getResources();
        String[] countryList = resources.getStringArray(R.array.country_array);
        String plus = String.valueOf('+');

        // Each entry contributes the text from its first '+' to the end, e.g. "Name+962" gives
        // "+962". Entries without '+' are skipped, and codes shared by several countries appear
        // more than once.
        for (String area : countryList) {
            if (area.contains(plus)) {
                areaCodes.add(area.substring(area.indexOf(plus)));
            }
        }
        // Sorts numerically descending on the digits after '+', so "+1", "+86", "+962" become
        // "+962", "+86", "+1". When one code is a prefix of another, the longer code has the
        // larger value and comes first, so prefix loops over this list try the longest match
        // first.
        Collections.sort(areaCodes, (s1, s2) -> DateUtil.parseInt(stripPlusPrefix(s2)) - DateUtil.parseInt(stripPlusPrefix(s1)));
        return areaCodes;
    }

    /**
     * True for any non-empty string containing '+' anywhere, not only at the start.
     */
    public static boolean hasAreaCode(String phoneNumber) {
        String plus = String.valueOf('+');

        if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.contains(plus)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the CDMA home operator code from the hidden android.os.SystemProperties class through
     * reflection and maps its first three digits to a lowercase two-letter country code using the
     * switch below.
     */
    private static String getCdmaCountryIso() {
        String sysProperties = "android.os.SystemProperties";
        String methodName = "get";
        String key = "ro.cdma.home.operator.numeric";
        String operator;
        try {
            Class<?> clz = Class.forName(sysProperties);
            Method method = clz.getMethod(methodName, String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. A null
            // result makes the next line throw NullPointerException, which the catch below turns
            // into a null return.
            operator = (String) method.invoke(clz, key);
            // Values longer than three characters are cut to their first three, e.g. "46001"
            // becomes "460", which the switch maps to "cn". Values of three characters or fewer
            // are used whole.
            String mcc = operator.length() > 3 ? operator.substring(0, 3) : operator;
            // Several codes can map to the same country, and any code not listed falls through to
            // the null return.
            switch (DateUtil.parseInt(mcc)) {
                case 202:
                    return "gr";
                case 204:
                    return "nl";
                case 206:
                    return "be";
                case 208:
                    return "fr";
                case 212:
                    return "mc";
                case 213:
                    return "ad";
                case 214:
                    return "es";
                case 216:
                    return "hu";
                case 218:
                    return "ba";
                case 219:
                    return "hr";
                case 220:
                    return "rs";
                case 222:
                    return "it";
                case 225:
                    return "va";
                case 226:
                    return "ro";
                case 228:
                    return "ch";
                case 230:
                    return "cz";
                case 231:
                    return "sk";
                case 232:
                    return "at";
                case 234:
                    return "gb";
                case 235:
                    return "gb";
                case 238:
                    return "dk";
                case 240:
                    return "se";
                case 242:
                    return "no";
                case 244:
                    return "fi";
                case 246:
                    return "lt";
                case 247:
                    return "lv";
                case 248:
                    return "ee";
                case 250:
                    return "ru";
                case 255:
                    return "ua";
                case 257:
                    return "by";
                case 259:
                    return "md";
                case 260:
                    return "pl";
                case 262:
                    return "de";
                case 266:
                    return "gi";
                case 268:
                    return "pt";
                case 270:
                    return "lu";
                case 272:
                    return "ie";
                case 274:
                    return "is";
                case 276:
                    return "al";
                case 278:
                    return "mt";
                case 280:
                    return "cy";
                case 282:
                    return "ge";
                case 283:
                    return "am";
                case 284:
                    return "bg";
                case 286:
                    return "tr";
                case 288:
                    return "fo";
                case 289:
                    return "ge";
                case 290:
                    return "gl";
                case 292:
                    return "sm";
                case 293:
                    return "si";
                case 294:
                    return "mk";
                case 295:
                    return "li";
                case 297:
                    return "me";
                case 302:
                    return "ca";
                case 308:
                    return "pm";
                case 310:
                    return "us";
                case 311:
                    return "us";
                case 312:
                    return "us";
                case 313:
                    return "us";
                case 314:
                    return "us";
                case 315:
                    return "us";
                case 316:
                    return "us";
                case 330:
                    return "pr";
                case 332:
                    return "vi";
                case 334:
                    return "mx";
                case 338:
                    return "jm";
                case 340:
                    return "gp";
                case 342:
                    return "bb";
                case 344:
                    return "ag";
                case 346:
                    return "ky";
                case 348:
                    return "vg";
                case 350:
                    return "bm";
                case 352:
                    return "gd";
                case 354:
                    return "ms";
                case 356:
                    return "kn";
                case 358:
                    return "lc";
                case 360:
                    return "vc";
                case 362:
                    return "ai";
                case 363:
                    return "aw";
                case 364:
                    return "bs";
                case 365:
                    return "ai";
                case 366:
                    return "dm";
                case 368:
                    return "cu";
                case 370:
                    return "do";
                case 372:
                    return "ht";
                case 374:
                    return "tt";
                case 376:
                    return "tc";
                case 400:
                    return "az";
                case 401:
                    return "kz";
                case 402:
                    return "bt";
                case 404:
                    return "in";
                case 405:
                    return "in";
                case 406:
                    return "in";
                case 410:
                    return "pk";
                case 412:
                    return "af";
                case 413:
                    return "lk";
                case 414:
                    return "mm";
                case 415:
                    return "lb";
                case 416:
                    return "jo";
                case 417:
                    return "sy";
                case 418:
                    return "iq";
                case 419:
                    return "kw";
                case 420:
                    return "sa";
                case 421:
                    return "ye";
                case 422:
                    return "om";
                case 423:
                    return "ps";
                case 424:
                    return "ae";
                case 425:
                    return "il";
                case 426:
                    return "bh";
                case 427:
                    return "qa";
                case 428:
                    return "mn";
                case 429:
                    return "np";
                case 430:
                    return "ae";
                case 431:
                    return "ae";
                case 432:
                    return "ir";
                case 434:
                    return "uz";
                case 436:
                    return "tj";
                case 437:
                    return "kg";
                case 438:
                    return "tm";
                case 440:
                    return "jp";
                case 441:
                    return "jp";
                case 450:
                    return "kr";
                case 452:
                    return "vn";
                case 454:
                    return "hk";
                case 455:
                    return "mo";
                case 456:
                    return "kh";
                case 457:
                    return "la";
                case 460:
                    return "cn";
                case 461:
                    return "cn";
                case 466:
                    return "tw";
                case 467:
                    return "kp";
                case 470:
                    return "bd";
                case 472:
                    return "mv";
                case 502:
                    return "my";
                case 505:
                    return "au";
                case 510:
                    return "id";
                case 514:
                    return "tl";
                case 515:
                    return "ph";
                case 520:
                    return "th";
                case 525:
                    return "sg";
                case 528:
                    return "bn";
                case 530:
                    return "nz";
                case 534:
                    return "mp";
                case 535:
                    return "gu";
                case 536:
                    return "nr";
                case 537:
                    return "pg";
                case 539:
                    return "to";
                case 540:
                    return "sb";
                case 541:
                    return "vu";
                case 542:
                    return "fj";
                case 543:
                    return "wf";
                case 544:
                    return "as";
                case 545:
                    return "ki";
                case 546:
                    return "nc";
                case 547:
                    return "pf";
                case 548:
                    return "ck";
                case 549:
                    return "ws";
                case 550:
                    return "fm";
                case 551:
                    return "mh";
                case 552:
                    return "pw";
                case 553:
                    return "tv";
                case 555:
                    return "nu";
                case 602:
                    return "eg";
                case 603:
                    return "dz";
                case 604:
                    return "ma";
                case 605:
                    return "tn";
                case 606:
                    return "ly";
                case 607:
                    return "gm";
                case 608:
                    return "sn";
                case 609:
                    return "mr";
                case 610:
                    return "ml";
                case 611:
                    return "gn";
                case 612:
                    return "ci";
                case 613:
                    return "bf";
                case 614:
                    return "ne";
                case 615:
                    return "tg";
                case 616:
                    return "bj";
                case 617:
                    return "mu";
                case 618:
                    return "lr";
                case 619:
                    return "sl";
                case 620:
                    return "gh";
                case 621:
                    return "ng";
                case 622:
                    return "td";
                case 623:
                    return "cf";
                case 624:
                    return "cm";
                case 625:
                    return "cv";
                case 626:
                    return "st";
                case 627:
                    return "gq";
                case 628:
                    return "ga";
                case 629:
                    return "cg";
                case 630:
                    return "cd";
                case 631:
                    return "ao";
                case 632:
                    return "gw";
                case 633:
                    return "sc";
                case 634:
                    return "sd";
                case 635:
                    return "rw";
                case 636:
                    return "et";
                case 637:
                    return "so";
                case 638:
                    return "dj";
                case 639:
                    return "ke";
                case 640:
                    return "tz";
                case 641:
                    return "ug";
                case 642:
                    return "bi";
                case 643:
                    return "mz";
                case 645:
                    return "zm";
                case 646:
                    return "mg";
                case 647:
                    return "re";
                case 648:
                    return "zw";
                case 649:
                    return "na";
                case 650:
                    return "mw";
                case 651:
                    return "ls";
                case 652:
                    return "bw";
                case 653:
                    return "sz";
                case 654:
                    return "km";
                case 655:
                    return "za";
                case 657:
                    return "er";
                case 658:
                    return "sh";
                case 659:
                    return "ss";
                case 702:
                    return "bz";
                case 704:
                    return "gt";
                case 706:
                    return "sv";
                case 708:
                    return "hn";
                case 710:
                    return "ni";
                case 712:
                    return "cr";
                case 714:
                    return "pa";
                case 716:
                    return "pe";
                case 722:
                    return "ar";
                case 724:
                    return "br";
                case 730:
                    return "cl";
                case 732:
                    return "co";
                case 734:
                    return "ve";
                case 736:
                    return "bo";
                case 738:
                    return "gy";
                case 740:
                    return "ec";
                case 742:
                    return "gf";
                case 744:
                    return "py";
                case 746:
                    return "sr";
                case 748:
                    return "uy";
                case 750:
                    return "fk";
                // Unlisted codes leave the switch without a value and end at the null return.
                default:
                    break;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | NullPointerException | StringIndexOutOfBoundsException | NumberFormatException e) {
            Logger.error(TAG, "getCDMACountryIso:", e);
        }
        // Null means no CDMA vote; detectCountryIso skips empty or null values.
        return null;
    }

    /**
     * Accepts only numbers that contain '+' and begin with a known dialing code. The two branches
     * below check spaced and unspaced forms differently.
     */
    public static boolean isValidPhoneNumber(String phone) {
        if (AreaUtil.hasAreaCode(phone)) {
            // 逐个比对已知区号
            List<String> areaCodes = AreaUtil.getAreaCodes();
            // A spaced number is checked only on its area part. The digits after the space are not
            // length-limited here, so "+962 1" is accepted.
            if (phone.contains(" ")) {
                String[] result = splitAreaAndNumber(phone);
                if (result == null) {
                    return false;
                }
                // splitAreaAndNumber merges three or more space-separated parts into two, so
                // result[0] is always the text before the first space.
                String area = result[0];
                for (String areaCode : areaCodes) {
                    // Requires the whole input to be longer than the code. For spaced input this
                    // holds whenever the split produced an area, so the real test is the equality
                    // below.
                    if (phone.length() > areaCode.length()) {
                        if (TextUtils.equals(area, areaCode)) {
                            return true;
                        }
                    }
                }
            } else {
                // Codes are tried longest-first thanks to the sort in getAreaCodes. For example,
                // "+96279123456" matches "+962" and leaves "79123456", eight characters, so it is
                // accepted.
                for (String areaCode : areaCodes) {
                    if (phone.length() > areaCode.length()) {
                        String area = phone.substring(0, areaCode.length());
                        // The 11-character limit applies to whatever follows the code being tried.
                        // If it fails, the loop moves on, so a shorter code that also prefixes the
                        // number can still accept it.
                        String number = phone.substring(areaCode.length());
                        // 加入最大号码限制
                        if (number.length() <= 11) {
                            if (TextUtils.equals(area, areaCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached for input without '+', a spaced area that is not a known code, or an unspaced
        // number with no acceptable code.
        return false;
    }


    /**
     * Returns the stored area_id when present. Otherwise it derives one from the stored
     * LanguageType without saving it.
     */
    public static String getDefaultAreaId() {
        String defAreaId = BaseSharedPreferences.getString("area_id");
        if (TextUtils.isEmpty(defAreaId)) {
            // The language setting decides the default only when the user has no area_id yet.
            String languageType = BaseSharedPreferences.getString("LanguageType");
            String language;
            Locale locale = LanguageUtil.toLocale(languageType);
            language = locale.getLanguage();
            switch (language) {
                case "zh":
                    // Locale.getScript exists on Android only from API 21, so older releases fall
                    // through to the country check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        language = locale.getScript();
                    } else {
                        language = "";
                    }
                    if (!TextUtils.isEmpty(language)) {
                        if (language.equals("Hant")) {
                            defAreaId = "+962";
                        } else {
                            defAreaId = "+86";
                        }
                    } else {
                        String country = locale.getCountry();
                        // Without a script, Chinese locales for TW, MO or HK are treated like the
                        // "Hant" script and get "+962"; any other Chinese locale gets "+86".
                        boolean result = "TW".equals(country) || "MO".equals(country) || "HK".equals(country);
                        if (result) {
                            defAreaId = "+962";
                        } else {
                            defAreaId = "+86";
                        }
                    }
                    break;
                // Every non-Chinese language gets "+962".
                default:
                    defAreaId = "+962";
            }
        }
        Logger.debug(TAG, "getDefAreadId:result=" + defAreaId);
        return defAreaId;
    }


    /**
     * Splits a phone number into {area, number} or returns null. Null means empty input, or a '+'
     * number with no space whose prefix matches no known code.
     */
    public static String[] splitAreaAndNumber(String phoneNumber) {
        String plus = String.valueOf('+');
        String[] result = null;

        if (TextUtils.isEmpty(phoneNumber)) {
            return result;
        }
        // Without a '+', spaces are removed first, so such input always reaches the default-area
        // branch below and never the space split.
        if (!phoneNumber.contains(plus)) {
            if (phoneNumber.contains(" ")) {
                phoneNumber = phoneNumber.replaceAll(" ", "");
            }
        }
        // When a space is present, the text before the first space is the area whatever it
        // contains; it is not checked against known codes here.
        if (phoneNumber.contains(" ")) {
            result = phoneNumber.split(" ");
        } else {
            if (phoneNumber.contains(plus)) {
                // Longest matching code wins because getAreaCodes sorts longer codes of a shared
                // prefix first. For example, "+8613812345678" gives {"+86", "13812345678"}.
                List<String> areaCodes = getAreaCodes();
                for (String areaCode : areaCodes) {
                    // Strictly longer so the number part is never empty; a bare "+86" therefore
                    // matches nothing and yields null.
                    if (phoneNumber.length() > areaCode.length()) {
                        String area = phoneNumber.substring(0, areaCode.length());
                        if (TextUtils.equals(area, areaCode)) {
                            String number = phoneNumber.substring(areaCode.length());
                            result = new String[2];
                            result[0] = area;
                            result[1] = number;
                            break;
                        }
                    }
                }
            } else {
                // '+'-free input is taken as a local number under the stored area_id, or "+86"
                // when none is stored.
                String defAreaCode = BaseSharedPreferences.getString("area_id");
                result = new String[2];
                if (!TextUtils.isEmpty(defAreaCode)) {
                    result[0] = defAreaCode;
                } else {
                    result[0] = "+86";
                }
                result[1] = phoneNumber;
            }
        }

        // More than two space-separated parts are folded into two by concatenating everything
        // after the first without spaces. For example, "+86 138 1234 5678" becomes {"+86",
        // "13812345678"}.
        if (result != null && result.length > 2) {
            String[] temp = new String[2];
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                if (i == 0) {
                    temp[0] = result[i];
                } else {
                    buffer.append(result[i]);
                }
            }
            temp[1] = buffer.toString();
            result = temp;
        }
        return result;
    }

    /**
     * Resolves the area id for phone input in priority order: the dedicated phone_area_id, then
     * the general area_id, then the language-derived default.
     */
    public static String getPhoneAreaId() {
        String phoneAreaId = BaseSharedPreferences.getString("phone_area_id");

        if (TextUtils.isEmpty(phoneAreaId)) {
            phoneAreaId = BaseSharedPreferences.getString("area_id");
        }

        if (TextUtils.isEmpty(phoneAreaId)) {
            phoneAreaId = getDefaultAreaId();
        }
        return phoneAreaId;
    }

    /**
     * Returns the text after the first '+', wherever it appears, e.g. "+962" gives "962". Input
     * without '+', a lone trailing '+', empty input or null is returned unchanged.
     */
    public static String stripPlusPrefix(String phoneNumber) {
        String plus = String.valueOf('+');

        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.contains(plus)) {
                int start = phoneNumber.indexOf(plus);
                // Guards the case where '+' is the last character, so "+" stays "+" rather than
                // becoming "".
                if (start + 1 < phoneNumber.length()) {
                    return phoneNumber.substring(start + 1);
                }
            }
        }
        return phoneNumber;
    }

    /**
     * Classifies the stored SERVERIP by exact string comparison with the config URLs loaded at
     * class initialization.
     */
    public static String getServerType() {
        // The mainland URL is also a value in areaUrlMap, so it must be tested first to get "0"
        // rather than "1".
        if (AreaUtil.chinaUrl.equals(BaseSharedPreferences.getString("SERVERIP"))) {
            //中国内地
            return SERVER_TYPE_CHINA;
        } else if (AreaUtil.areaUrlMap.containsValue(BaseSharedPreferences.getString("SERVERIP"))) {
            //其他已知区域
            return SERVER_TYPE_REGIONAL;
        } else {
            //其他
            return SERVER_TYPE_OTHER;
        }
    }

    /**
     * Returns the shared flag last written by setEnabled, true until then.
     */
    public static boolean getEnabled() {
        return AreaUtil.enabled;
    }

    /**
     * 是否中国地区
     */
    public static boolean isChinaServer() {
        // Exact string match against the mainland URL; a stored URL differing only in case or a
        // trailing slash is not treated as a match.
        return AreaUtil.chinaUrl.equals(BaseSharedPreferences.getString("SERVERIP"));
    }

    /**
     * 是否中国或地区运营商服务器
     */
    public static boolean isChinaOrRegionalOperatorServer(){
        // Also accepts the regional operator URL, which getServerType reports as "2" because it is
        // not in areaUrlMap.
        return (AreaUtil.chinaUrl.equals(BaseSharedPreferences.getString("SERVERIP")) || AreaUtil.regionalOperatorUrl.equals(BaseSharedPreferences.getString("SERVERIP")));
    }

}
